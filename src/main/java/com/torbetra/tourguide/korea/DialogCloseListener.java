/*
 * Click handler that dismisses the owner's dialog, reading owner.dialog at click time rather than
 * when the handler is built.
 */
package com.torbetra.tourguide.korea;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
	final TourGuideManager owner;

	DialogCloseListener(TourGuideManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}
