/*
 * Checks the home screen through a started app. It covers the left menu's entries and the page
 * moves they make, opening settings and a ranked place's detail, the back stack of in-views and
 * NavigationHistory's rule for a push after going back. It also covers the exit dialog and the
 * festival page's taps and layout when one category is missing. Started activities are read from
 * the intents Robolectric records.
 */
package com.torbetra.tourguide.korea;

import static com.torbetra.tourguide.korea.LocalServer.tap;
import static com.torbetra.tourguide.korea.LocalServer.texts;
import static com.torbetra.tourguide.korea.LocalServer.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torbetra.tourguide.korea.activity.DetailInfoActivity;
import com.torbetra.tourguide.korea.activity.MainActivity;
import com.torbetra.tourguide.korea.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home screen's pages, its side menus and the in-views they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	MainActivity home;
	/**
	 * Home pager, read once in setUp; its current item tells which page a menu entry moved to.
	 */
	ViewPager pager;

	@Before
	public void setUp() throws Exception {
		home = LocalServer.startApp();
		pager = (ViewPager) home.findViewById(R.id.pager);
	}

	View root() {
		return home.getWindow().getDecorView();
	}

	@Test
	public void theMenuMovesBetweenPagesAndOpensSettings() throws Exception {
		// Settings is not on screen until the left menu opens.
		assertTrue(texts(home).toString(), !texts(home).contains("Settings"));
		tap(withText(root(), "Menu"));
		assertTrue(TourGuideManager.getInstance().getTitleBarView().isLeftShown());
		List<String> menu = texts(home);
		assertTrue(menu.toString(), menu.containsAll(java.util.Arrays.asList("Favorites", "By Area", "Attractions", "Nearby",
				"Most Viewed", "Map", "Search by Name", "Settings")));
		// The row holding the text takes the tap. Most Viewed moves the pager to page 0, where the
		// ranking shows Haeundae Beach.
		tap((View) withText(root(), "Most Viewed").getParent());
		assertEquals(0, pager.getCurrentItem());
		assertTrue(texts(home).toString(), texts(home).contains("Haeundae Beach"));
		tap(withText(root(), "Menu"));
		tap((View) withText(root(), "Settings").getParent());
		// Settings starts a separate SettingActivity, seen as the next intent the home activity
		// started.
		Intent settings = shadowOf(home).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
	}

	@Test
	public void backStepsThroughTheViewsThenAsksToExit() throws Exception {
		// Three in-views are opened in turn and three back presses undo them, leaving a single
		// home KTGView0000.
		LocalServer.menu(home, "Favorites");
		LocalServer.menu(home, "Search by Name");
		LocalServer.menu(home, "Map");
		home.onBackPressed();
		home.onBackPressed();
		home.onBackPressed();
		assertEquals(1, LocalServer.all(root(), com.torbetra.tourguide.korea.inview.KTGView0000.class).size());
		// a page opened after going back replaces the views ahead, so back returns home
		LocalServer.menu(home, "Search by Name");
		home.onBackPressed();
		assertEquals(1, LocalServer.all(root(), com.torbetra.tourguide.korea.inview.KTGView0000.class).size());
		// With only home left, canGoBack is false and goBack keeps the single KTGView0000 in
		// place.
		assertTrue(!TourGuideManager.getInstance().canGoBack());
		TourGuideManager.getInstance().goBack();
		assertEquals(1, LocalServer.all(root(), com.torbetra.tourguide.korea.inview.KTGView0000.class).size());

		// Trace: the pushes give 0000, 0001, 0300, 0400, and three goBacks step back to 0000.
		// Pushing 0300 then drops the three entries ahead, leaving 0000 and 0300.
		NavigationHistory history = new NavigationHistory(home);
		for (String view : new String[] { "0000", "0001", "0300", "0400" })
			history.push(view);
		history.goBack();
		history.goBack();
		history.goBack();
		history.push("0300");
		assertEquals("[0000, 0300]", history.history.toString());

		// Back with nothing left to return to shows the exit dialog, and its positive button
		// finishes the activity.
		home.onBackPressed();
		android.app.AlertDialog exit = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit?", shadowOf(exit).getTitle().toString());
		exit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		LocalServer.waitFor(() -> true);
		assertTrue(home.isFinishing());
	}

	@Test
	public void theFestivalPageOpensTheFestivalsOfEachCategory() throws Exception {
		// Page 5 is the festival page. A festival opens through the parent of its title, and Seoul
		// Lantern Festival is content 2003.
		LocalServer.swipeTo(pager, 5);
		((View) withText(root(), "Seoul Lantern Festival").getParent()).performClick();
		assertEquals("2003", shadowOf(home).getNextStartedActivity().getStringExtra("CONTENTID"));
		// More(1) opens a list dialog with Seoul Lantern Festival first, and choosing it opens
		// content 2003 again.
		withText(root(), "More(1)").performClick();
		android.app.AlertDialog list = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Seoul Lantern Festival", list.getListView().getAdapter().getItem(0));
		shadowOf(list).clickOnItem(0);
		assertEquals("2003", shadowOf(home).getNextStartedActivity().getStringExtra("CONTENTID"));
		((View) withText(root(), "Jeongdong Night Show").getParent()).performClick();
		assertEquals("2004", shadowOf(home).getNextStartedActivity().getStringExtra("CONTENTID"));

		// festivals of one category only: the other half stays empty
		java.util.ArrayList<com.torbetra.tourguide.korea.model.LocationItem> festivals = TourGuideManager.getInstance().getFestivals();
		// The list is changed in place and set back on the manager before a new KTGFestivalView
		// reads it; that view then has 2 children.
		festivals.removeIf(festival -> festival.cat2.equals("A0208"));
		TourGuideManager.getInstance().setFestivals(festivals);
		assertEquals(2, new com.torbetra.tourguide.korea.view.KTGFestivalView(home, home).getChildCount());
	}

	@Test
	public void aRankedPlaceOpensItsDetail() throws Exception {
		// Page 0 holds the ranked list.
		pager.setCurrentItem(0);
		LocalServer.waitFor(() -> true);
		// the title is drawn on the card, which opens the detail
		((View) withText(root(), "Haeundae Beach").getParent()).performClick();
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(DetailInfoActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries the content id and the content type id as strings, here 2010
		// and 76.
		assertEquals("2010", detail.getStringExtra("CONTENTID"));
		assertEquals("76", detail.getStringExtra("CONTENTTYPEID"));
	}
}
