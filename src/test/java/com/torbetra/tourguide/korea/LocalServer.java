package com.torbetra.tourguide.korea;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import standin.TourServer;

/**
 * The stand-in server for the tests, started once and pointed at by the app's ktg.server setting,
 * and a wait that runs the main looper until the app's background requests have come back.
 */
public final class LocalServer {
	private static TourServer server;

	public static synchronized TourServer start() throws Exception {
		if (server == null) {
			server = new TourServer(new File("stubs/standin"), 0);
			System.setProperty("ktg.server", server.getUrl());
		}
		return server;
	}

	/** The device's last known place is Seoul City Hall. */
	public static void locateDevice() {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(37.5665);
		location.setLongitude(126.9780);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLocationEnabled(true);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
