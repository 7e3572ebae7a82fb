/*
 * Animation callback that makes the mask layer visible at animation start if the sliding layout
 * has touch enabled.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;
import android.view.animation.Animation;

import com.torbetra.platform.callback.AnimationCallback;

class ShowSubtitleAnimListener implements AnimationCallback {
	final KTGSlidingLayout titleBar;
	
	ShowSubtitleAnimListener(KTGSlidingLayout titleBar) {
		this.titleBar = titleBar;
	}
	
	@Override
	public void animationStart(Animation animation) {
		// Otherwise the mask is left as it is; the end and repeat callbacks are empty.
		if (this.titleBar.touchEnabled) {
			this.titleBar.maskLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void animationEnd(Animation animation) {
	}

	@Override
	public void animationRepeat(Animation animation) {
	}
}
