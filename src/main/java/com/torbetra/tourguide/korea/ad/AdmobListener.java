/*
 * Forwards the ad view's events to its owner and to the mediation config. A load or a failure sets
 * the response flag that the timeout task checks. A load also reports an impression, and leaving
 * the app counts as a click.
 */
package com.torbetra.tourguide.korea.ad;

import com.google.android.gms.ads.AdListener;
import com.mocoplex.adlib.AdlibConfig;

class AdmobListener extends AdListener {
	final SubAdlibAdViewAdmob owner;

	AdmobListener(SubAdlibAdViewAdmob owner) {
		this.owner = owner;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		owner.adResponded = true;
		owner.failed();
	}

	@Override
	public void onAdLeftApplication() {
		// clk
		AdlibConfig.getInstance().bannerClk(owner);
	}

	@Override
	public void onAdLoaded() {
		owner.adResponded = true;
		owner.queryAd();
		owner.gotAd();
		AdlibConfig.getInstance().bannerImp(owner);
	}

	@Override
	public void onAdOpened() {
	}
}
