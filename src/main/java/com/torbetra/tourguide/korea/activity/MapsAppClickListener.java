package com.torbetra.tourguide.korea.activity;

import android.view.View;

import com.torbetra.tourguide.korea.KakaoShare;

/**
 * The Maps button: a click hands the whole commonInfo to share.openMap.
 */
class MapsAppClickListener implements View.OnClickListener {
    final DetailInfoActivity activity;
    private final KakaoShare share;

    MapsAppClickListener(final DetailInfoActivity activity, final KakaoShare share) {
        this.activity = activity;
        this.share = share;
    }

    @Override
    public void onClick(final View view) {
        share.openMap(activity.commonInfo);
    }
}
