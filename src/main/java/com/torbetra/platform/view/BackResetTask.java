/*
 * Timer task that clears backPending, which closes the activity's two-second window for a second
 * back press.
 */
package com.torbetra.platform.view;

import java.util.TimerTask;

class BackResetTask extends TimerTask
{
    final TuTuActivity activity;

    BackResetTask(TuTuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() 
    {
        activity.backPending = false;
    }
}
