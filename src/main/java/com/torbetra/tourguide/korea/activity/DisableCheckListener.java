/*
 * Settings checkbox listener: unchecking its box also unchecks checkBox2, while checking it leaves
 * checkBox2 as it is.
 */
package com.torbetra.tourguide.korea.activity;

import com.torbetra.platform.control.CheckBoxListener;

class DisableCheckListener implements CheckBoxListener {
    final SettingActivity activity;

    DisableCheckListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(boolean checked) {
        if (!checked)
            this.activity.checkBox2.setCheck(checked);
    }
}
