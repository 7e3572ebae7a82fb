/*
 * Settings checkbox listener that unchecks checkBox2 whenever its own box is unchecked, and leaves
 * checkBox2 alone when the box is checked.
 */
package com.torbetra.tourguide.korea.activity;

import com.torbetra.platform.control.CheckBoxListener;

class DisableCheckListenerAlt implements CheckBoxListener {
    final SettingActivity activity;

    DisableCheckListenerAlt(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(final boolean checked) {
        if (!checked)
            this.activity.checkBox2.setCheck(checked);
    }
}
