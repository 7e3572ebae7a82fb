package com.torbetra.tourguide.korea.view;

/**
 * Told which attraction area was chosen.
 */
public interface KTGViewMarker {
	public void onSelectAreaListener(String areaName, String areaCode, double areaLat, double areaLng, int categoryShopping);
}
