package com.torbetra.tourguide.korea.activity;

import android.graphics.Color;

import com.torbetra.tourguide.korea.ExitPromptListener;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;

/**
 * When the exit prompt reports false, opens the exit ad dialog at most once per two-second window.
 * A call inside the window only shows a message in the title bar. A true result does nothing.
 */
class MainExitCallback implements ExitPromptListener {
    final MainActivity activity;
    MainExitCallback( MainActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onExitPromptChanged( boolean result) {
        if(!result ) {
            long currentTime = System.currentTimeMillis();
            // With lastBackPressTime at 10000, a call at 11500 fails the test because 11500 is not
            // above 12000, so it only shows the title bar message. A call at 12500 passes, stores
            // the time and opens the dialog.
            if (currentTime > ( activity.lastBackPressTime + 2000L ) ) {
                activity.lastBackPressTime = System.currentTimeMillis();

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
                        new MainExitDialogListener(this)
                        );
            } else {
                // The text and the value 2 are passed to setTitleBarLabel as they stand.
                TourGuideManager.getInstance().setTitleBarLabel( "잠시후 다시 시도하세요.", 2 );
            }
        }
    }
}
