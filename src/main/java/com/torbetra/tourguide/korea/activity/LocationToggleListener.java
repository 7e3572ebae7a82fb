/*
 * Settings checkbox listener that stores the location choice both in
 * SettingActivity.locationEnabled and in the INIT_LOCATION preference. The intro response handler
 * reads that preference to choose its step.
 */
package com.torbetra.tourguide.korea.activity;

import com.torbetra.platform.control.CheckBoxListener;

class LocationToggleListener implements CheckBoxListener {
    final SettingActivity activity;

    LocationToggleListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(final boolean checked) {
        activity.locationEnabled = checked;
        activity.appManager.getPrefs().putBoolean("INIT_LOCATION", activity.locationEnabled);
        // commit writes the change at once.
        activity.appManager.getPrefs().commit();
    }
}
