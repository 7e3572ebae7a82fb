/*
 * Tests SettingActivity opened over a started app, and ImageViewerActivity reached from a detail
 * page. Picking the first of nine languages saves KorService and restarts through IntroActivity.
 * The URL builder and the rebuilt main screen then use the Korean service. The switch test reads
 * which drawable each switch was created from, using the shown helper. The After method sets the
 * JVM's default locale back to US after each test.
 */
package com.torbetra.tourguide.korea.activity;

import static com.torbetra.tourguide.korea.LocalServer.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbetra.platform.util.AppUtils;
import com.torbetra.tourguide.korea.LocalServer;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

/** The settings screen and the photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	MainActivity home;
	SettingActivity settings;

	@Before
	public void setUp() throws Exception {
		home = LocalServer.startApp();
		// The settings screen is built on its own, not through the app's menu, with home still
		// alive beneath it.
		settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	@After
	public void englishAgain() {
		// Locale.getDefault is shared by the whole JVM, so a test that changes it must set it
		// back.
		Locale.setDefault(Locale.US);
	}

	@Test
	public void theLanguageIsChangedAndTheAppRestartsInIt() throws Exception {
		settings.findViewById(R.id.Language).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Nine languages are offered; item 0 is Korean, as the saved KorService preference below
		// shows.
		assertEquals(9, dialog.getListView().getAdapter().getCount());
		shadowOf(dialog).clickOnItem(0);
		Intent restart = shadowOf(settings).getNextStartedActivity();
		assertEquals(IntroActivity.class.getName(), restart.getComponent().getClassName());
		assertEquals("KorService", AppUtils.getPreference(settings, "Language"));

		// Robolectric only records started activities, so the restart intent is followed by hand.
		final IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, restart).setup().get();
		// The URL builder already points at KorService before any main screen exists, so the
		// choice takes effect in the new intro.
		assertTrue(TourGuideManager.getInstance().getUrlBuilder().getAreaCodeUrl().contains("/KorService/areaCode"));
		LocalServer.waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
		MainActivity korean = Robolectric.buildActivity(MainActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
		LocalServer.waitFor(() -> true);
		// The home list now shows the place's Korean title, served by the Korean service.
		assertTrue(texts(korean).toString(), texts(korean).contains("시청 호텔"));
	}

	/** The picture a switch shows. */
	int shown(int id) {
		// getCreatedFromResId gives the drawable resource the background came from, so tests
		// compare it with R.drawable ids.
		return shadowOf(settings.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void locationUseIsSwitchedOffAndTheLinkedSwitchesFollow() throws Exception {
		settings.findViewById(R.id.Setting1State).performClick();
		assertFalse(home.getSharedPreferences("KTG", 0).getBoolean("INIT_LOCATION", true));
		assertEquals(R.drawable.switch_off, shown(R.id.Setting1State));
		// Turning location use off clears INIT_LOCATION and its own switch, while switch 3 stays
		// on.
		assertEquals(R.drawable.switch_on, shown(R.id.Setting3State));
		settings.findViewById(R.id.Setting2State).performClick();
		assertEquals(R.drawable.switch_off, shown(R.id.Setting3State));
		// Switch 2 turns off switches 3 and 4 with it.
		assertEquals(R.drawable.switch_off, shown(R.id.Setting4State));
	}

	@Test
	public void theVersionAndTheEmailAreShownAndTheAdRowShowsNoAd() throws Exception {
		assertEquals("1.0", ((TextView) settings.findViewById(R.id.SettingVersion)).getText().toString());
		settings.findViewById(R.id.programmerinfo).performClick();
		assertEquals("developer@mail.example", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The dialog record is reset, so a null latest dialog afterwards means the donation row
		// opened none.
		ShadowAlertDialog.reset();
		settings.findViewById(R.id.programmerdonation).performClick();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		// The ad row opens neither a dialog nor another activity.
		assertEquals(null, shadowOf(settings).getNextStartedActivity());
	}

	@Test
	public void thePhotosArePagedThrough() throws Exception {
		Intent intent = new Intent(home, DetailInfoActivity.class).putExtra("CONTENTID", "2001").putExtra("CONTENTTYPEID", "76").putExtra("TYPE", "Tour");
		final DetailInfoActivity detail = Robolectric.buildActivity(DetailInfoActivity.class, intent).setup().get();
		// The wait needs the title as well as the images, because the viewer shows the place's
		// name.
		LocalServer.waitFor(() -> detail.imageItems != null && !detail.title.isEmpty());
		LocalServer.tap(detail.introLayout);
		// The viewer is built from the intent the intro tap started on the detail screen.
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		assertEquals("Gyeongbokgung Palace", ((TextView) viewer.findViewById(R.id.viewpager_title)).getText().toString());
		TextView page = viewer.findViewById(R.id.viewpager_page);
		// The counter reads the one-based page over the total.
		assertEquals("1 / 2", page.getText().toString());
		ViewPager pager = viewer.findViewById(R.id.viewpager);
		// swipeTo scrolls with animation and advances the clock, so the pager settles on page 1.
		LocalServer.swipeTo(pager, 1);
		assertEquals("2 / 2", page.getText().toString());
		// The second page's image must also load, at the server's 64-pixel width.
		LocalServer.waitFor(() -> LocalServer.all(pager, ImageView.class).stream().anyMatch(image -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64));
	}
}
