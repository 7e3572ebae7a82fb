/*
 * Callback that receives two string codes when an area is chosen.
 */
package com.torbetra.tourguide.korea.view;

public interface AreaSelectListener {
	public void onSelectArea(String adCode, String ctCode);
}
