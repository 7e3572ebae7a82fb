/*
 * Starts the local server before each test, builds request URLs with ApiUrlBuilder, fetches each
 * reply over HTTP as the app does, and hands the text to the parser meant for it. The checks then
 * read fields and list sizes from the parsed models. One test repeats the parsing on replies with
 * a line break and indent between elements, to show whitespace yields the same items. Grade
 * inserts are sent before the selects that read them back, so those tests rely on the server
 * keeping what it was sent.
 */
package com.torbetra.tourguide.korea.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torbetra.platform.network.NetworkSender;
import com.torbetra.platform.util.AppUtils;
import com.torbetra.tourguide.korea.ApiUrlBuilder;
import com.torbetra.tourguide.korea.LocalServer;
import com.torbetra.tourguide.korea.TourDataParser;
import com.torbetra.tourguide.korea.model.ContentDetail;
import com.torbetra.tourguide.korea.model.ContentItem;
import com.torbetra.tourguide.korea.model.DetailInfo;
import com.torbetra.tourguide.korea.model.Label;
import com.torbetra.tourguide.korea.model.ListRow;
import com.torbetra.tourguide.korea.model.LocationItem;
import com.torbetra.tourguide.korea.model.PlaceInfo;
import com.torbetra.tourguide.korea.model.RoomInfo;
import com.torbetra.tourguide.korea.model.TourImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Each parser on a reply of the local server, fetched as the app fetches it. */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {
	ApiUrlBuilder urls;

	@Before
	public void setUp() throws Exception {
		// Started before every test; each fetch below asks this server, at URLs built for the
		// "EngService" service.
		LocalServer.start();
		urls = new ApiUrlBuilder(RuntimeEnvironment.getApplication(), "EngService");
	}

	/**
	 * Fetches a URL with the same GET connection and stream reader the app uses and returns the
	 * whole body as text; a failed request throws and fails the test.
	 */
	static String fetch(String url) throws Exception {
		return AppUtils.readStream(NetworkSender.openGetConnection(url).getInputStream());
	}

	@Test
	public void listsAreParsedWithTheirPagingAndExtraFields() throws Exception {
		TourItemListParser near = new TourItemListParser();
		ArrayList<LocationItem> places = near.parseItems(fetch(urls.getLocationBasedListUrl("1", "126.978", "37.5665", "3000", "")));
		assertEquals("City Hall Hotel", places.get(0).title);
		assertEquals("1", near.getPageNo());
		// A total count equal to the list size means the whole result came back on page 1.
		assertEquals(String.valueOf(places.size()), near.getTotalCount());
		// dist is parsed as a whole number, so the first place being no farther than the last
		// checks that the list runs nearest first, at least at its ends.
		assertTrue(Integer.parseInt(places.get(0).dist) <= Integer.parseInt(places.get(places.size() - 1).dist));

		TourListParser area = new TourListParser();
		ArrayList<LocationItem> busan = area.parseTourItems(fetch(urls.getAreaBasedListUrl("1", "", "6", "", "", "", "")));
		assertEquals("2", area.getTotalCount());
		// The last five characters of addr1 must be "Busan"; an address shorter than five
		// characters would throw instead of failing the assertion.
		assertEquals("Busan", busan.get(0).addr1.substring(busan.get(0).addr1.length() - 5));

		ArrayList<LocationItem> festivals = new EventListParser().parseEvents(fetch(urls.getFestivalByDateUrl("-1", "20261215", "20261226")));
		assertEquals(2, festivals.size());
		// The first festival ends long after the asked range, so the range doesn't drop an event
		// for ending after it.
		assertEquals("20991231", festivals.get(0).eventEndDate);

		ArrayList<Label> provinces = new AreaCodeParser().parseAreaCodes(fetch(urls.getAreaCodeUrl()));
		// the parser keeps the code in name and the name in code
		assertEquals("1", provinces.get(0).name);
		assertEquals("Seoul", provinces.get(0).code);
	}

	/** A reply laid out with a line and an indent between its elements. */
	static String indented(String xml) {
		// For example "<a><b>" becomes "<a>", a line break, two spaces and "<b>"; text that itself
		// holds "><" would change too.
		return xml.replace("><", ">\n  <");
	}

	@Test
	public void indentedRepliesGiveTheSameItemsAndFields() throws Exception {
		String near = fetch(urls.getLocationBasedListUrl("1", "126.978", "37.5665", "3000", ""));
		ArrayList<LocationItem> places = new TourItemListParser().parseItems(indented(near));
		// Same count as the plain reply, so the added whitespace yields no extra or lost items.
		assertEquals(new TourItemListParser().parseItems(near).size(), places.size());
		assertEquals("City Hall Hotel", places.get(0).title);
		// ContentListParser reads the same indented reply to the same number of items.
		assertEquals(places.size(), new ContentListParser().parseItems(indented(near)).size());
		ArrayList<LocationItem> busan = new TourListParser().parseTourItems(indented(fetch(urls.getAreaBasedListUrl("1", "", "6", "", "", "", ""))));
		assertEquals(2, busan.size());
		assertEquals("Busan", busan.get(0).addr1.substring(busan.get(0).addr1.length() - 5));
		ArrayList<LocationItem> festivals = new EventListParser().parseEvents(indented(fetch(urls.getFestivalByDateUrl("-1", "20261215", "20261226"))));
		assertEquals("20991231", festivals.get(0).eventEndDate);
		assertEquals("Seoul", new AreaCodeParser().parseAreaCodes(indented(fetch(urls.getAreaCodeUrl()))).get(0).code);

		assertEquals("04524", new TourDetailParser().parseTourDetail(indented(fetch(urls.getDetailCommonUrl("2007", "80", "Y", "Y", "Y", "Y", "Y", "Y", "Y")))).zipCode);
		assertTrue(new TourInfoParser().parseTourInfo(indented(fetch(urls.getDetailIntroUrl("2007", "80", "Y")))).lodgingInfo.sauna);
		ArrayList<RoomInfo> rooms = new RoomInfoParser().parseRooms(indented(fetch(urls.getDetailInfoUrl("2007", "80", "Y"))));
		assertEquals(2, rooms.size());
		assertEquals("Family Suite", rooms.get(1).roomTitle);
		assertEquals(2, new TourImageParser().parseImages(indented(fetch(urls.getDetailImageUrl("2001", "76", "Y")))).size());

		// The grade must be inserted first; the select for 2011 then finds exactly this one row,
		// which holds only while no other test grades 2011 (the other uses 2009).
		fetch(urls.getGradeInsertUrl("device-2", "2011", 3f, "calm"));
		assertEquals(1, new ItemListParser().parseItems(indented(fetch(urls.getGradeSelectUrl("2011")))).size());
	}

	@Test
	public void detailRepliesAreParsed() throws Exception {
		ContentDetail hotel = new TourDetailParser().parseTourDetail(fetch(urls.getDetailCommonUrl("2007", "80", "Y", "Y", "Y", "Y", "Y", "Y", "Y")));
		assertEquals("City Hall Hotel", hotel.title);
		// mapY comes back as the text "37.565", not a number.
		assertEquals("37.565", hotel.mapY);
		assertEquals("04524", hotel.zipCode);

		DetailInfo intro = new TourInfoParser().parseTourInfo(fetch(urls.getDetailIntroUrl("2007", "80", "Y")));
		assertEquals("80", intro.contentTypeId);
		assertEquals("15:00", intro.lodgingInfo.checkintime);
		// The reply's lodging flags become booleans: sauna set, fitness not.
		assertTrue(intro.lodgingInfo.sauna);
		assertFalse(intro.lodgingInfo.fitness);

		ArrayList<RoomInfo> rooms = new RoomInfoParser().parseRooms(fetch(urls.getDetailInfoUrl("2007", "80", "Y")));
		assertEquals(2, rooms.size());
		assertEquals("Family Suite", rooms.get(1).roomTitle);

		ArrayList<TourImage> images = new TourImageParser().parseImages(fetch(urls.getDetailImageUrl("2001", "76", "Y")));
		assertEquals(2, images.size());
		assertTrue(images.get(1).originImageUrl.endsWith("/images/room.png"));
	}

	@Test
	public void appServerRepliesAreParsed() throws Exception {
		// App-server replies go through TourDataParser's static methods rather than parser
		// objects; the first category of each reply is checked.
		assertEquals("Palace grounds", TourDataParser.parseCategories(fetch(urls.getServiceCodeUrl("EngService"))).get(0).cat3Name);
		assertEquals("Museum", TourDataParser.parseCategories(fetch(urls.getCategoryUrl("EngService", "A02060100"))).get(0).cat3Name);

		ArrayList<ContentItem> mostViewed = TourDataParser.parseContents(fetch(urls.getItemStatsUrl("EngService", "cnt")));
		assertEquals("Haeundae Beach", mostViewed.get(0).title);
		// The "cnt" statistics run from most to least counted, at least across the first two rows.
		assertTrue(mostViewed.get(0).count >= mostViewed.get(1).count);

		ArrayList<PlaceInfo> areas = TourDataParser.parseAreas(fetch(urls.getAreaListUrl("EngService")));
		assertEquals("City Hall", areas.get(0).address);
		assertEquals(3000, areas.get(0).type);

		ContentDetail festival = TourDataParser.parseDetail(fetch(urls.getDetailCommonPageUrl("2003")));
		assertEquals("Seoul Lantern Festival", festival.title);
		DetailInfo festivalIntro = TourDataParser.parseContentInfo(fetch(urls.getDetailIntroPageUrl("2003")));
		assertEquals("Seoul Plaza", festivalIntro.eventInfo.eventplace);

		TextResultParser notice = new TextResultParser();
		notice.parseText(fetch(urls.getNoticeUrl()));
		assertEquals("0", notice.getType());

		// Insert, then select: the review written by device-1 comes back with its score in score
		// and its text in title.
		fetch(urls.getGradeInsertUrl("device-1", "2009", 4.5f, "tasty"));
		ArrayList<ListRow> reviews = new ItemListParser().parseItems(fetch(urls.getGradeSelectUrl("2009")));
		// A delta of 0 demands exact equality, which holds because 4.5 is exactly representable as
		// a float.
		assertEquals(4.5f, reviews.get(0).score, 0);
		assertEquals("tasty", reviews.get(0).title);
	}
}
