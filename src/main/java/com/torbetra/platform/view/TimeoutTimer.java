/*
 * Countdown that dismisses its LoadingDialog when time runs out, and cancels itself early on any
 * tick after a dismissal has cleared the dialog field.
 */
package com.torbetra.platform.view;

import android.os.CountDownTimer;

class TimeoutTimer extends CountDownTimer
{
	final LoadingDialog dialog;

	TimeoutTimer(LoadingDialog dialog, long millisInFuture,	long countDownInterval) 
	{
		super(millisInFuture, countDownInterval);
		this.dialog = dialog;
	}

	@Override
	public void onFinish() 
	{
		dialog.dismissDialog();
	}

	@Override
	public void onTick(long millisUntilFinished) 
	{
		if( dialog.dialog == null)
			dialog.timeoutTimer.cancel(); 
	}
};
