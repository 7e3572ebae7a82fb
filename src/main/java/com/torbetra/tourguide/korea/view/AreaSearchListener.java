package com.torbetra.tourguide.korea.view;

/**
 * The area search's choices: a province or city picked in a spinner, and the search button with
 * both.
 */
public interface AreaSearchListener {
	public void onSelectAreaListener(String areaCode, String subAreaCode);

	public void onAreaSearchListener(String areaCode, String subAreaCode, String areaName, String subAreaName);
}
