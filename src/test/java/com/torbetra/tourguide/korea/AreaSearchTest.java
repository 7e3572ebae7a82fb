/*
 * Drives the area search and the attraction-area search of the home pager through a started app
 * and the local server. It picks spinners, presses 검색, filters by type, switches between list and
 * map, and reruns searches from their history rows. setUp starts the app before each test. One
 * test points the ktg.server property at a failing path and puts it back afterwards.
 */
package com.torbetra.tourguide.korea;

import static com.torbetra.tourguide.korea.LocalServer.all;
import static com.torbetra.tourguide.korea.LocalServer.listTitles;
import static com.torbetra.tourguide.korea.LocalServer.tap;
import static com.torbetra.tourguide.korea.LocalServer.texts;
import static com.torbetra.tourguide.korea.LocalServer.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;

import com.google.android.gms.maps.GoogleMap;

import com.torbetra.platform.control.TuTuImageView;
import com.torbetra.tourguide.korea.activity.MainActivity;
import com.torbetra.tourguide.korea.inview.KTGView0210;
import com.torbetra.tourguide.korea.inview.KTGView0220;
import com.torbetra.tourguide.korea.view.KTGAreaListView;
import com.torbetra.tourguide.korea.view.KTGFilterLayout;
import com.torbetra.tourguide.korea.view.KTGTuTuAreaListView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search by province and city, and the search around an attraction area, with their histories. */
@RunWith(RobolectricTestRunner.class)
public class AreaSearchTest {
	/**
	 * Home activity started in setUp before each test; root and showPage read views through it.
	 */
	MainActivity home;

	@Before
	public void setUp() throws Exception {
		home = LocalServer.startApp();
	}

	/**
	 * The window's decor view, so lookups cover the whole screen and not only one pager page.
	 */
	View root() {
		return home.getWindow().getDecorView();
	}

	/**
	 * In these tests page 3 holds the area search and page 4 the attraction-area search.
	 */
	void showPage(int page) throws Exception {
		LocalServer.swipeTo((ViewPager) home.findViewById(R.id.pager), page);
	}

	/** Opens the filter panel and turns off one type, of the seven every list starts with. */
	void filterOut(int type) throws Exception {
		tap(withText(root(), "Filter"));
		KTGFilterLayout filter = all(root(), KTGFilterLayout.class).get(0);
		// Type toggles count from 0, so filterOut(4) turns off the fifth type.
		tap(all(filter, TuTuImageView.class).get(type));
	}

	/** Shows the area search with the second province picked, once its cities have come. */
	KTGAreaListView pickProvince() throws Exception {
		showPage(3);
		KTGAreaListView areaSearch = all(root(), KTGAreaListView.class).get(0);
		Spinner province = all(areaSearch, Spinner.class).get(0), city = all(areaSearch, Spinner.class).get(1);
		// Index 1 is the second province. The wait holds until the city spinner has an adapter
		// with that province's two cities.
		province.setSelection(1);
		LocalServer.waitFor(() -> city.getAdapter() != null && city.getAdapter().getCount() == 2);
		return areaSearch;
	}

	@Test
	public void aCityIsSearchedFilteredAndKeptInTheHistory() throws Exception {
		KTGAreaListView areaSearch = pickProvince();
		Spinner city = all(areaSearch, Spinner.class).get(1);
		// Index 0 is Suyeong-gu, so selecting index 1 next picks the other city.
		assertEquals("Suyeong-gu", city.getAdapter().getItem(0));
		city.setSelection(1);
		withText(areaSearch, "검색").performClick();
		// The search counts as done once a KTGView0220 is on screen and its Filter button exists.
		LocalServer.waitFor(() -> !all(root(), KTGView0220.class).isEmpty() && withText(root(), "Filter") != null);
		assertEquals("[Haeundae Beach]", listTitles(root()).toString());
		// Turning off the first type empties the list, which shows Haeundae Beach is of that type.
		filterOut(0);
		assertTrue(listTitles(root()).isEmpty());

		home.onBackPressed();
		home.onBackPressed();
		LocalServer.waitFor(() -> true);
		showPage(3);
		// The history row names the searched city, Haeundae-gu, the one at index 1.
		assertTrue(texts(home).toString(), texts(home).contains("Haeundae-gu"));
		// a search in the history runs again
		all(all(root(), KTGAreaListView.class).get(0), android.widget.ListView.class).get(0).performItemClick(null, 0, 0);
		LocalServer.waitFor(() -> !all(root(), KTGView0220.class).isEmpty() && withText(root(), "Filter") != null);
		// The rerun from history is recognised by the manager's title and subtitle, which come
		// back as 6 and 16.
		assertEquals("6", TourGuideManager.getInstance().getTitle());
		assertEquals("16", TourGuideManager.getInstance().getSubtitle());
	}

	/** The loading indicator on the title bar is showing. */
	static boolean loading() {
		// getLatestDialog gives the most recent dialog, so only that one decides whether loading
		// is reported.
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing();
	}

	@Test
	public void aRequestThatFailsStopsTheLoadingIndicator() throws Exception {
		KTGAreaListView areaSearch = pickProvince();
		// The searches below reach the server through this property, and finally restores it
		// because the property outlives this test in the same JVM.
		String server = System.getProperty("ktg.server");
		// every request now gets the server's error
		System.setProperty("ktg.server", server + "/down");
		try {
			withText(areaSearch, "검색").performClick();
			// The wait needs a KTGView0220 on screen and no loading dialog, so the failed area
			// search must still hide the indicator.
			LocalServer.waitFor(() -> !all(root(), KTGView0220.class).isEmpty() && !loading());
			home.onBackPressed();
			LocalServer.waitFor(() -> true);
			showPage(3);
			// Reselecting the first province asks for its cities, and that request fails too. idle
			// runs what the selection posted to the main looper before the wait checks the
			// indicator.
			all(all(root(), KTGAreaListView.class).get(0), Spinner.class).get(0).setSelection(0);
			shadowOf(android.os.Looper.getMainLooper()).idle();
			LocalServer.waitFor(() -> !loading());
			showPage(4);
			// The attraction-area search fails the same way and must end with its KTGView0210
			// shown and no loading dialog.
			withText(all(root(), KTGTuTuAreaListView.class).get(0), "검색").performClick();
			LocalServer.waitFor(() -> !all(root(), KTGView0210.class).isEmpty() && !loading());
		} finally {
			System.setProperty("ktg.server", server);
		}
	}

	/** Searches around the first attraction area and waits for its list. */
	void searchAttractionArea() throws Exception {
		showPage(4);
		withText(all(root(), KTGTuTuAreaListView.class).get(0), "검색").performClick();
		// The list is non-empty only once the results are shown, and callers read those titles
		// next.
		LocalServer.waitFor(() -> !all(root(), KTGView0210.class).isEmpty() && !listTitles(root()).isEmpty());
	}

	@Test
	public void anAttractionAreaListComesBackFromTheMapAsItWas() throws Exception {
		searchAttractionArea();
		// Titles are recorded in order, and List.equals below compares order as well as contents.
		List<String> shown = listTitles(root());
		tap(withText(root(), "Map"));
		// The 리스트 button leads back from the map to the list view.
		tap(withText(root(), "리스트"));
		assertFalse(TourGuideManager.getInstance().isMapVisible());
		assertEquals(shown, listTitles(root()));
	}

	@Test
	public void aPinOnAnAttractionAreaMapOpensItsPlaceAfterTheMenuMap() throws Exception {
		// The menu map is opened and left first. KTGView0400 sets its own info-window listener on
		// the shared map, and the attraction-area map opened afterwards must still open its own
		// place.
		LocalServer.menu(home, "Map");
		home.onBackPressed();
		searchAttractionArea();
		tap(withText(root(), "Map"));
		GoogleMap map = TourGuideManager.getInstance().getMapView();
		// The first pin is City Hall Hotel, and its info window must start the detail for content
		// id 2007.
		assertEquals("City Hall Hotel", map.getMarkers().get(0).getTitle());
		map.performInfoWindowClick(map.getMarkers().get(0));
		assertEquals("2007", shadowOf(home).getNextStartedActivity().getStringExtra("CONTENTID"));
	}

	@Test
	public void anAttractionAreaIsSearchedShownOnTheMapAndKeptInTheHistory() throws Exception {
		showPage(4);
		KTGTuTuAreaListView areas = all(root(), KTGTuTuAreaListView.class).get(0);
		withText(areas, "검색").performClick();
		LocalServer.waitFor(() -> !all(root(), KTGView0210.class).isEmpty() && withText(root(), "Filter") != null);
		// The six places around the first attraction area, in the order the list shows them.
		assertEquals("[City Hall Hotel, Seoul Lantern Festival, Jeongdong Night Show, Myeongdong Market, Jeonju Bibimbap House, Gyeongbokgung Palace]",
				listTitles(root()).toString());
		// Turning off the fifth type, lodging, removes City Hall Hotel from the list.
		filterOut(4);
		assertFalse(listTitles(root()).contains("City Hall Hotel"));

		tap(withText(root(), "Map"));
		assertTrue(TourGuideManager.getInstance().isMapVisible());
		// The circle is waited for because it appears after the switch. Its radius of 3000 is in
		// metres, as with any Google Maps circle.
		LocalServer.waitFor(() -> !TourGuideManager.getInstance().getMapView().getCircles().isEmpty());
		assertEquals(3000, TourGuideManager.getInstance().getMapView().getCircles().get(0).getRadius(), 0);
		// City Hall Hotel is gone from the pins as well, so the map draws the filtered list and
		// Seoul Lantern Festival gets the first pin.
		assertEquals("Seoul Lantern Festival", TourGuideManager.getInstance().getMapView().getMarkers().get(0).getTitle());

		home.onBackPressed();
		home.onBackPressed();
		LocalServer.waitFor(() -> true);
		showPage(4);
		// The history row for this search contains the text City Hall.
		assertTrue(texts(home).toString(), texts(home).contains("City Hall"));
		// Tapping the first history row runs that search again, and the rerun list must include
		// Myeongdong Market.
		all(all(root(), KTGTuTuAreaListView.class).get(0), android.widget.ListView.class).get(0).performItemClick(null, 0, 0);
		LocalServer.waitFor(() -> !all(root(), KTGView0210.class).isEmpty() && !listTitles(root()).isEmpty());
		assertTrue(listTitles(root()).contains("Myeongdong Market"));
	}
}
