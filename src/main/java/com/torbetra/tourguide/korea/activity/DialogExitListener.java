package com.torbetra.tourguide.korea.activity;

import android.content.DialogInterface;

/**
 * The start-up notice's button: closes the app for an exit notice, else start-up goes on at step 5.
 */
class DialogExitListener implements DialogInterface.OnClickListener {
    final IntroActivity activity;
    final boolean isExit;

    DialogExitListener(IntroActivity activity, boolean isExit) {
        this.activity = activity;
        this.isExit = isExit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (isExit) {
            activity.moveTaskToBack(true);
            activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            activity.runStep(5);
        }
    }
}
