package com.torbetra.tourguide.korea.view;

import android.view.View;

/**
 * Holds the owning layout only to read its selectedMode when a click arrives.
 */
class ModeClickListener implements View.OnClickListener {
	final ModeSelectLayout owner;
	ModeClickListener(ModeSelectLayout modeSelectLayout) {
		this.owner = modeSelectLayout;
	}
	
	// A click on the main item currently triggers no action
	@Override
	public void onClick(View v) {
		if (v.getId() != 1) {
			v.getId();
		}
		int mode = this.owner.selectedMode;
	}
}
