/*
 * A tappable image tile: a RelativeLayout holding a full-size ImageView and a red badge TextView
 * pinned to the top-right corner. The badge stays hidden until setBadge is called. On touch down
 * the background takes the pressed color. On up, cancel, or a move outside the view's bounds, it
 * goes back to the normal color. On up, the ViewTouchListener gets onTap if the finger stayed
 * inside and onCancel otherwise. Both colors start at 0 until setColors is called.
 */
package com.torbetra.platform.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbetra.platform.drawable.ShapeDrawables;
import com.torbetra.platform.util.Logger;

@SuppressLint("NewApi")
public class TuTuImageView extends RelativeLayout {
    /**
     * Set on down and cleared on cancel or when a move leaves the bounds; up reads it to choose
     * between tap and cancel.
     */
    private boolean pressed = false;
    private Context context = null;
	private ImageView imageView = null;
	private TextView badgeView = null;
	private ViewTouchListener viewListener;
	private int normalColor;
	private int pressedColor;
	
	public TuTuImageView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public TuTuImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		// Without this, super.onTouchEvent would return false on down, and the later move and up
		// events of the gesture would not be delivered here.
		setClickable(true);
		
		imageView = new ImageView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		addView(imageView, params);
		
		badgeView = new TextView(context);
		// setBackground exists only from API 16, so older versions fall back to
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			badgeView.setBackgroundDrawable(ShapeDrawables.createGradientStrokeDrawable(
					Color.RED, Color.RED, 100, 1, Color.RED));
		} else {
			badgeView.setBackground(ShapeDrawables.createGradientStrokeDrawable(
					Color.RED, Color.RED, 100, 1, Color.RED));
		}
		badgeView.setPadding(10, 10, 10, 10);
		badgeView.setTextColor(Color.WHITE);
		params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.setMargins(0, 0, 10, 10);
		addView(badgeView, params);
		// Hidden until setBadge makes it visible.
		badgeView.setVisibility(View.GONE);
	}

	/**
	 * Applies the normal color right away and returns this so that calls can be chained.
	 */
	public TuTuImageView setColors(int normalColor, int pressedColor) {
		setBackgroundColor(normalColor);
		this.normalColor = normalColor;
		this.pressedColor = pressedColor;
		
		return this;
	}

	public void setBadgeTextSize(int unit, float size) {
		badgeView.setTextSize(unit, size);
	}
	
	@Override
	public boolean onTouchEvent(android.view.MotionEvent event) {
        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	pressed = true;
        	Logger.info("dev", "onTouchEvent ACTION_DOWN");
        	setBackgroundColor(pressedColor);
			break;
        case MotionEvent.ACTION_UP:
        	Logger.info("dev", "onTouchEvent ACTION_UP");
        	setBackgroundColor(normalColor);
        	
        	if (viewListener != null) {
	        	if (pressed) {
					viewListener.onTap(this, event);
	        	} else {
					viewListener.onCancel(this, event);
	        	}
        	}
			break;
        case MotionEvent.ACTION_CANCEL:
        	Logger.info("dev", "onTouchEvent ACTION_CANCEL");
        	pressed = false;
        	setBackgroundColor(normalColor);
			break;
        case MotionEvent.ACTION_MOVE:
        	float eventX = event.getX();
            float eventY = event.getY();
            
            float viewWidth = this.getWidth();
            float viewHeight= this.getHeight();
            // Both edges count as outside: with a width of 100, an x of 0 or 100 already clears
            // pressed.
            if(eventX <=0 || eventX>=viewWidth || eventY<=0 || eventY>=viewHeight) {
            	Logger.info("dev", "onTouchEvent ITEM_OUT");
            	pressed = false;
            	setBackgroundColor(normalColor);
            }
			break;
        }
		
        // The superclass keeps the standard click handling, and it returns true for a clickable
        // view, so the rest of the gesture keeps arriving.
        return super.onTouchEvent(event);
    }
    
	public void setBadge(int value) {
		setBadge(String.valueOf(value));
	}
	
	public void setBadge(String value) {
		badgeView.setVisibility(View.VISIBLE);
		badgeView.setText(value);
	}
	
	public void setImageResource(int resId) {
		imageView.setImageResource(resId);
	}
	
	public void setOnViewListener(ViewTouchListener listener) {
		viewListener = listener;
	}
}
