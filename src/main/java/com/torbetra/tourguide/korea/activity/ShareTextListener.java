/*
 * Shares the shown place as plain text through KakaoShare.shareToLine.
 */
package com.torbetra.tourguide.korea.activity;

import android.view.View;

import com.torbetra.tourguide.korea.KakaoShare;
import com.torbetra.tourguide.korea.R;

class ShareTextListener implements View.OnClickListener {
    final DetailInfoActivity activity;
    private final KakaoShare share;

    ShareTextListener(final DetailInfoActivity activity, final KakaoShare share) {
        this.activity = activity;
        this.share = share;
    }

    @Override
    public void onClick(final View view) {
        final String title = activity.getResources().getString(R.string.app_name);
        // The message is the app name in brackets, then the place title with no space between
        // them, a newline, and the overview; for example, "[App]Palace", newline, "Overview text".
        final StringBuilder message = new StringBuilder();
        message.append("[").append(title).append("]");
        message.append(activity.commonInfo.title);
        message.append("\n");
        message.append(activity.commonInfo.overview);
        share.shareToLine(message.toString());
    }
}
