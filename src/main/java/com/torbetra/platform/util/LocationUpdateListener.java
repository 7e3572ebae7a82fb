/*
 * Receives live location updates for a LocationHelper and stores the first non-zero fix in the
 * helper's fields before reporting it. It then reverse-geocodes that fix on a background thread
 * and sends the address to the same callback. Once both stored coordinates are non-zero, later
 * updates repeat the stored fix instead of the new one. When a provider is disabled, it reports
 * (0, 0) and stops locating.
 */
package com.torbetra.platform.util;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.io.IOException;
import java.util.List;

class LocationUpdateListener implements LocationListener {
	final LocationHelper helper;
	
	LocationUpdateListener(LocationHelper helper) {
		this.helper = helper;
	}
	
	public void reverseGeocode() {
		Geocoder geocoder = new Geocoder(helper.context);

		List<Address> addressList = null;
		try {
			addressList = geocoder.getFromLocation(helper.latitude, helper.longitude, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (addressList == null) {
			// A failed lookup leaves the literal "NULL" as the address, and the callback is not
			// called.
			helper.address = "NULL";

			Logger.error("getAddress mAddressStr1 : " + helper.address);
		} else {
			if (addressList.size() > 0) {
				Address address = addressList.get(0);
				if (address.getPostalCode() != null) {
					helper.address = address.getPostalCode();
				} else {
					helper.address = "";
				}
				// Null parts are appended as the text "null". For example, postal code 12345 and
				// locality Springfield give "12345Springfield ...", with no space between the two.
				helper.address += address.getLocality() + " "
					+ address.getSubLocality() + " "
					+ address.getThoroughfare() + " "
					+ address.getFeatureName();
			}

			if (helper.callback != null) {
				helper.callback.onAddress(helper.address);
			}

			Logger.debug("getAddress mAddressStr2 : " + helper.address);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// The check needs both coordinates to be non-zero, so a stored fix with either coordinate
		// at 0 is replaced by the next update.
		if (helper.longitude != 0 && helper.latitude != 0) {
			if (helper.callback != null) {
				helper.callback.onLocation(helper.longitude, helper.latitude);
			}
			
			return;
		}
		
		helper.latitude = location.getLatitude();
		helper.longitude = location.getLongitude();
		Logger.debug("onLocationChanged Location : "
				+ helper.longitude + ", " + helper.latitude);
						
		// The lookup blocks on the network, so it runs off the main thread.
		new Thread() {
			@Override
			public void run() {
				reverseGeocode();
			}
		}.start();
		
		if (helper.callback != null) {
			helper.callback.onLocation(helper.longitude, helper.latitude);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		if (helper.callback != null) {
			helper.callback.onLocation(0, 0);
		}
		helper.stopLocating();
	}

	@Override
	public void onProviderEnabled(String provider) {
		Logger.debug("onProviderEnabled provider = " + provider);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Logger.debug("onStatusChanged provider = " + provider);
	}
}
