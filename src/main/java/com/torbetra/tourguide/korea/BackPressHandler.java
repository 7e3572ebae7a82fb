/*
 * Turns back presses into a two-step exit. A press more than two seconds after the last recorded
 * one reports false to the listener, and a press within two seconds reports true.
 */
package com.torbetra.tourguide.korea;

import android.app.Activity;
import android.widget.Toast;

public class BackPressHandler {
    private Activity activity;
    /**
     * Start of the current two-second window. The 0 start means the first press always opens a
     * window, and a confirming press leaves it unchanged.
     */
    private long lastBackPressTime = 0;
    private Toast toast;

    ExitPromptListener listener;

    public BackPressHandler(Activity activity, ExitPromptListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    // a second press within two seconds confirms the exit
    public void onBackPressed() {
        if (System.currentTimeMillis() > lastBackPressTime + 2000) {
            lastBackPressTime = System.currentTimeMillis();
            if (listener != null) {
            	listener.onExitPromptChanged(false);
            }
            return;
        } else if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
        	if (listener != null) {
        		listener.onExitPromptChanged(true);
            }

            if (toast != null) {
            	toast.cancel();
            }

            return;
        }
    }
}
