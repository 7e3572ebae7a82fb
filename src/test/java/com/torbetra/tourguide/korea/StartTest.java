package com.torbetra.tourguide.korea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torbetra.tourguide.korea.activity.IntroActivity;
import com.torbetra.tourguide.korea.activity.MainActivity;
import com.torbetra.tourguide.korea.gcm.GcmIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsAtTheHomeScreen() throws Exception {
		LocalServer.start(); LocalServer.locateDevice(); org.robolectric.shadows.ShadowLog.stream = System.out;
		RuntimeEnvironment.getApplication().getSharedPreferences("KTG", 0).edit().putBoolean("INIT_LOCATION", true).commit();
		final IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		LocalServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(GcmIntentService.class, registration).create().startCommand(0, 1);
		LocalServer.waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
		Intent main = shadowOf(intro).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		LocalServer.waitFor(() -> true);
	}
}
