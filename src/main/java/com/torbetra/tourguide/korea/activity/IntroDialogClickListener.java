package com.torbetra.tourguide.korea.activity;

import android.content.DialogInterface;

/**
 * A dialog click listener that keeps the intro activity, but its onClick ignores both the dialog
 * and the button index.
 */
class IntroDialogClickListener implements DialogInterface.OnClickListener {
    final IntroActivity activity;
    IntroDialogClickListener( IntroActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
