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
		final ImageView image = LocalServer.all(home.getWindow().getDecorView(), MainItemLayout.class).get(0).getImageView();
		LocalServer.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);
		assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
	}

	@Test
	public void aCrashIsKeptOnTheDeviceAndUploaded() throws Exception {
		standin.TourServer server = LocalServer.start();
		java.io.File logs = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "KTG_Log");
		final java.util.List<Throwable> handedOn = new java.util.ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
		try {
			new CrashReporter(logs.getPath(), com.torbetra.platform.util.AppUtils.toLocalServer("http://reports.example:8000/KTG/Trace/upload_db.php"))
					.uncaughtException(Thread.currentThread(), new IllegalStateException("map not ready"));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		assertEquals(1, handedOn.size());
		assertEquals(true, new String(java.nio.file.Files.readAllBytes(new java.io.File(logs, "KTG.stacktrace").toPath())).contains("map not ready"));
		String upload = java.net.URLDecoder.decode(server.crashReports.get(server.crashReports.size() - 1), "UTF-8");
		assertEquals(true, upload.contains("filename=KTG.stacktrace") && upload.contains("map not ready"));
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
