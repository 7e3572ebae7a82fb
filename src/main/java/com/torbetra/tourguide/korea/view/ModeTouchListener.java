/*
 * Maps a tap on one of the category icons to a type number and reports it to the owning layout's
 * select listener, if one is set.
 */
package com.torbetra.tourguide.korea.view;

import android.view.MotionEvent;
import android.view.View;

import com.torbetra.platform.control.ViewTouchListener;

class ModeTouchListener implements ViewTouchListener {
	final ModeSelectLayout owner;
	ModeTouchListener(ModeSelectLayout modeSelectLayout) {
		this.owner = modeSelectLayout;
	}
	@Override
	public void onTap(View v, MotionEvent event) {
		int viewId = v.getId();
		int type = 0;
		// Ids 1001 to 1008 become types 1 to 8, e.g. 1005 gives 5; any other id leaves type 0,
		// which is still reported.
		switch (viewId) {
		case 1001:
			type = 1;
			break;
		case 1002:
			type = 2;
			break;
		case 1003:
			type = 3;
			break;
		case 1004:
			type = 4;
			break;
		case 1005:
			type = 5;
			break;
		case 1006:
			type = 6;
			break;
		case 1007:
			type = 7;
			break;
		case 1008:
			type = 8;
			break;
		default:
			break;
		}

		if (this.owner.itemSelectListener != null) {
			this.owner.itemSelectListener.onSelectTypeListener(type);
		}
	}

	@Override
	public void onCancel(View sender, MotionEvent event) {
	}
}
