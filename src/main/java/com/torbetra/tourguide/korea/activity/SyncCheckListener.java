/*
 * Settings checkbox listener that copies every change of its box onto checkBox3 and checkBox4, so
 * both follow it whether it is checked or unchecked.
 */
package com.torbetra.tourguide.korea.activity;

import com.torbetra.platform.control.CheckBoxListener;

class SyncCheckListener implements CheckBoxListener {
    final SettingActivity activity;

    SyncCheckListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(final boolean checked) {
        activity.checkBox3.setCheck(checked);
        activity.checkBox4.setCheck(checked);
    }
}
