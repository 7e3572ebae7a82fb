package com.torbetra.tourguide.korea.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The "Link" button of a link notice: opens the app's page in the market.
 */
class DialogLinkOkListener implements DialogInterface.OnClickListener {
    final IntroActivity activity;

    DialogLinkOkListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
