// Stand-in for AdMob's AdView (ads are not rebuilt): every request ends in "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener != null) {
			post(new Runnable() {
				public void run() { listener.onAdFailedToLoad(ERROR_CODE_NO_FILL); }
			});
		}
	}

	public void destroy() {
		listener = null;
	}
}
