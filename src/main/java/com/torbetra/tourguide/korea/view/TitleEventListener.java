/*
 * Callbacks the sliding layout's listeners forward to: touches on the title, on either title
 * button, and toast touches.
 */
package com.torbetra.tourguide.korea.view;

import android.view.MotionEvent;
import android.view.View;

public interface TitleEventListener {
	public void onTitleTouchListener(View view, MotionEvent event);
	
	public void onToastTouchListener();
	
	public void onTitleLeftBtnTouchListener(View view, MotionEvent event);
	
	public void onTitleRightBtnTouchListener(View view, MotionEvent event);
}
