/*
 * Obtains a position fix through the Android LocationManager and reports it to a LocationCallback.
 * startLocating first registers the GPS status listener. It then requests network updates and
 * reports any cached network fix. Only when no such fix exists does it request GPS updates and
 * report a cached GPS fix. When a cached fix is reported, or no provider is enabled, it calls
 * stopLocating, which removes both listeners. The package-visible fields are state shared with
 * GpsStatusListener and LocationUpdateListener, and (0, 0) is the value sent when there is no fix.
 */
package com.torbetra.platform.util;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.torbetra.platform.callback.LocationCallback;

public class LocationHelper {
	Context context = null;
	LocationCallback callback = null;
	LocationManager locationManager;
	double longitude = 0;
	double latitude = 0;
	String address = "";

	/**
	 * Built around this helper so it can reach the location manager and the callback; the same
	 * instance must be passed to remove as was passed to add.
	 */
	private final GpsStatus.Listener gpsListener = new GpsStatusListener(this);

	LocationListener locationListener = new LocationUpdateListener(this);

	public LocationHelper(Context context) {
		this.context = context;
	}

	/**
	 * Does nothing until startLocating has set locationManager, and may run several times during
	 * one start.
	 */
	public void stopLocating() {
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
			try {
				locationManager.removeGpsStatusListener(gpsListener);
			} catch (UnsupportedOperationException e) {
				Logger.error(e.getMessage());
			}
		}
	}

	public void setCallback(LocationCallback callback) {
		this.callback = callback;
	}

	public void startLocating() {
		try {
			locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			// Android 12 and later refuse the GPS status listener; locating goes on without it.
			try {
				locationManager.addGpsStatusListener(gpsListener);
			} catch (UnsupportedOperationException e) {
				Logger.error(e.getMessage());
			}

			boolean isGps = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean isNetwork = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			Location lastGpsLocation = null;
			Location lastNetworkLocation = null;

			// With both providers off, (0, 0) is reported at once and no updates are requested.
			if (!isGps && !isNetwork) {
				if (callback != null) {
					callback.onLocation(0, 0);
				}

				stopLocating();
			} else {
				if (isNetwork) {
					// Asks for updates at most every 1000 ms, and only after a move of 10 metres.
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, 1000, 10,
							locationListener);

					if (locationManager != null) {
						lastNetworkLocation = locationManager
								.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						
						if (lastNetworkLocation != null) {
				            // Stored in the shared fields that LocationUpdateListener checks; once
				            // both are non-zero, it repeats them instead of taking new fixes.
				            latitude = lastNetworkLocation.getLatitude();
				            longitude = lastNetworkLocation.getLongitude();

				            if (callback != null) {
								callback.onLocation(longitude, latitude);
							}

							stopLocating();
						}
					} else {
						if (callback != null) {
							callback.onLocation(0, 0);
						}

						stopLocating();
					}
				}

				if (isGps) {
					// GPS is tried only when no cached network fix was found; otherwise that
					// network fix is reported here a second time.
					if (lastNetworkLocation == null) {
						locationManager.requestLocationUpdates(
								LocationManager.GPS_PROVIDER, 1000, 10,
								locationListener);

						if (locationManager != null) {
							lastGpsLocation = locationManager
									.getLastKnownLocation(LocationManager.GPS_PROVIDER);
							
							// With no cached GPS fix, the updates requested just above report the
							// first fix.
							if (lastGpsLocation != null) {
								if (callback != null) {
									callback.onLocation(
											lastGpsLocation.getLongitude(),
											lastGpsLocation.getLatitude());
								}

								stopLocating();
							}
						}
					} else {
						if (callback != null) {
							callback.onLocation(
									lastNetworkLocation.getLongitude(),
									lastNetworkLocation.getLatitude());
						}

						stopLocating();
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a missing location permission, is only logged; the callback is
			// not told.
			Logger.error(e.getMessage() == null ? "GPS failed" : e.getMessage());
		}
	}
}
