/*
 * Handler that keeps the sliding layout and uses the creating thread's Looper.
 */
package com.torbetra.tourguide.korea.view;

import android.os.Handler;

class TitleBarHandler extends Handler {
	final KTGSlidingLayout titleBar;
	
	TitleBarHandler(KTGSlidingLayout titleBar) {
		this.titleBar = titleBar;
	}
}
