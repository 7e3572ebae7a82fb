package com.torbetra.tourguide.korea.adapter;

import android.widget.TextView;

/**
 * Caches a row's three TextViews in its tag so findViewById runs once per inflated row.
 */
class PointHolder {
	public TextView dateView;
	public TextView textView;
	public TextView pointView;
}
