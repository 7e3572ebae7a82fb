/*
 * A title-bar button that tracks its own press state in order to swap text colors and report taps.
 * On down the text takes the pressed color. On up, cancel, or a move outside the view's bounds, it
 * returns to the normal color. On up, the ButtonTouchListener gets onTap if the touch stayed
 * inside and onCancel otherwise. The default colors are opaque black for normal and opaque white
 * for pressed.
 */
package com.torbetra.platform.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torbetra.platform.util.Logger;

public class TuTuTitleBarButton extends TuTuButton {

	private boolean pressed = false;
	private int normalTextColor = Color.argb(255, 0, 0, 0);
	private int pressedTextColor = Color.argb(255, 255, 255, 255);
	private ButtonTouchListener buttonListener;
	
	public TuTuTitleBarButton(Context context) {
		super(context);
		init();
	}

	public TuTuTitleBarButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {

	}

	/**
	 * Chainable setter that sets only the current text color, not the normal or pressed colors
	 * used on touch.
	 */
	public TuTuTitleBarButton withTextColor(int color) {
		setTextColor(color);
		return this;
	}

	public TuTuTitleBarButton withBackground(Drawable background) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			setBackgroundDrawable(background);
		} else {
			setBackground(background);
		}
		return this;
	}

	/**
	 * Only stores the colors; the visible text color changes on the next touch event, or through
	 * withTextColor.
	 */
	public void setTextColors(int normalColor, int pressedColor) {
		this.normalTextColor = normalColor;
		this.pressedTextColor = pressedColor;
	}

	@Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	pressed = true;
        	Logger.info("dev", "onTouchEvent ACTION_DOWN");
        	setTextColor(pressedTextColor);
			break;
        case MotionEvent.ACTION_UP:
        	Logger.info("dev", "onTouchEvent ACTION_UP");
        	setTextColor(normalTextColor);
        	
        	if (buttonListener != null) {
	        	if (pressed) {
					buttonListener.onTap(this, event);
	        	} else {
					buttonListener.onCancel(this, event);
	        	}
        	}
			break;
        case MotionEvent.ACTION_CANCEL:
        	Logger.info("dev", "onTouchEvent ACTION_CANCEL");
        	pressed = false;
        	setTextColor(normalTextColor);
			break;
        case MotionEvent.ACTION_MOVE:
        	float eventX = event.getX();
            float eventY = event.getY();
            
            float viewWidth = this.getWidth();
            float viewHeight= this.getHeight();
            // Edges count as outside: with a height of 48, a y of 0 or 48 clears pressed.
            if(eventX <=0 || eventX>=viewWidth || eventY<=0 || eventY>=viewHeight) {
            	Logger.info("dev", "onTouchEvent ITEM_OUT");
            	pressed = false;
            	setTextColor(normalTextColor);
            }
			break;
        }
		
        return super.onTouchEvent(event);
    }
    
	public void setOnButtonListener(ButtonTouchListener listener) {
		buttonListener = listener;
	}
}
