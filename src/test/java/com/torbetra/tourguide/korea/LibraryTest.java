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
