package com.torbetra.tourguide.korea.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.mocoplex.adlib.SubAdlibAdViewCore;

import net.daum.adam.publisher.AdView;

/**
 * The Ad@m banner behind adlib: asks Ad@m for an ad and fails it when no answer comes in time.
 */
public class SubAdlibAdViewAdam extends SubAdlibAdViewCore {
	AdView adView;
	boolean adResponded;

	public SubAdlibAdViewAdam(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void query() {
		adResponded = false;
		if (adView == null) {
			adView = new AdView(getContext());
			adView.setClientId("YOUR_ADAM_CLIENT_ID");
			adView.setOnAdLoadedListener(new AdamLoadListener(this));
			adView.setOnAdFailedListener(new AdamFailListener(this));
			addView(adView);
		}
		adView.resume();
		postDelayed(new AdamTimeoutTask(this), 3000);
	}
}
