package com.torbetra.tourguide.korea.activity;

import com.mocoplex.adlib.dlg.AdlibDialogAdListener;

/**
 * Reacts to the exit ad dialog of MainActivity2. The left button does nothing. The right button
 * finishes the activity, moves the task to the back, finishes again, and then kills the process by
 * its own pid.
 */
class MainActivity2ExitDialogListener implements AdlibDialogAdListener {
    final MainActivity2ExitCallback owner;
    MainActivity2ExitDialogListener( MainActivity2ExitCallback owner )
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
