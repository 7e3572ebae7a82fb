/*
 * Checks app start-up in two ways. One is startApp's path to a home screen filled from the local
 * server. The other is a location update that arrives only after IntroActivity is set up. The
 * second test sets no last known location, enables both providers and then simulates a GPS update.
 * TourGuideManager can then only get its map x from a listener still registered after start.
 */
package com.torbetra.tourguide.korea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;

import com.torbetra.tourguide.korea.activity.IntroActivity;
import com.torbetra.tourguide.korea.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsAtTheHomeScreenFilledFromTheServer() throws Exception {
		MainActivity home = LocalServer.startApp();
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		// most viewed, most liked, nearby, by area, attraction areas, festivals
		assertEquals(6, pager.getAdapter().getCount());
		List<String> texts = LocalServer.texts(home);
		// the nearest place to the device and the first province, as the server has them
		assertTrue(texts.toString(), texts.contains("City Hall Hotel"));
		assertTrue(texts.toString(), texts.contains("Seoul"));
		// texts keeps only shown views, so this checks that no Settings label is visible on the
		// first screen.
		assertTrue(texts.toString(), !texts.contains("Settings"));
	}

	@Test
	public void aFixThatComesAfterTheStartIsTaken() throws Exception {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLocationEnabled(true);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// The activity is set up before any location exists, so nothing can be read at start.
		Robolectric.buildActivity(IntroActivity.class).setup();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(35.1587);
		fix.setLongitude(129.1604);
		shadowOf(manager).simulateLocation(fix);
		LocalServer.waitFor(() -> true);
		// getMapX must equal the update's longitude exactly, with a delta of 0.
		assertEquals(129.1604, TourGuideManager.getInstance().getMapX(), 0);
	}
}
