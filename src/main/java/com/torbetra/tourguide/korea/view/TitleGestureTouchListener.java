/*
 * While clicks are enabled, a touch toggles the first shown panel, checked in order left, right,
 * top, bottom, and consumes the event only in that case.
 */
package com.torbetra.tourguide.korea.view;

import android.view.MotionEvent;
import android.view.View;

class TitleGestureTouchListener implements View.OnTouchListener {
	final KTGSlidingLayout titleBar;
	
	TitleGestureTouchListener(KTGSlidingLayout titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean isInside = false;
		if (this.titleBar.clickEnabled) {
			if (this.titleBar.isLeftShown) {
				this.titleBar.toggleLeftPanel();
				isInside = true;
			} else if (this.titleBar.isRightShown) {
				this.titleBar.toggleRightPanel();
				isInside = true;
			} else if (this.titleBar.isTopShown) {
				this.titleBar.toggleTopPanel();
				isInside = true;
			} else if (this.titleBar.isBottomShown) {
				this.titleBar.toggleBottomPanel();
				isInside = true;
			}
		}
		// True stops further handling of this touch; false lets it go on, e.g. when clicks are
		// disabled or no panel is shown.
		return isInside;
	}
}
