/*
 * Dialog button listener that shuts the app down: it sends the intro activity's task to the back,
 * finishes that activity, then kills the app's own process.
 */
package com.torbetra.tourguide.korea.activity;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final IntroResponseListener owner;

    ExitDialogListener(final IntroResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        this.owner.activity.activity.moveTaskToBack(true);
        this.owner.activity.activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
