package com.torbetra.tourguide.korea.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdView;
import com.mocoplex.adlib.SubAdlibAdViewCore;

/**
 * The AdMob banner behind adlib: asks AdMob for an ad and drops the view when no answer comes in time.
 */
public class SubAdlibAdViewAdmob extends SubAdlibAdViewCore {
	AdView adView;
	boolean adResponded;

	public SubAdlibAdViewAdmob(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void query() {
		adResponded = false;
		if (adView == null) {
			adView = new AdView(getContext());
			adView.setAdListener(new AdmobListener(this));
			addView(adView);
		}
		adView.loadAd();
		postDelayed(new AdmobTimeoutTask(this), 3000);
	}
}
