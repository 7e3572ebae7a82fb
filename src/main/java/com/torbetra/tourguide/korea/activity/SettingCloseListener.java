package com.torbetra.tourguide.korea.activity;

import android.view.View;

/**
 * The close button handler; it only finishes the settings activity.
 */
class SettingCloseListener implements View.OnClickListener {
	final SettingActivity activity;
	SettingCloseListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
