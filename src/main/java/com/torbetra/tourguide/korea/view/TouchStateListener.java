/*
 * Two touch callbacks, each given the view and its MotionEvent.
 */
package com.torbetra.tourguide.korea.view;

import android.view.MotionEvent;
import android.view.View;

public interface TouchStateListener {
	public void onTouchInListener(View view, MotionEvent event);
	public void onTouchInOutListener(View view, MotionEvent event);
}
