package com.torbetra.tourguide.korea.activity;

import android.view.View;

import com.torbetra.tourguide.korea.KakaoShare;

/**
 * Despite the class name, a click hands the whole commonInfo to dataSource.openMap.
 */
class SaveItemListener implements View.OnClickListener {
    final DetailInfoActivity activity;
    private final KakaoShare dataSource;

    SaveItemListener(final DetailInfoActivity activity, final KakaoShare dataSource) {
        this.activity = activity;
        this.dataSource = dataSource;
    }

    @Override
    public void onClick(final View view) {
        dataSource.openMap(activity.commonInfo);
    }
}
