/*
 * Click listener that asks the settings screen to load its full-screen interstitial ad.
 */
package com.torbetra.tourguide.korea.activity;

import android.view.View;

class SettingAdClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingAdClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.loadFullInterstitialAd();
    }
}
