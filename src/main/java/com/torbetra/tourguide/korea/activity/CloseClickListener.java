/*
 * Click listener that closes the detail screen by finishing the DetailInfoActivity it was built
 * with, whatever view was clicked.
 */
package com.torbetra.tourguide.korea.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final DetailInfoActivity activity;

    CloseClickListener(final DetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
