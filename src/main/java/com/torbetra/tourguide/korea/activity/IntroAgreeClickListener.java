/*
 * Handles the agree button of the intro dialog. INIT_LOCATION is saved as true only when the
 * checkbox is ticked. Then the dialog is dismissed and the intro goes on at step 10. An unticked
 * box leaves the stored value unchanged.
 */
package com.torbetra.tourguide.korea.activity;

import android.view.View;
import android.widget.CheckBox;

class IntroAgreeClickListener implements View.OnClickListener {
    final IntroActivity activity;
    private final CheckBox checkBox;
    IntroAgreeClickListener( IntroActivity activity, CheckBox checkBox )
    {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v)
    {
        if( this.checkBox.isChecked() )
        {
            activity.appManager.getPrefs().putBoolean("INIT_LOCATION", true);
            activity.appManager.getPrefs().commit();
        }

        activity.appManager.dismissDialog();
        activity.runStep( 10 );
    }
}
