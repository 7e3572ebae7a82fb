/*
 * On a tap of the right title button, toggles the panel chosen by the layout's rightState, then
 * passes the tap to inLayoutListener if set.
 */
package com.torbetra.tourguide.korea.view;

import android.view.MotionEvent;
import android.view.View;

import com.torbetra.platform.control.ButtonTouchListener;

class TitleRightButtonListener implements ButtonTouchListener {
	final KTGSlidingLayout titleBar;
	
	TitleRightButtonListener(KTGSlidingLayout titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public void onTap(View view, MotionEvent event) {
		// Same crossed mapping as the left button: LEFT toggles top, RIGHT bottom, TOP left,
		// BOTTOM right; an unmatched state skips the toggle but still forwards.
		if (this.titleBar.rightState == KTGSlidingLayout.STATE_LEFT) {
			this.titleBar.toggleTopPanel();
		} else if (this.titleBar.rightState == KTGSlidingLayout.STATE_RIGHT) {
			this.titleBar.toggleBottomPanel();
		} else if (this.titleBar.rightState == KTGSlidingLayout.STATE_TOP) { 
			this.titleBar.toggleLeftPanel();
		} else if (this.titleBar.rightState == KTGSlidingLayout.STATE_BOTTOM) {
			this.titleBar.toggleRightPanel();
		}
		
		if (this.titleBar.inLayoutListener != null) {
			this.titleBar.inLayoutListener.onTitleRightBtnTouchListener(view, event);
		}
	}

	@Override
	public void onCancel(View view, MotionEvent event) {
	}
}
