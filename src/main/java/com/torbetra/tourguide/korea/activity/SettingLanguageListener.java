package com.torbetra.tourguide.korea.activity;

import android.view.View;

/**
 * The language row click handler; every click opens the activity's language picker through
 * showLanguageDialog.
 */
class SettingLanguageListener implements View.OnClickListener {
	final SettingActivity activity;
	SettingLanguageListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLanguageDialog();
	}
}
