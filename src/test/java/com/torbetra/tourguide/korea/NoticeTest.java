/*
 * Tests the start-up notice whose kind setNotice takes as its first argument. Kind 1 becomes a
 * custom toast over the main screen. Kind 2 is a dialog, after which start-up goes on to the
 * location consent. Kind 3 is a dialog whose button finishes the intro and kills the process.
 * launch starts IntroActivity without a launch intent, runs the service it started and waits for
 * the first alert dialog.
 */
package com.torbetra.tourguide.korea;

import static com.torbetra.tourguide.korea.LocalServer.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.torbetra.platform.ViewIds;
import com.torbetra.tourguide.korea.activity.IntroActivity;
import com.torbetra.tourguide.korea.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The server's notice at start-up. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
	/**
	 * A notice set on the server stays until changed, so it is cleared for the tests that follow.
	 */
	@After
	public void noNotice() throws Exception {
		LocalServer.start().setNotice("0", "");
	}

	IntroActivity launch() throws Exception {
		LocalServer.start();
		LocalServer.locateDevice();
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		LocalServer.runStartedService();
		// Only the dialog kinds use launch, so the wait is for the alert rather than for the next
		// activity.
		LocalServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return intro;
	}

	@Test
	public void aTitleBarNoticeIsShownOnTheMainScreen() throws Exception {
		LocalServer.start().setNotice("1", "Palaces open late-ntonight");
		MainActivity home = LocalServer.startApp();
		// The notice text is in the toast's custom view, not its plain text. The expected newline
		// shows the -n sent by the server comes out as a line break.
		TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds.txtCustomToast);
		assertEquals("Palaces open late\ntonight", text.getText().toString());
		assertTrue(home.getWindow().getDecorView().isShown());
	}

	@Test
	public void aNoticeDialogLetsStartUpGoOn() throws Exception {
		LocalServer.start().setNotice("2", "Maintenance tonight");
		final IntroActivity intro = launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Maintenance tonight", shadowOf(dialog).getMessage().toString());
		// Confirming the kind 2 dialog does not end start-up; the consent dialog must appear next.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// the location consent comes next; declining it goes straight to the main screen
		LocalServer.waitFor(() -> TourGuideManager.getInstance().dialog != null
				&& withText(TourGuideManager.getInstance().dialog.getWindow().getDecorView(), "취소") != null);
		withText(TourGuideManager.getInstance().dialog.getWindow().getDecorView(), "취소").performClick();
		LocalServer.waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anExitNoticeClosesTheApp() throws Exception {
		LocalServer.start().setNotice("3", "Closed for repairs");
		IntroActivity intro = launch();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		LocalServer.waitFor(() -> true);
		assertTrue(intro.isFinishing());
		// ShadowProcess records the kill instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
