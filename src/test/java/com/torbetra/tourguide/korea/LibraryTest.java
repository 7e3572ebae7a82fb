/*
 * Exercises the app's image loader, crash handler and push service against the local server. The
 * image test finds the first shown MainItemLayout and waits until its bitmap is the server's 64 by
 * 48 image. The crash test passes an exception to the default handler installed during app start.
 * It then checks the log file on external storage and the last upload the server recorded. The
 * push test drives GcmIntentService with a receive intent and reads back the posted notification.
 */
package com.torbetra.tourguide.korea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.torbetra.tourguide.korea.activity.MainActivity;
import com.torbetra.tourguide.korea.gcm.GcmIntentService;
import com.torbetra.tourguide.korea.view.MainItemLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image loader and the push service, as the app uses them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	@Test
	public void aPlaceImageFromTheServerIsShown() throws Exception {
		MainActivity home = LocalServer.startApp();
		// all walks only shown views, so index 0 is the first visible place card on the home
		// screen.
		final ImageView image = LocalServer.all(home.getWindow().getDecorView(), MainItemLayout.class).get(0).getImageView();
		// The wait ends only once a bitmap of the expected width is set, not at the first drawable
		// of any kind.
		LocalServer.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);
		assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
	}

	@Test
	public void aCrashIsKeptOnTheDeviceAndUploaded() throws Exception {
		LocalServer.startApp();
		IllegalStateException crash = new IllegalStateException("map not ready");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		// The assertion shows the app's handler passes the crash on to the previous default
		// handler, which newProcess set to record it in processEnd.
		assertEquals(crash, LocalServer.processEnd);
		java.io.File log = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "KTG_Log/KTG.stacktrace");
		assertEquals(true, new String(java.nio.file.Files.readAllBytes(log.toPath())).contains("map not ready"));
		// start returns the server that is already running, so crashReports holds every upload so
		// far, and the last entry is this crash's.
		java.util.List<String> uploads = LocalServer.start().crashReports;
		String upload = java.net.URLDecoder.decode(uploads.get(uploads.size() - 1), "UTF-8");
		assertEquals(true, upload.contains("filename=KTG.stacktrace") && upload.contains("map not ready"));
		// The userid is the ANDROID_ID that newProcess writes into secure settings.
		assertEquals(true, upload.contains("userid=5f3c9a1e7b2d4086") && upload.contains("version=1.0_1"));
	}

	@Test
	public void aPushMessageMakesANotification() throws Exception {
		final Context app = RuntimeEnvironment.getApplication();
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("msg", "Lantern festival tonight").putExtra("extra", "2003");
		Robolectric.buildService(GcmIntentService.class, push).create().startCommand(0, 1);
		final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		LocalServer.waitFor(() -> shadowOf(manager).size() == 1);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Lantern festival tonight", notification.tickerText.toString());
		assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
