/*
 * Base activity that builds a full-screen relative layout with a translucent banner on top, logs
 * each lifecycle step, and routes handler messages and close events to an ActivityCallback. The
 * back key needs two presses within two seconds. The first press arms backPending and schedules
 * BackResetTask on a Timer, and the second notifies the callback and finishes. The finishing flag
 * keeps a close announced by the back key from being announced again by finish.
 */
package com.torbetra.platform.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torbetra.platform.util.AppUtils;
import com.torbetra.platform.util.Logger;

import java.util.Timer;

public class TuTuActivity extends Activity {
	private Context context;	
	private RelativeLayout rootLayout = null;
	private LinearLayout bannerLayout = null;
	
	protected String logTag = TuTuActivity.class.getSimpleName();
	/**
	 * Read by ActivityHandler on each message, and by finish and onBackPressed for close events.
	 */
	protected ActivityCallback callback = null;
	
	public static int defaultLevel = 2;
	
	private boolean exitProcessOnBack = false;
	
	protected boolean finishing = false;
	private boolean backToExitEnabled = true;
	/**
	 * Written on the Timer thread by BackResetTask and read on the UI thread in onBackPressed.
	 */
	boolean backPending = false;	
	private Timer backTimer = new Timer();
	Handler handler = new ActivityHandler(this);
    
	/**
	 * Relies on context being set, so it can run only after onCreate assigns it.
	 */
	private void initLayout() 
	{		
		rootLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(mainParams);		
		rootLayout.addView(createOverlay());
	    setContentView(rootLayout);
	}

	private View createOverlay() 
	{
		// A banner from an earlier call is emptied before it is replaced.
		if(bannerLayout != null) {
			bannerLayout.removeAllViews();
		}

		bannerLayout = new LinearLayout(getHostContext());
		// Full width, with a height of 50 scaled by AppUtils.scaleHeight.
		LinearLayout.LayoutParams scrParams = new LinearLayout.LayoutParams(
				   ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.scaleHeight(context, 50));
		bannerLayout.setLayoutParams(scrParams);
		// Alpha 100 out of 255 keeps the red band translucent.
		bannerLayout.setBackgroundColor(Color.argb(100, 255, 0, 0));
		return bannerLayout;
	}
	
	// context
	
	protected Context getHostContext() {
		return context;
	}

	// Toast
	
	public void showToast(String string) 
	{
		Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
	}
	
	// Activity
	
	protected void setFinishing(boolean finishing) {
		this.finishing = finishing;		
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	// Android Activity Life Cycle
	
	@Override
	public void finish() 
	{
		Logger.debug(TuTuActivity.class.getSimpleName(),logTag + "::" + "finish");
		// Both the flag and the callback are set before the framework finish, while the activity
		// is still active. A close that the back key already told the callback of is not told again.
		if(callback != null && !finishing) 
		{
			callback.onActivityClose();
		}
		setFinishing(true);
		super.finish();
	}
	
	@Override
	public void onBackPressed() 
	{
		Logger.debug(TuTuActivity.class.getSimpleName(),logTag + "::" + "onBackPressed");
		
		// With the double-press feature off, back behaves as in a plain activity.
		if(!backToExitEnabled) 
		{
			super.onBackPressed();
		} 
		else 
		{
			if(!backPending) 
			{ 
				// After 2000 ms BackResetTask clears the flag, so a second press later than that
				// counts as a new first press.
				backTimer.schedule(new BackResetTask(this), 2000);
				backPending = true;
				showToast("'뒤로'버튼을 한번 더 누르시면 종료됩니다.");
			} 
			else 
			{
				// Set before super.onBackPressed, whose default path calls finish.
				setFinishing(true);
				if(callback != null) 
				{
					callback.onActivityClose();
				}
				super.onBackPressed();
				if(exitProcessOnBack)
					System.exit(0);
			}
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Assigned first because initLayout and getHostContext read it.
		context = this;
		// Must be requested before initLayout calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initLayout();
		Logger.debug(TuTuActivity.class.getSimpleName() , logTag + "::" + "onCreate");
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Cancelling the Timer drops any pending BackResetTask and ends its thread.
		backTimer.cancel();
		Logger.debug(TuTuActivity.class.getSimpleName(),logTag + "::" + "onDestroy");
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		Logger.debug(TuTuActivity.class.getSimpleName(), logTag + "::" + "onPause");
	}
	
	@Override
	protected void onRestart() 
	{
		super.onRestart();
		Logger.debug(TuTuActivity.class.getSimpleName(), logTag + "::" + "onRestart");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Logger.debug(TuTuActivity.class.getSimpleName(), logTag + "::" + "onResume");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		Logger.debug(TuTuActivity.class.getSimpleName(), logTag + "::" + "onSaveInstanceState");
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		Logger.debug(TuTuActivity.class.getSimpleName(), logTag + "::" + "onStart");
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		Logger.debug(TuTuActivity.class.getSimpleName(), logTag + "::" + "onStop");
	}
	
	@Override
	protected void onUserLeaveHint() 
	{
		super.onUserLeaveHint();
		Logger.debug(TuTuActivity.class.getSimpleName(),logTag + "::" + "onUserLeaveHint");
	}	
	
}
