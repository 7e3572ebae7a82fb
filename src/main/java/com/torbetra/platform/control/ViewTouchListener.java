/*
 * Receives the outcome of a finished touch on a TuTuImageView: a tap or a cancel.
 */
package com.torbetra.platform.control;

import android.view.MotionEvent;
import android.view.View;

public interface ViewTouchListener {
	public void onTap(View view, MotionEvent event);
	public void onCancel(View view, MotionEvent event);
}
