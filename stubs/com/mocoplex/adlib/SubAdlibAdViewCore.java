// Stand-in for the adlib SDK's SubAdlibAdViewCore: the base of one ad network's banner view.
package com.mocoplex.adlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class SubAdlibAdViewCore extends RelativeLayout {
	public SubAdlibAdViewCore(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void query();

	/** Asks the network again. */
	public void queryAd() {
	}

	public void gotAd() {
		setVisibility(VISIBLE);
	}

	public void failed() {
		setVisibility(GONE);
	}
}
