/*
 * Holds an intro activity for overlay callbacks, adding no methods of its own.
 */
package com.torbetra.tourguide.korea.activity;

import com.torbetra.tourguide.korea.OverlayCallback;

class IntroEventHandler implements OverlayCallback {
	final IntroActivity activity;

	IntroEventHandler(IntroActivity activity) {
		this.activity = activity;
	}

}
