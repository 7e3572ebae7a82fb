/*
 * Receives the start, end and repeat events of an Android view animation.
 */
package com.torbetra.platform.callback;

import android.view.animation.Animation;

public interface AnimationCallback {
	public void animationStart(Animation animation);
	public void animationEnd(Animation animation);
	public void animationRepeat(Animation animation);
}
