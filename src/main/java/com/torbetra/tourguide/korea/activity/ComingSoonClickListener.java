/*
 * Click listener for features that are not built yet: each click shows a short CustomToast with a
 * fixed Korean "feature in preparation" message.
 */
package com.torbetra.tourguide.korea.activity;

import android.view.View;
import android.widget.Toast;

import com.torbetra.platform.view.CustomToast;

class ComingSoonClickListener implements View.OnClickListener {
    final DetailInfoActivity activity;

    ComingSoonClickListener(final DetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        String message = "기능 준비중입니다.";
        // The toast uses the detail activity's context field, and no state changes, so repeated
        // clicks show repeated toasts.
        CustomToast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
    }
}
