/*
 * Dialog button listener that closes the clicked dialog with dismiss, whichever button was
 * pressed, and changes nothing else.
 */
package com.torbetra.tourguide.korea.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final SettingEmailListener owner;

    DismissDialogListener(final SettingEmailListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
