/*
 * Animation callback that hides the sliding layout's bottom panel and its mask layer at animation
 * start, with empty end and repeat callbacks.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;
import android.view.animation.Animation;

import com.torbetra.platform.callback.AnimationCallback;

class HideRowTwoAnimListener implements AnimationCallback {
	final KTGSlidingLayout titleBar;
	
	HideRowTwoAnimListener(KTGSlidingLayout titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public void animationStart(Animation animation) {
		// Hiding happens at the start, not in animationEnd, which does nothing.
		this.titleBar.bottomPanel.setVisibility(View.GONE);
		this.titleBar.maskLayout.setVisibility(View.GONE);
	}

	@Override
	public void animationEnd(Animation animation) {
	}

	@Override
	public void animationRepeat(Animation animation) {
		
	}
}
