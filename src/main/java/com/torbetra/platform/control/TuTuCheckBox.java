/*
 * An ImageView that acts as a checkbox by showing one of two drawables as its background. The
 * checked flag, both drawables and the listener are package-visible so that CheckBoxClickListener
 * can flip the state and repaint on each click. setCheck and setDrawables repaint directly and do
 * not notify the listener. The box starts unchecked, using the platform's checkbox drawables.
 */
package com.torbetra.platform.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TuTuCheckBox extends ImageView {
	boolean checked = false;
	Drawable uncheckedDrawable;
	Drawable checkedDrawable;
	CheckBoxListener checkListener;
	
	public TuTuCheckBox(Context context) {
		super(context);
		init();
	}

	public TuTuCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setEnabled(true);
		
		uncheckedDrawable = getResources().getDrawable(
				android.R.drawable.checkbox_off_background);
		checkedDrawable = getResources().getDrawable(
				android.R.drawable.checkbox_on_background);
		if (checked) {
			setBackground(checkedDrawable);
		} else {
			setBackground(uncheckedDrawable);
		}

		setOnClickListener(new CheckBoxClickListener(this));
	}

	/**
	 * Replaces both drawables and repaints at once with the one that matches the current state.
	 */
	public void setDrawables(Drawable unchecked, Drawable checked) {
		this.uncheckedDrawable = unchecked;
		this.checkedDrawable = checked;
		if (this.checked) {
			setBackground(checkedDrawable);
		} else {
			setBackground(this.uncheckedDrawable);
		}
	}
	
	public void setCheck(boolean check) {
		this.checked = check;
		if (this.checked) {
			setBackground(checkedDrawable);
		} else {
			setBackground(uncheckedDrawable);
		}
	}
	
	public void setOnCheckBoxListener(CheckBoxListener listener) {
		checkListener = listener;
	}
}
