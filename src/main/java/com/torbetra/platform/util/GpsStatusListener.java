/*
 * Watches GPS satellite status for a LocationHelper and gives up when too few satellites are seen.
 * On each satellite status event it counts the satellites reported and logs each one's
 * signal-to-noise ratio. If the count is under three, it sends (0, 0) to the callback and stops
 * locating.
 */
package com.torbetra.platform.util;

import android.annotation.SuppressLint;
import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.Iterator;

class GpsStatusListener implements GpsStatus.Listener {
	final LocationHelper helper;
	
	GpsStatusListener(LocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onGpsStatusChanged(int event) {
		switch (event) {
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:

			@SuppressLint("MissingPermission")
			GpsStatus status = helper.locationManager.getGpsStatus(null);
			Iterator<GpsSatellite> it = status.getSatellites().iterator();
			int count = 0;
			while (it.hasNext()) {
				GpsSatellite satellite = it.next();
				Logger.error("GPS " + satellite.getSnr());
				count++;
			}

			// fewer than three satellites is treated as no usable fix
			if (count < 3) {
				if (helper.callback != null) {
					helper.callback.onLocation(0, 0);
				}

				helper.stopLocating();
			}
			break;
		}
	}
}
