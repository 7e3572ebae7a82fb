// Stand-in for the two servers the app talks to, which can't be had here: the public tourism open API
// (/openapi/service/rest/{Svc}/{op}) and the app's own server (/KTG/releaseV3/*.php, the crash upload
// /KTG/Trace/upload_db.php). It answers from the data file ktg-data.json beside it and keeps view and
// favourite counts, reviews, push ids and crash reports in memory. The app reaches it when the system
// property ktg.server holds its address (see AppUtils.toLocalServer).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers HTTP requests on the loopback address from the data file read once in the constructor.
 * handle routes each path to an image file, tourApi, the crash-report list or appServer, and each
 * route builds its whole reply as a string. View and favourite counts, reviews, push ids and crash
 * reports are kept only in this object's maps and lists, so they last only as long as the object
 * does.
 */
public class TourServer {
	static final String[] LIST_TAGS = { "addr1", "addr2", "areacode", "booktour", "cat1", "cat2", "cat3", "contentid",
			"contenttypeid", "createdtime", "firstimage", "firstimage2", "mapx", "mapy", "mlevel", "modifiedtime", "readcount",
			"sigungucode", "tel", "title" };
	static final String[] COMMON_TAGS = { "contentid", "contenttypeid", "title", "createdtime", "modifiedtime", "homepage",
			"booktour", "tel", "telname", "firstimage", "firstimage2", "areacode", "sigungucode", "cat1", "cat2", "cat3", "addr1",
			"addr2", "zipcode", "mapx", "mapy", "mlevel", "overview" };
	static final String[] IMAGE_TAGS = { "contentid", "imagename", "originimgurl", "serialnum", "smallimageurl" };

	private final HttpServer server;
	private final File dir;
	private final JSONObject data;
	private final Map<String, Integer> views = new HashMap<String, Integer>();
	private final Map<String, Integer> favorites = new HashMap<String, Integer>();
	private final Map<String, JSONObject> grades = new LinkedHashMap<String, JSONObject>();
	public final Map<String, String> pushIds = new HashMap<String, String>();
	public final List<String> crashReports = new ArrayList<String>();

	/** Starts on this machine's loopback address; port 0 takes a free port. */
	public TourServer(File dir, int port) throws IOException, JSONException {
		this.dir = dir;
		data = new JSONObject(new String(Files.readAllBytes(new File(dir, "ktg-data.json").toPath()), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The notice the app gets at start-up: type 0 none, 1 a line on the title bar, 2 a dialog, 3 an exit, 4 a link. */
	public void setNotice(String type, String text) throws JSONException {
		data.put("notice", new JSONObject().put("type", type).put("text", text));
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		// Each route reads only the parameters it needs; the serviceKey that the real open API
		// requires is never checked.
		Map<String, String> q = parseQuery(exchange.getRequestURI().getRawQuery());
		byte[] body;
		String type = "text/xml; charset=utf-8";
		try {
			if (path.startsWith("/images/")) {
				body = Files.readAllBytes(new File(new File(dir, "images"), path.substring(8)).toPath());
				type = "image/png";
			} else if (path.startsWith("/openapi/service/rest/")) {
				String[] parts = path.substring(22).split("/");
				body = tourApi(parts[0], parts[1], q).getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/KTG/Trace/upload_db.php")) {
				crashReports.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				body = "OK".getBytes(StandardCharsets.UTF_8);
			} else if (path.startsWith("/KTG/releaseV3/")) {
				body = appServer(path.substring(15), q).getBytes(StandardCharsets.UTF_8);
			} else {
				throw new IOException("no such path");
			}
		} catch (Exception e) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().add("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static Map<String, String> parseQuery(String query) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return q;
	}

	// ---- the tourism open API ----

	private String tourApi(String service, String op, Map<String, String> q) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		String[] tags = LIST_TAGS;
		if (op.equals("areaCode")) {
			JSONArray areas = data.getJSONArray("areas");
			for (int i = 0; i < areas.length(); i++) {
				JSONObject area = areas.getJSONObject(i);
				if (q.get("areaCode") == null)
					rows.add(area);
				else if (area.getString("code").equals(q.get("areaCode")))
					for (int j = 0; j < area.getJSONArray("sigungu").length(); j++)
						rows.add(area.getJSONArray("sigungu").getJSONObject(j));
			}
			for (int i = 0; i < rows.size(); i++)
				rows.set(i, new JSONObject().put("code", rows.get(i).getString("code")).put("name", rows.get(i).getString("name")).put("rnum", i + 1));
			return envelope(rows, new String[] { "code", "name", "rnum" }, q);
		} else if (op.startsWith("detail")) {
			JSONObject item = find(q.get("contentId"));
			if (op.equals("detailCommon")) {
				rows.add(item);
				tags = COMMON_TAGS;
			} else if (op.equals("detailIntro")) {
				JSONObject intro = new JSONObject(item.getJSONObject("intro").toString());
				// a festival's dates stand at the item's level of the data file; its detailIntro carries them
				for (String tag : new String[] { "eventstartdate", "eventenddate" })
					if (item.has(tag))
						intro.put(tag, item.getString(tag));
				List<String> order = new ArrayList<String>();
				order.add("contentid");
				order.add("contenttypeid");
				for (java.util.Iterator<String> keys = intro.keys(); keys.hasNext();)
					order.add(keys.next());
				rows.add(intro.put("contentid", item.getString("contentid")).put("contenttypeid", item.getString("contenttypeid")));
				tags = order.toArray(new String[0]);
			} else if (op.equals("detailInfo")) {
				JSONArray rooms = item.optJSONArray("rooms");
				List<String> order = new ArrayList<String>();
				for (int i = 0; rooms != null && i < rooms.length(); i++) {
					JSONObject room = new JSONObject(rooms.getJSONObject(i).toString());
					for (java.util.Iterator<String> keys = room.keys(); keys.hasNext();) {
						String key = keys.next();
						if (!order.contains(key))
							order.add(key);
					}
					rows.add(room.put("contentid", item.getString("contentid")).put("contenttypeid", item.getString("contenttypeid")));
				}
				order.add(0, "contenttypeid");
				order.add(0, "contentid");
				tags = order.toArray(new String[0]);
			} else {
				JSONArray images = item.optJSONArray("images");
				if (images == null)
					images = new JSONArray().put(new JSONObject().put("imagename", item.getString("title")).put("serialnum", "1")
							.put("originimgurl", item.getString("firstimage")).put("smallimageurl", item.getString("firstimage")));
				for (int i = 0; i < images.length(); i++)
					rows.add(new JSONObject(images.getJSONObject(i).toString()).put("contentid", item.getString("contentid")));
				tags = IMAGE_TAGS;
			}
			return envelope(rows, tags, q);
		}
		JSONArray items = data.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			if (item.getString("lang").equals(service) && matches(item, q, op))
				rows.add(item);
		}
		if (op.equals("locationBasedList")) {
			double x = Double.parseDouble(q.get("mapX")), y = Double.parseDouble(q.get("mapY"));
			double radius = Double.parseDouble(q.get("radius"));
			List<JSONObject> near = new ArrayList<JSONObject>();
			for (JSONObject item : rows) {
				long dist = Math.round(distance(y, x, item.getDouble("mapy"), item.getDouble("mapx")));
				if (dist <= radius)
					near.add(new JSONObject(item.toString()).put("dist", String.valueOf(dist)));
			}
			rows = near;
			tags = concat(tags, "dist");
		} else if (op.equals("searchFestival")) {
			tags = concat(tags, "eventstartdate", "eventenddate");
		}
		sort(rows, q.get("arrange"));
		return envelope(rows, tags, q);
	}

	private boolean matches(JSONObject item, Map<String, String> q, String op) throws JSONException {
		for (String[] filter : new String[][] { { "areaCode", "areacode" }, { "sigunguCode", "sigungucode" },
				{ "contentTypeId", "contenttypeid" }, { "cat1", "cat1" }, { "cat2", "cat2" }, { "cat3", "cat3" } }) {
			String wanted = q.get(filter[0]);
			if (wanted != null && !wanted.isEmpty() && !(filter[0].equals("areaCode") && wanted.equals("0"))
					&& !wanted.equals(item.optString(filter[1])))
				return false;
		}
		if (op.equals("searchKeyword"))
			return item.getString("title").toLowerCase(Locale.ROOT).contains(q.get("keyword").toLowerCase(Locale.ROOT));
		if (op.equals("searchFestival")) {
			String start = item.optString("eventstartdate"), end = item.optString("eventenddate");
			String from = q.get("eventStartDate"), to = q.get("eventEndDate");
			return !start.isEmpty() && end.compareTo(from) >= 0 && (to == null || to.isEmpty() || start.compareTo(to) <= 0);
		}
		return true;
	}

	private static void sort(List<JSONObject> rows, String arrange) {
		if (arrange == null)
			return;
		final String key = arrange.equals("A") ? "title" : arrange.equals("B") ? "readcount" : arrange.equals("C") ? "modifiedtime"
				: arrange.equals("D") ? "createdtime" : "dist";
		final boolean numeric = key.equals("readcount") || key.equals("dist");
		final int direction = key.equals("title") || key.equals("dist") ? 1 : -1;
		Collections.sort(rows, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				int c = numeric ? Double.compare(a.optDouble(key), b.optDouble(key)) : a.optString(key).compareTo(b.optString(key));
				return direction * c;
			}
		});
	}

	/** Great-circle distance in meters. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** The envelope the app's pull parsers read. */
	private String envelope(List<JSONObject> rows, String[] tags, Map<String, String> q) throws JSONException {
		int size = parseInt(q.get("numOfRows"), 10), page = parseInt(q.get("pageNo"), 1);
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><header><resultCode>0000</resultCode>"
				+ "<resultMsg>OK</resultMsg></header><body><items>");
		for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
			xml.append("<item>");
			for (String tag : tags)
				xml.append('<').append(tag).append('>').append(escape(value(rows.get(i), tag))).append("</").append(tag).append('>');
			xml.append("</item>");
		}
		return xml.append("</items><numOfRows>").append(size).append("</numOfRows><pageNo>").append(page).append("</pageNo><totalCount>")
				.append(rows.size()).append("</totalCount></body></response>").toString();
	}

	/** A field of an item, with the defaults the data file leaves out and its own images made absolute. */
	private String value(JSONObject row, String tag) throws JSONException {
		String v = row.optString(tag, null);
		if (v == null && tag.equals("firstimage2"))
			v = row.optString("firstimage", null);
		if (v == null && tag.equals("telname"))
			v = row.optString("title", null);
		if (v == null && tag.equals("mlevel"))
			v = "6";
		if (v != null && v.startsWith("/images/"))
			v = getUrl() + v;
		return v == null ? "" : v;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static int parseInt(String s, int fallback) {
		return s == null || s.isEmpty() || s.equals("0") ? fallback : Integer.parseInt(s);
	}

	private static String[] concat(String[] tags, String... more) {
		String[] all = new String[tags.length + more.length];
		System.arraycopy(tags, 0, all, 0, tags.length);
		System.arraycopy(more, 0, all, tags.length, more.length);
		return all;
	}

	private JSONObject find(String contentId) throws JSONException {
		JSONArray items = data.getJSONArray("items");
		for (int i = 0; i < items.length(); i++)
			if (items.getJSONObject(i).getString("contentid").equals(contentId))
				return items.getJSONObject(i);
		throw new JSONException("no content " + contentId);
	}

	// ---- the app's own server ----

	private String appServer(String file, Map<String, String> q) throws JSONException {
		String id = q.get("contentid");
		if (file.equals("getServiceCode.php")) {
			JSONArray all = data.getJSONArray("categories"), out = new JSONArray();
			for (int i = 0; i < all.length(); i++)
				if (q.get("cat3") == null || all.getJSONObject(i).getString("cat3").equals(q.get("cat3")))
					out.put(all.getJSONObject(i));
			return out.toString();
		} else if (file.equals("notice.php")) {
			JSONObject notice = data.getJSONObject("notice");
			return "<notice><type>" + notice.getString("type") + "</type><text>" + escape(notice.getString("text")) + "</text></notice>";
		} else if (file.equals("getarealist.php")) {
			JSONArray areas = new JSONArray(data.getJSONArray("tutuAreas").toString());
			for (int i = 0; i < areas.length(); i++)
				areas.getJSONObject(i).put("language", q.get("lang"));
			return areas.toString();
		} else if (file.equals("getitemstats.php")) {
			return itemStats(q.get("lang"), q.get("t"));
		} else if (file.equals("stats_insert.php")) {
			add(views, id, parseInt(q.get("counter"), 1));
		} else if (file.equals("itemstats.php")) {
			add(q.get("t").equals("favorite") ? favorites : views, id, 1);
			return new JSONObject().put("cnt", count(views, find(id))).put("favorite", count(favorites, find(id))).toString();
		} else if (file.equals("grade_insert.php")) {
			grades.put(q.get("uuid") + "|" + id, new JSONObject().put("uuid", q.get("uuid")).put("contentid", id)
					.put("point", q.get("point")).put("text", q.get("txt") == null ? "" : q.get("txt"))
					.put("editdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date())));
			return "<result><resultCode>0</resultCode></result>";
		} else if (file.equals("grade_select.php")) {
			StringBuilder xml = new StringBuilder("<result><resultCode>0</resultCode>");
			for (JSONObject grade : grades.values()) {
				if (grade.getString("contentid").equals(id)) {
					xml.append("<ITEM>");
					for (String tag : new String[] { "uuid", "contentid", "point", "text", "editdate" })
						xml.append('<').append(tag).append('>').append(escape(grade.getString(tag))).append("</").append(tag).append('>');
					xml.append("</ITEM>");
				}
			}
			return xml.append("</result>").toString();
		} else if (file.equals("addgcm.php")) {
			pushIds.put(q.get("gid"), q.get("lang"));
		} else if (file.equals("detailCommon.php") || file.equals("detailIntro.php")) {
			JSONObject item = find(q.get("cid"));
			JSONObject row = new JSONObject();
			for (String tag : COMMON_TAGS)
				row.put(tag, value(item, tag));
			JSONObject intro = item.getJSONObject("intro");
			for (String tag : new String[] { "agelimit", "bookingplace", "discountinfofestival", "eventenddate", "eventplace",
					"eventstartdate", "placeinfo", "playtime", "program", "spendtimefestival", "sponsor1", "sponsor1tel", "sponsor2",
					"sponsor2tel", "subevent", "usetimefestival" })
				row.put(tag, intro.optString(tag, item.optString(tag)));
			return new JSONArray().put(row).toString();
		} else if (!file.equals("version.php")) {
			throw new JSONException("no such file " + file);
		}
		return "OK";
	}

	/** The places of one language, most viewed or most favourited first. */
	private String itemStats(String lang, final String t) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray items = data.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			if (!item.getString("lang").equals(lang))
				continue;
			rows.add(new JSONObject().put("contentid", item.getString("contentid")).put("contenttype", item.getString("contenttypeid"))
					.put("title", item.getString("title")).put("category", item.getString("cat3")).put("image", value(item, "firstimage"))
					.put("addr", item.getString("addr1")).put("tel", item.getString("tel")).put("mapx", item.getDouble("mapx"))
					.put("mapy", item.getDouble("mapy")).put("language", lang).put("cnt", count(views, item))
					.put("favorite", count(favorites, item)));
		}
		Collections.sort(rows, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Integer.compare(b.optInt(t), a.optInt(t));
			}
		});
		return new JSONArray(rows).toString();
	}

	/** Views start from the data file's read count. */
	private int count(Map<String, Integer> counts, JSONObject item) throws JSONException {
		Integer n = counts.get(item.getString("contentid"));
		int seed = counts == views ? item.getInt("readcount") : 0;
		return seed + (n == null ? 0 : n);
	}

	private static void add(Map<String, Integer> counts, String id, int n) {
		counts.put(id, (counts.containsKey(id) ? counts.get(id) : 0) + n);
	}
}
