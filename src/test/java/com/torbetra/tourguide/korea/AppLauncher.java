package com.torbetra.tourguide.korea;

import com.torbetra.tourguide.korea.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, against the local stand-in server, as a launcher would,
 * and prints what the home screen shows. Run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	@Test
	public void launch() throws Exception {
		MainActivity home = LocalServer.startApp();
		System.out.println("Stand-in server: " + System.getProperty("ktg.server"));
		System.out.println("Device id and version: " + TourGuideManager.getInstance().getDeviceId() + ", " + TourGuideManager.getInstance().getAppVersion());
		System.out.println("Home screen shows:");
		for (String text : LocalServer.texts(home))
			System.out.println("  " + text);
	}
}
