/*
 * Forwards the release of a touch on a main item to the owning layout's select listener, with the
 * content id and type stored on that view; touch-down is ignored.
 */
package com.torbetra.tourguide.korea.view;

import android.view.MotionEvent;
import android.view.View;

class ModeItemViewListener implements TouchEventListener {
	final ModeSelectLayout owner;
	
	ModeItemViewListener(ModeSelectLayout modeSelectLayout) {
		this.owner = modeSelectLayout;
	}

	@Override
	public void onTouchDown(View view, MotionEvent event) {
	}

	@Override
	public void onTouchUp(View view, MotionEvent event) {

		if (this.owner.itemSelectListener != null) {
			// The view must be a MainItemLayout, or the cast throws ClassCastException.
			this.owner.itemSelectListener.onSelectListener(((MainItemLayout)view).getContentId(), ((MainItemLayout)view).getContentType());
		}
	}
}
