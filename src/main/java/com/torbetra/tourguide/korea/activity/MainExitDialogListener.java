package com.torbetra.tourguide.korea.activity;

import com.mocoplex.adlib.dlg.AdlibDialogAdListener;

/**
 * Reacts to the exit ad dialog of MainActivity. Cancel does nothing. OK finishes the activity,
 * sends the task to the back, finishes again and kills its own process.
 */
class MainExitDialogListener implements AdlibDialogAdListener {
    final MainExitCallback owner;
    MainExitDialogListener( MainExitCallback owner )
    {
        this.owner = owner;
    }

    @Override
    public void onLeftClicked() {
        //cancel
    }

    @Override
    public void onRightClicked() {
        //ok
        // System 실쟁종료
        owner.activity.finish();
        owner.activity.moveTaskToBack( true );
        owner.activity.finish();
        android.os.Process.killProcess( android.os.Process.myPid() );
    }
}
