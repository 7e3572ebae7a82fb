/*
 * Base LinearLayout for the in-app views; the constructor stores its context and activity in
 * static fields, which every instance shares.
 */
package com.torbetra.tourguide.korea.inview;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

/**
 * View 객체 Super 클래스
 * 
 *
 */
public class KTGSuperView extends LinearLayout{
	public static Context mContext;
	public static Activity mActivity;
	
	public KTGSuperView(Context context, Activity activity) {
		super(context);
		mContext = context;
		mActivity = activity;
	}

}
