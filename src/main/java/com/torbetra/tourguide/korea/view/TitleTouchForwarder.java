/*
 * Passes every touch on the title to the layout's inLayoutListener, if set, and returns false so
 * the touch is not consumed and other handlers still get it.
 */
package com.torbetra.tourguide.korea.view;

import android.view.MotionEvent;
import android.view.View;

class TitleTouchForwarder implements View.OnTouchListener {
	final KTGSlidingLayout titleBar;
	
	TitleTouchForwarder(KTGSlidingLayout titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (this.titleBar.inLayoutListener != null) {
			this.titleBar.inLayoutListener.onTitleTouchListener(view, event);
		}
		
		return false;
	}
}
