/*
 * Sets the response flag so the timeout task stays idle, then tells the owner an ad arrived.
 */
package com.torbetra.tourguide.korea.ad;

import net.daum.adam.publisher.AdView.OnAdLoadedListener;

class AdamLoadListener implements OnAdLoadedListener {
	final SubAdlibAdViewAdam owner;

	AdamLoadListener(SubAdlibAdViewAdam owner) {
		this.owner = owner;
	}

	@Override
	public void OnAdLoaded() {
		owner.adResponded = true;
		owner.gotAd();
	}
}
