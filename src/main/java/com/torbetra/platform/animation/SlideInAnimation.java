/*
 * A translate animation that configures and starts itself inside its constructor. It runs for 300
 * ms with accelerate-decelerate easing and is not kept after it ends. Before starting, it zeroes
 * the view's left and right margins. It registers itself as its own listener and forwards start,
 * repeat and end events to an optional AnimationCallback.
 */
package com.torbetra.platform.animation;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbetra.platform.callback.AnimationCallback;

public class SlideInAnimation extends TranslateAnimation implements
		Animation.AnimationListener {
	private View view;
	int position;
	AnimationCallback listener;

	/**
	 * The translate arguments are passed straight to TranslateAnimation, and the view starts
	 * animating before this constructor returns.
	 */
	public SlideInAnimation(LinearLayout view, int position, int FromXType,
			float FromXValue, int ToXType, float ToXValue, int FromYType,
			float FromYValue, int ToYType, float ToYValue,
			AnimationCallback listener) {
		super(FromXType, FromXValue, ToXType, ToXValue, FromYType, FromYValue,
				ToYType, ToYValue);
		this.view = view;
		this.position= position;

		setDuration(300);
		setFillAfter(false);
		setInterpolator(new AccelerateDecelerateInterpolator());
		setAnimationListener(this);

		// The cast needs the view to sit in a RelativeLayout. Clearing both margins makes the
		// slide start from the view's unmargined position.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.view.getLayoutParams();
		params.rightMargin = 0;
		params.leftMargin = 0;
		this.view.setLayoutParams(params);
		this.view.requestLayout();
		this.view.startAnimation(this);
		this.listener = listener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// A null listener is allowed; the event is then simply dropped.
		if (listener != null) {
			listener.animationEnd(animation);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		if (listener != null) {
			listener.animationRepeat(animation);
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (listener != null) {
			listener.animationStart(animation);
		}
	}
}
