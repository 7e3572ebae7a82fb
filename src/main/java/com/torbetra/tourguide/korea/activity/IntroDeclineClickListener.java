/*
 * Handles the decline button of the intro dialog. INIT_LOCATION is saved as false only when the
 * checkbox is ticked. Then the intro goes on at step 11, and the dialog is dismissed after that
 * step has started.
 */
package com.torbetra.tourguide.korea.activity;

import android.view.View;
import android.widget.CheckBox;

class IntroDeclineClickListener implements View.OnClickListener {
    final IntroActivity activity;
    private final CheckBox checkBox;
    IntroDeclineClickListener( IntroActivity activity, CheckBox checkBox )
    {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v)
    {
        if ( this.checkBox.isChecked() )
        {
            activity.appManager.getPrefs().putBoolean("INIT_LOCATION", false);
            activity.appManager.getPrefs().commit();
        }

        activity.runStep( 11 );
        activity.appManager.dismissDialog();
    }
}
