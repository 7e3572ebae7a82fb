/*
 * Turns JSON array text from the tour data service into model objects: category rows, content list
 * items, area records, one content's common detail, and one content's type-specific information.
 * Each method builds a fresh JSONArray from the string, reads fields by fixed key and copies them
 * into public fields of the model. Every lookup uses a getter that throws JSONException when the
 * key is missing, so one bad element aborts the whole parse instead of giving a partial list. No
 * state is kept between calls.
 */
package com.torbetra.tourguide.korea;

import com.torbetra.tourguide.korea.model.CategoryInfo;
import com.torbetra.tourguide.korea.model.ContentDetail;
import com.torbetra.tourguide.korea.model.ContentItem;
import com.torbetra.tourguide.korea.model.Contact;
import com.torbetra.tourguide.korea.model.CulturalInfo;
import com.torbetra.tourguide.korea.model.DetailInfo;
import com.torbetra.tourguide.korea.model.EventInfo;
import com.torbetra.tourguide.korea.model.RestaurantInfo;
import com.torbetra.tourguide.korea.model.LeisureInfo;
import com.torbetra.tourguide.korea.model.LodgingInfo;
import com.torbetra.tourguide.korea.model.AttractionInfo;
import com.torbetra.tourguide.korea.model.PlaceInfo;
import com.torbetra.tourguide.korea.model.ShoppingInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourDataParser {

	/**
	 * Returns one CategoryInfo per element, in the array's order.
	 */
	public static ArrayList<CategoryInfo> parseCategories(String data) throws JSONException {
		ArrayList<CategoryInfo> categories = new ArrayList<CategoryInfo>();
		// An empty array yields an empty list, and text that is not a JSON array throws.
		JSONArray jsonArray = new JSONArray(data);
		for (int i = 0; i < jsonArray.length(); i++) {
			CategoryInfo category = new CategoryInfo();
			JSONObject jsonObject = jsonArray.getJSONObject(i);

			category.contentTypeId = jsonObject.getString("contenttypeid");
			category.cat1 = jsonObject.getString("cat1");
			category.cat2 = jsonObject.getString("cat2");
			category.cat3 = jsonObject.getString("cat3");
			category.contentType = jsonObject.getString("contenttype");
			// The names are read from the cat1str to cat3str keys, separately from the cat1 to
			// cat3 values read above.
			category.cat1Name = jsonObject.getString("cat1str");
			category.cat2Name = jsonObject.getString("cat2str");
			category.cat3Name = jsonObject.getString("cat3str");

			categories.add(category);
		}
		return categories;
	}

	/**
	 * Builds one ContentItem per array element in array order, so the list follows the order the
	 * server sent.
	 */
	public static ArrayList<ContentItem> parseContents(String data) throws JSONException {
		ArrayList<ContentItem> items = new ArrayList<ContentItem>();
		JSONArray jsonArray = new JSONArray(data);
		for (int i = 0; i < jsonArray.length(); i++) {
			ContentItem item = new ContentItem();
			JSONObject jsonObject = jsonArray.getJSONObject(i);

			item.contentId = jsonObject.getString("contentid");
			item.contentType = jsonObject.getString("contenttype");
			item.title = jsonObject.getString("title");
			item.category = jsonObject.getString("category");
			item.image = jsonObject.getString("image");
			item.addr = jsonObject.getString("addr");
			item.tel = jsonObject.getString("tel");
			// Coordinates are read as doubles here, and getDouble also accepts numeric strings, so
			// "126.97" becomes 126.97.
			item.mapX = jsonObject.getDouble("mapx");
			item.mapY = jsonObject.getDouble("mapy");
			item.language = jsonObject.getString("language");
			item.count = jsonObject.getInt("cnt");
			item.favorite = jsonObject.getInt("favorite");

			items.add(item);
		}
		return items;
	}
	
	public static ContentDetail parseDetail(String data) throws JSONException {
		ContentDetail detail = new ContentDetail();
		JSONArray jsonArray = new JSONArray(data);
		// Only the first element is read. An empty array makes getJSONObject(0) throw, and any
		// further elements are ignored.
		JSONObject jsonObject = jsonArray.getJSONObject(0);

		detail.title = jsonObject.getString("title");
		detail.createdTime = jsonObject.getString("createdtime");
		detail.modifiedTime = jsonObject.getString("modifiedtime");
		detail.homepage = jsonObject.getString("homepage");
		detail.tel = jsonObject.getString("tel");
		detail.telName = jsonObject.getString("telname");
		detail.firstImage = jsonObject.getString("firstimage");
		detail.telName = jsonObject.getString("telname");
		detail.areaCode = jsonObject.getString("areacode");
		detail.sigunguCode = jsonObject.getString("sigungucode");
		detail.cat1 = jsonObject.getString("cat1");
		detail.cat2 = jsonObject.getString("cat2");
		detail.cat3 = jsonObject.getString("cat3");
		detail.addr1 = jsonObject.getString("addr1");
		detail.addr2 = jsonObject.getString("addr2");
		detail.zipCode = jsonObject.getString("zipcode");
		// Unlike in the list parsers, the map coordinates here stay as strings.
		detail.mapX = jsonObject.getString("mapx");
		detail.mapY = jsonObject.getString("mapy");
		detail.mapLevel = jsonObject.getString("mlevel");
		detail.overview = jsonObject.getString("overview");

		return detail;
	}

	public static DetailInfo parseContentInfo(String data) throws JSONException {
		DetailInfo info = new DetailInfo();
		JSONArray jsonArray = new JSONArray(data);
		// As in parseDetail, only element 0 is used.
		JSONObject jsonObject = jsonArray.getJSONObject(0);

		info.contentTypeId = jsonObject.getString("contenttypeid");
		// Most content type ids come in pairs that select the same sub-object; for example, both
		// "12" and "76" create attractionInfo. An id that matches no branch creates no sub-object
		// and returns with only contentTypeId set.
		if (info.contentTypeId.equals("12") || info.contentTypeId.equals("76")) {
			info.attractionInfo = new AttractionInfo();
		} else if (info.contentTypeId.equals("14") || info.contentTypeId.equals("78")) {
			info.culturalInfo = new CulturalInfo();
		} else if (info.contentTypeId.equals("15") || info.contentTypeId.equals("85")) {
			info.eventInfo = new EventInfo();
			
			// Only the event branch copies fields. The keys discountinfofestival,
			// spendtimefestival and usetimefestival map onto shorter field names.
			info.eventInfo.agelimit = jsonObject.getString("agelimit");
			info.eventInfo.bookingplace= jsonObject.getString("bookingplace");
			info.eventInfo.discountinfo= jsonObject.getString("discountinfofestival");
			info.eventInfo.eventenddate = jsonObject.getString("eventenddate");
			info.eventInfo.eventplace = jsonObject.getString("eventplace");
			info.eventInfo.eventstartdate = jsonObject.getString("eventstartdate");
			info.eventInfo.placeinfo = jsonObject.getString("placeinfo");
			info.eventInfo.playtime = jsonObject.getString("playtime");
			info.eventInfo.program = jsonObject.getString("program");
			info.eventInfo.spendtime = jsonObject.getString("spendtimefestival");
			info.eventInfo.sponsor1 = jsonObject.getString("sponsor1");
			info.eventInfo.sponsor1tel = jsonObject.getString("sponsor1tel");
			info.eventInfo.sponsor2 = jsonObject.getString("sponsor2");
			info.eventInfo.sponsor2tel = jsonObject.getString("sponsor2tel");
			info.eventInfo.subevent = jsonObject.getString("subevent");
			info.eventInfo.usetime = jsonObject.getString("usetimefestival");
			
		} else if (info.contentTypeId.equals("25")) {
			// "25" is the one id here with no paired id; it creates a Contact.
			info.contact = new Contact();
		} else if (info.contentTypeId.equals("28") || info.contentTypeId.equals("75")) {
			info.leisureInfo = new LeisureInfo();
		} else if (info.contentTypeId.equals("32") || info.contentTypeId.equals("80")) {
			info.lodgingInfo = new LodgingInfo();
		} else if (info.contentTypeId.equals("38") || info.contentTypeId.equals("79")) {
			info.shoppingInfo = new ShoppingInfo();
		} else if (info.contentTypeId.equals("39") || info.contentTypeId.equals("82")) {
			info.restaurantInfo = new RestaurantInfo();
		}
		// At most one sub-object is set per call, since the branches exclude each other.
		return info;
	}

	public static ArrayList<PlaceInfo> parseAreas(String data) throws JSONException {
		ArrayList<PlaceInfo> areas = new ArrayList<PlaceInfo>();
		JSONArray jsonArray = new JSONArray(data);
		for (int i = 0; i < jsonArray.length(); i++) {
			PlaceInfo area = new PlaceInfo();
			JSONObject jsonObject = jsonArray.getJSONObject(i);

			area.id = jsonObject.getString("id");
			// The area1 and area2 keys fill name and address.
			area.name = jsonObject.getString("area1");
			area.address = jsonObject.getString("area2");
			area.language = jsonObject.getString("language");
			area.mapX = jsonObject.getDouble("mapx");
			area.mapY = jsonObject.getDouble("mapy");
			// The integer radius value is stored in the type field.
			area.type = jsonObject.getInt("radius");

			areas.add(area);
		}
		return areas;
	}
}
