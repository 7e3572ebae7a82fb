/*
 * Callback for either a picked content entry or a picked category type.
 */
package com.torbetra.tourguide.korea.view;

public interface ModeSelectListener {
	public void onSelectListener(String contentId, String contentType);
	public void onSelectTypeListener(int type);
}
