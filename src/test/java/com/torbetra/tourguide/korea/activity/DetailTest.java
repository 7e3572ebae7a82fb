/*
 * Drives DetailInfoActivity against the local server, with each test first starting the app to its
 * home screen. open builds the detail screen from the extras the app uses and waits until its
 * requests have settled. It also waits for the images and the category title, so assertions see a
 * complete page. The tests cover page content, history and favourite stores, reviews with their
 * vote counts, dial, share and maps intents, button layout, and MapActivity markers. Some return
 * to the home screen through home and LocalServer.mainScreen to see lists updated.
 */
package com.torbetra.tourguide.korea.activity;

import static com.torbetra.tourguide.korea.LocalServer.all;
import static com.torbetra.tourguide.korea.LocalServer.tap;
import static com.torbetra.tourguide.korea.LocalServer.texts;
import static com.torbetra.tourguide.korea.LocalServer.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.android.gms.maps.model.LatLng;
import com.torbetra.tourguide.korea.LocalServer;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.model.TourItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A place's detail screen, opened from the home screen, and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	MainActivity home;

	@Before
	public void setUp() throws Exception {
		// Every test starts from a launched app, so TourGuideManager and its stores exist as after
		// a real start.
		home = LocalServer.startApp();
	}

	DetailInfoActivity open(String id, String type) throws Exception {
		Intent intent = new Intent(home, DetailInfoActivity.class).putExtra("CONTENTID", id).putExtra("CONTENTTYPEID", type).putExtra("TYPE", "Tour");
		final DetailInfoActivity detail = Robolectric.buildActivity(DetailInfoActivity.class, intent).setup().get();
		// All three must hold at once: the request count back at 0, the images present and the
		// category title filled, so a page still loading any part does not pass.
		LocalServer.waitFor(() -> detail.requestCount == 0 && detail.imageItems != null
				&& !((android.widget.TextView) detail.categoryRow.findViewWithTag("Title")).getText().toString().isEmpty());
		return detail;
	}

	View root(DetailInfoActivity detail) {
		return detail.getWindow().getDecorView();
	}

	@Test
	public void showsThePlaceWithRoomsIntroCategoryPhotosAndIsRemembered() throws Exception {
		// The hotel page carries rooms, intro details and exactly one photo.
		DetailInfoActivity detail = open("2007", "80");
		String page = texts(detail).toString();
		assertTrue(page, page.contains("City Hall Hotel"));
		assertTrue(page, page.contains("Lodging > Hotels > Tourist hotel"));
		assertTrue(page, page.contains("checkintime: 15:00"));
		assertTrue(page, page.contains("Family Suite (3-4) 220000"));
		assertEquals(1, detail.imageItems.size());
		// Opening a detail records the place in history, and queryAllHistory(false) returns it
		// first here.
		assertEquals("City Hall Hotel", TourGuideManager.getInstance().getHistoryStore().queryAllHistory(false).get(0).title);

		// the home screen's history panel lists it
		tap(withText(home.getWindow().getDecorView(), "History"));
		assertTrue(texts(home).toString(), texts(home).contains("City Hall Hotel"));
		// a course, which has no type colour, bound to the hotel's recycled row shows none
		java.util.ArrayList<TourItem> rows = TourGuideManager.getInstance().getHistoryStore().queryAllHistory(false);
		rows.add(new TourItem(2005, 25, "Seoul Palace Course", "", "", "", "", 0, 0, "EngService", ""));
		com.torbetra.tourguide.korea.adapter.ThumbAdapter adapter = new com.torbetra.tourguide.korea.adapter.ThumbAdapter(home, R.layout.item_list_main_mini, rows, "EngService");
		// The row made for position 0 is handed back as convertView, so the course is bound on a
		// view already coloured for the hotel.
		View row = adapter.getView(1, adapter.getView(0, null, null), null);
		// The recycled row's colour must be reset to 0 rather than keep the hotel's.
		assertEquals(0, ((android.graphics.drawable.ColorDrawable) row.findViewById(R.id.list_item_type_color).getBackground()).getColor());
	}

	@Test
	public void anUnknownPlaceShowsTheServerErrorAndCloses() throws Exception {
		Intent intent = new Intent(home, DetailInfoActivity.class).putExtra("CONTENTID", "9999").putExtra("CONTENTTYPEID", "76").putExtra("TYPE", "Tour");
		final DetailInfoActivity detail = Robolectric.buildActivity(DetailInfoActivity.class, intent).setup().get();
		// An id the server does not know makes the activity show the server error toast and finish
		// itself.
		LocalServer.waitFor(() -> detail.isFinishing());
		assertEquals("A server error occurred. Please try again later.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	/** Opens the review dialog of the place shown, and returns its comment field. */
	EditText reviewDialog(DetailInfoActivity detail) {
		withText(root(detail), "Write a review").performClick();
		// The review dialog is the latest dialog, and its first shown EditText is the comment
		// field.
		return all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).get(0);
	}

	void send(EditText review, String text) {
		review.setText(text);
		// The confirm button is looked up by its label under the same root as the comment field.
		withText(review.getRootView(), "확인").performClick();
	}

	@Test
	public void aReviewIsWrittenAndTheListReloads() throws Exception {
		DetailInfoActivity detail = open("2001", "76");
		// Waiting for the zero vote count makes sure the review list has loaded before a review is
		// written.
		LocalServer.waitFor(() -> withText(root(detail), "(0 votes)") != null);
		send(reviewDialog(detail), "Beautiful gates");
		LocalServer.waitFor(() -> withText(root(detail), "Beautiful gates") != null);
		assertTrue(texts(detail).toString(), texts(detail).contains("(1 votes)"));
		// One vote averaging 5.00 shows a review sent without touching the rating bar counts as
		// five.
		assertTrue(texts(detail).toString(), texts(detail).contains("5.00"));
	}

	@Test
	public void theOwnReviewIsPrefilledAndReplacedWhenRatedAgain() throws Exception {
		DetailInfoActivity detail = open("2002", "78");
		LocalServer.waitFor(() -> withText(root(detail), "(0 votes)") != null);
		EditText review = reviewDialog(detail);
		// The rating is set before send, because send presses confirm right after setting the
		// text.
		all(review.getRootView(), RatingBar.class).get(0).setRating(3);
		send(review, "Worth a day");
		LocalServer.waitFor(() -> withText(root(detail), "Worth a day") != null);
		review = reviewDialog(detail);
		// Reopening the dialog must show this user's saved text and rating.
		assertEquals("Worth a day", review.getText().toString());
		assertEquals(3, all(review.getRootView(), RatingBar.class).get(0).getRating(), 0);
		send(review, "Worth two days");
		LocalServer.waitFor(() -> withText(root(detail), "Worth two days") != null);
		// The second review replaces the first, so the old text is gone and the count stays at 1.
		assertNull(withText(root(detail), "Worth a day"));
		assertTrue(texts(detail).toString(), texts(detail).contains("(1 votes)"));
	}

	@Test
	public void aFestivalShowsItsDates() throws Exception {
		DetailInfoActivity detail = open("2003", "85");
		assertTrue(texts(detail).toString(), texts(detail).toString().contains("eventstartdate: 20200101\neventenddate: 20991231"));
	}

	@Test
	public void aFavouriteIsAddedAndRemoved() throws Exception {
		DetailInfoActivity detail = open("2001", "76");
		Button favourite = (Button) withText(root(detail), "Favorites");
		favourite.performClick();
		// One click toggles both the button's selected state and the store; a second click empties
		// the store.
		assertTrue(favourite.isSelected());
		assertEquals("Gyeongbokgung Palace", TourGuideManager.getInstance().getFavoriteStore().queryAll().get(0).title);
		favourite.performClick();
		assertFalse(favourite.isSelected());
		assertTrue(TourGuideManager.getInstance().getFavoriteStore().queryAll().isEmpty());
	}

	@Test
	public void aFavouriteRemovedOnItsDetailLeavesTheFavouritesList() throws Exception {
		// The favourites go straight into the store, so the list shows them without any detail
		// being opened.
		TourGuideManager.getInstance().getFavoriteStore().insertItem(new TourItem(2001, 76, "Gyeongbokgung Palace", "", null, "Seoul", "", 126.977, 37.579, "EngService", ""));
		TourGuideManager.getInstance().getFavoriteStore().insertItem(new TourItem(2002, 78, "National Museum of Korea", "", null, "Seoul", "", 126.98, 37.524, "EngService", ""));
		LocalServer.menu(home, "Favorites");
		assertEquals(2, LocalServer.listTitles(home.getWindow().getDecorView()).size());
		// the detail covers the main screen, and back brings it forward again
		LocalServer.mainScreen.windowFocusChanged(false).pause().stop();
		DetailInfoActivity detail = open("2001", "76");
		withText(root(detail), "Favorites").performClick();
		detail.onBackPressed();
		// Bringing the main screen forward again is what refreshes the list after the detail
		// removed a favourite, as the last assertion checks.
		LocalServer.mainScreen.restart().start().resume().windowFocusChanged(true);
		assertEquals("[National Museum of Korea]", LocalServer.listTitles(home.getWindow().getDecorView()).toString());
	}

	@Test
	public void everyButtonIsWithinReachAndTheMapAndComingSoonOnesWork() throws Exception {
		DetailInfoActivity detail = open("2007", "80");
		Rect shown = new Rect();
		for (String name : new String[] { "Favorites", "KakaoTalk", "LINE", "Maps", "Map", "Course", "Guide" }) {
			Button button = (Button) withText(root(detail), name);
			// Each button is scrolled into view first. It then counts as reachable only if its
			// visible rect is as wide as the button itself.
			button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
			assertTrue(name, button.getWidth() > 0 && button.getGlobalVisibleRect(shown) && shown.width() == button.getWidth());
		}
		// The map area starts hidden, and only the Map button shows it.
		assertFalse(detail.mapLayout.getGlobalVisibleRect(shown));
		tap(withText(root(detail), "Map"));
		assertTrue(detail.mapLayout.getGlobalVisibleRect(shown));
		tap(withText(root(detail), "Course"));
		tap(withText(root(detail), "Guide"));
		// Course and Guide each show the coming-soon toast, hence two toasts whose latest carries
		// that text.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("기능 준비중입니다.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thePlaceIsCalledSharedAndOpenedInAMapsApp() throws Exception {
		DetailInfoActivity detail = open("2007", "80");
		// only the phone number dials
		tap(detail.infoText);
		tap(detail.overviewText);
		// Tapping the info and overview text starts nothing.
		assertNull(shadowOf(detail).getNextStartedActivity());
		tap(detail.phoneText);
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The phone text alone makes a dial intent, with the number from the page.
		assertEquals(Uri.parse("tel:02-771-0500"), dial.getData());

		withText(root(detail), "KakaoTalk").performClick();
		Intent kakao = shadowOf(detail).getNextStartedActivity();
		assertEquals("com.kakao.talk", kakao.getPackage());
		String link = Uri.decode(kakao.getDataString());
		assertTrue(link, link.startsWith("kakaolink://send?"));
		// The link carries the title, the image file name and the content id.
		assertTrue(link, link.contains("City Hall Hotel") && link.contains("hotel.png") && link.contains("CONTENTID=2007"));

		PackageInfo line = new PackageInfo();
		line.packageName = "jp.naver.line.android";
		line.applicationInfo = new android.content.pm.ApplicationInfo();
		line.applicationInfo.packageName = line.packageName;
		// Installing a package under that name lets the share button find the app. The shared text
		// is the app's tag, then the title and overview on separate lines.
		shadowOf(detail.getPackageManager()).installPackage(line);
		withText(root(detail), "LINE").performClick();
		Intent share = shadowOf(detail).getNextStartedActivity();
		assertEquals("[Korea Tour Guide]City Hall Hotel\nA hotel beside City Hall.", share.getStringExtra(Intent.EXTRA_TEXT));

		withText(root(detail), "Maps").performClick();
		Intent maps = shadowOf(detail).getNextStartedActivity();
		// The geo URI puts latitude before longitude for both the centre and the query, with the
		// title in brackets.
		assertEquals("geo:37.565,126.977?q=37.565,126.977(City Hall Hotel)", maps.getDataString());
	}

	@Test
	public void theMapShowsTheNearbyPlacesAndAPinOpensItsDetail() throws Exception {
		// no type was ever chosen: all seven show, as the lists' filter starts
		DetailInfoActivity detail = open("2007", "80");
		tap(detail.mapLayout);
		Intent mapIntent = shadowOf(detail).getNextStartedActivity();
		// MAPX carries the longitude into MapActivity.
		assertEquals(126.977, mapIntent.getDoubleExtra("MAPX", 0), 0);
		final MapActivity map = Robolectric.buildActivity(MapActivity.class, mapIntent).setup().get();
		LocalServer.waitFor(() -> !map.markers.isEmpty());
		// There is one marker per filtered place, in the same order, so marker 1 opens place 1's
		// detail.
		assertEquals(map.filteredPlaces.size(), map.markers.size());
		assertEquals("City Hall Hotel", map.markers.get(0).getTitle());
		map.map.performInfoWindowClick(map.markers.get(1));
		assertEquals(String.valueOf(map.filteredPlaces.get(1).contentId), shadowOf(map).getNextStartedActivity().getStringExtra("CONTENTID"));

		// a long press in Busan searches there
		map.map.performMapLongClick(new LatLng(35.16, 129.16));
		// The wait ends when the new search's first marker is the beach.
		LocalServer.waitFor(() -> !map.markers.isEmpty() && map.markers.get(0).getTitle().equals("Haeundae Beach"));
	}
}
