/*
 * Delivers every message posted to a TuTuActivity's handler to that activity's current callback,
 * and drops messages while no callback is set.
 */
package com.torbetra.platform.view;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler
{
    final TuTuActivity activity;

    ActivityHandler(TuTuActivity owner)
    {
        activity = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if(activity.callback != null)
        {
            activity.callback.onHandleMessage(msg);
        }
    }

};
