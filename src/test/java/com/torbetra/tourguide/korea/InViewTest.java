/*
 * Opens the in-views that the left menu or a nearby type card leads to and checks what they list
 * or pin against the places the local server gives. It then checks that opening the first entry
 * starts a detail with the expected content id. openFirst reads that id from the intent
 * Robolectric recorded, and the map test ties each pin back to the manager's attractions.
 */
package com.torbetra.tourguide.korea;

import static com.torbetra.tourguide.korea.LocalServer.all;
import static com.torbetra.tourguide.korea.LocalServer.listTitles;
import static com.torbetra.tourguide.korea.LocalServer.tap;
import static com.torbetra.tourguide.korea.LocalServer.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.torbetra.platform.control.TuTuImageView;
import com.torbetra.tourguide.korea.activity.MainActivity;
import com.torbetra.tourguide.korea.view.ModeSelectLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-views the left menu and the nearby page open: favourites, nearby of a type, search by name, map. */
@RunWith(RobolectricTestRunner.class)
public class InViewTest {
	MainActivity home;

	@Before
	public void setUp() throws Exception {
		home = LocalServer.startApp();
	}

	View root() {
		return home.getWindow().getDecorView();
	}

	/** Opens the first place of the shown list and returns the content id the detail is asked for. */
	String openFirst() {
		ListView list = all(root(), ListView.class).get(0);
		// A click at position 0 opens the first row, and the next started intent is its detail.
		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf(home).getNextStartedActivity();
		return detail.getStringExtra("CONTENTID");
	}

	@Test
	public void theFavouritesListShowsTheSavedPlaces() throws Exception {
		// The favourite is stored before the menu entry builds its list, so the list contains it.
		TourGuideManager.getInstance().getFavoriteStore().insertItem(new com.torbetra.tourguide.korea.model.TourItem(2002, 78,
				"National Museum of Korea", "A02060100", null, "Seoul", "", 126.98, 37.524, "EngService", ""));
		LocalServer.menu(home, "Favorites");
		assertEquals("[National Museum of Korea]", listTitles(root()).toString());
		assertEquals("2002", openFirst());
	}

	@Test
	public void aTypeCardListsTheNearbyPlacesOfThatType() throws Exception {
		ModeSelectLayout cards = all(root(), ModeSelectLayout.class).get(0);
		// Card index 1 is the second type, and its nearby list holds only National Museum of
		// Korea.
		tap(all(cards, TuTuImageView.class).get(1));
		LocalServer.waitFor(() -> true);
		assertEquals("[National Museum of Korea]", listTitles(root()).toString());
		assertEquals("2002", openFirst());
	}

	@Test
	public void placesAreFoundByName() throws Exception {
		LocalServer.menu(home, "Search by Name");
		all(root(), EditText.class).get(0).setText("market");
		// The button is picked by its text, Search by Name, among all buttons in the window; get
		// throws if none has that text.
		all(root(), android.widget.Button.class).stream().filter(b -> b.getText().toString().equals("Search by Name")).findFirst().get().performClick();
		// The search has answered once the list has an adapter.
		LocalServer.waitFor(() -> all(root(), ListView.class).get(0).getAdapter() != null);
		assertEquals("[Myeongdong Market]", listTitles(root()).toString());
		assertEquals("2008", openFirst());
	}

	@Test
	public void theMapShowsTheNearbyPlacesWithTheirPins() throws Exception {
		LocalServer.menu(home, "Map");
		GoogleMap map = TourGuideManager.getInstance().getMapView();
		assertTrue(TourGuideManager.getInstance().isMapVisible());
		// KTGView0400 adds one pin per attraction, so the marker count equals the manager's
		// attraction count.
		assertEquals(TourGuideManager.getInstance().getAttractions().size(), map.getMarkers().size());
		// Markers keep the attractions' order, so the first pin is the first attraction, City Hall
		// Hotel.
		assertEquals("City Hall Hotel", map.getMarkers().get(0).getTitle());
		// lodging's pin is the fifth type's
		assertEquals(180.0f, map.getMarkers().get(0).getIcon().hue, 0);
		// The info window maps the marker back by index to City Hall Hotel, whose detail is
		// content 2007.
		map.performInfoWindowClick(map.getMarkers().get(0));
		assertEquals("2007", shadowOf(home).getNextStartedActivity().getStringExtra("CONTENTID"));
	}
}
