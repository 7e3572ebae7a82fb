package com.torbetra.tourguide.korea.activity;

import android.graphics.Color;

import com.torbetra.tourguide.korea.ExitPromptListener;
import com.torbetra.tourguide.korea.R;

/**
 * When the exit prompt reports false, shows the activity's ad dialog with cancel and exit labels,
 * a title, five button colours and a listener that ends the app on the right button. A true result
 * does nothing. Unlike MainExitCallback, this class has no two-second guard.
 */
class MainActivity2ExitCallback implements ExitPromptListener {
    final MainActivity2 activity;
    MainActivity2ExitCallback( MainActivity2 activity ) {
        this.activity = activity;
    }

    @Override
    public void onExitPromptChanged( boolean result) {
        if(!result ) {
            // These are five opaque ARGB colours, white and then four greys. showAdDialog decides
            // which part each slot colours.
            int[] buttonColors = new int[] {
                        Color.WHITE,
                        0xFFA8A8A8, 0xFF404040, 0xFF404040, 0xFFDFDFDF
                };
                activity.showAdDialog( 
                        activity.getResources()
                        .getString( R.string.dialog_cancel ),
                        activity.getResources()
                        .getString( R.string.dialog_exit ), 
                        activity.getResources()
                        .getString( R.string.dialog_title ), 
                        buttonColors,
                        new MainActivity2ExitDialogListener(this)
                        );
        }
    }
    
}
