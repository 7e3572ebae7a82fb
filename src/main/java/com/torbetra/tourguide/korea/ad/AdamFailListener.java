/*
 * Sets the response flag so the timeout task skips its own failure report, then tells the owner
 * the ad load failed.
 */
package com.torbetra.tourguide.korea.ad;

import net.daum.adam.publisher.AdView.OnAdFailedListener;
import net.daum.adam.publisher.impl.AdError;

class AdamFailListener implements OnAdFailedListener {
	final SubAdlibAdViewAdam owner;

	AdamFailListener(SubAdlibAdViewAdam owner) {
		this.owner = owner;
	}

	@Override
	public void OnAdFailed(AdError error, String message) {
		owner.adResponded = true;
		owner.failed();
	}
}
