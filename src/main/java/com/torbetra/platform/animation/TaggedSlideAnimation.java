/*
 * A translate animation like the plain slide-in. It additionally stores a tag string, leaves the
 * view's margins untouched and clears itself from the view when it ends. The constructor applies a
 * 300 ms duration, accelerate-decelerate easing and no fill-after, then starts the animation on
 * the given view at once. Start, repeat and end events are forwarded to the optional callback.
 */
package com.torbetra.platform.animation;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.torbetra.platform.callback.AnimationCallback;

public class TaggedSlideAnimation   extends TranslateAnimation implements Animation.AnimationListener {
		private View view;
		int position;
		AnimationCallback listener;
		String tag;

		public TaggedSlideAnimation(LinearLayout view, int position,String tag, int FromXType,
									float FromXValue, int ToXType, float ToXValue, int FromYType,
									float FromYValue, int ToYType, float ToYValue,
									AnimationCallback listener) {
			super(FromXType, FromXValue, ToXType, ToXValue, FromYType, FromYValue,
					ToYType, ToYValue);
			this.tag =tag;
			this.view = view;
			this.position= position;

			setDuration(300);
			setFillAfter(false);
			setInterpolator(new AccelerateDecelerateInterpolator());
			setAnimationListener(this);

			// The animation is started before listener is assigned on the next line.
			view.startAnimation(this);
			this.listener = listener;

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Detaches the finished animation from the view before the callback runs, so the
			// callback sees the view with no animation attached.
			view.clearAnimation();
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
