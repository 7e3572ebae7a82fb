/*
 * Drives the CircleProgressView animation: each message redraws the view and, while running,
 * advances progress and queues the next frame after frameDelay ms.
 */
package com.torbetra.platform.view;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler {
	final CircleProgressView view;

	AnimationHandler(CircleProgressView owner) {
		view = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		view.invalidate();
		if (view.running) {
			view.progress += view.speed;
			// With speed 5, progress goes 355, then 360, then 365 is reset to 0.
			if (view.progress > 360)
				view.progress = 0;
			view.animHandler.sendEmptyMessageDelayed(0, view.frameDelay);
		}
	}

};
