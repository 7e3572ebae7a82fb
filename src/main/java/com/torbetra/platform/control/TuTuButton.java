/*
 * A Button subclass that serves as the base of TuTuTitleBarButton; both constructors run the same
 * init step.
 */
package com.torbetra.platform.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TuTuButton extends Button {

	public TuTuButton(Context context) {
		super(context);
		init();
	}

	public TuTuButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {

	}
}
