package com.torbetra.tourguide.korea.ad;

/**
 * Fails the ad only if no load or fail callback has arrived.
 */
class AdamTimeoutTask implements Runnable {
	final SubAdlibAdViewAdam owner;

	AdamTimeoutTask(SubAdlibAdViewAdam owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// no response from the ad view yet: stop it and report failure
		if (!owner.adResponded) {
			if (owner.adView != null)
				owner.adView.pause();
			owner.failed();
		}
	}
}
