/*
 * LocationCallback that copies each reported position into the manager's package-visible mapX and
 * mapY, where getMapX and getMapY read it. Addresses are ignored.
 */
package com.torbetra.tourguide.korea;

import com.torbetra.platform.callback.LocationCallback;
import com.torbetra.platform.util.Logger;

class MapPositionListener implements LocationCallback {
	final TourGuideManager manager;
	MapPositionListener(TourGuideManager manager) {
		this.manager = manager;
	}

	@Override
	public void onLocation(double x, double y) {
		Logger.info("appdev mapX = " + x + ", mapY = " + y);
		manager.mapX = x;
		manager.mapY = y;
	}

	@Override
	public void onAddress(String address) {

	}
}
