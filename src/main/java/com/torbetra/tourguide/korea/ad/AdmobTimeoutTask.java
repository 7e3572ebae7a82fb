package com.torbetra.tourguide.korea.ad;

class AdmobTimeoutTask implements Runnable {
	final SubAdlibAdViewAdmob owner;

	AdmobTimeoutTask(SubAdlibAdViewAdmob owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// no response from the ad view yet: report failure and drop the view
		if (!owner.adResponded) {
			owner.failed();
			// Detach, destroy and drop the silent view; the null check allows a missing view.
			if (owner.adView != null) {
				owner.removeView(owner.adView);
				owner.adView.destroy();
				owner.adView = null;
			}

			owner.adResponded = false;
		}
	}
}
