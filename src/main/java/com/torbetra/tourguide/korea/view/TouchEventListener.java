/*
 * Callback pair for the start and end of a touch on a view.
 */
package com.torbetra.tourguide.korea.view;

import android.view.MotionEvent;
import android.view.View;

public interface TouchEventListener {
	public void onTouchDown(View view, MotionEvent event);
	public void onTouchUp(View view, MotionEvent event);
}
