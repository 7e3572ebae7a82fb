/*
 * Shows a dialog holding a CircleProgressView spinner and an optional message. It dismisses the
 * dialog either on request or when a 10-second TimeoutTimer runs out. The dialog is built once and
 * reused until dismissDialog clears it.
 */
package com.torbetra.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class LoadingDialog 
{		
	Dialog dialog = null;	
	private Context context;
	private CircleProgressView progressView;		
	/**
	 * 10-second timeout ticking each second; a tick cancels it once the dialog has been dismissed.
	 */
	CountDownTimer timeoutTimer = new TimeoutTimer(this, 10000, 1000);
	
	public LoadingDialog(Context context)
	{
		this.context = context;
	}
	
	public void dismissDialog() 
	{
		if (dialog != null && progressView != null)
		{
			progressView.stop();
			dialog.dismiss();
			dialog = null;
		}
	}

	public void show(boolean isTransparent, int size ,String text ) 
	{
		if (dialog == null)
		{
			dialog = new Dialog(context);

			
			if (isTransparent)
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			else
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			
			// Spinner with stroke and ring widths of 25, speed of 5 degrees per frame and no frame
			// delay.
			progressView = new CircleProgressView(context,25, 25, 5, 0,
					0xaa339bb9, 60, 14, 0xff222222);

			progressView.reset();
			progressView.start();
			ViewGroup.LayoutParams lp;
			lp = new ViewGroup.LayoutParams(size, size);
			// The no-title feature must be requested before any content view is added.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.addContentView(progressView, lp);
			
			TextView textView = new TextView(context);
			if(!text.equals(""))
			{
				
				textView.setText(text);
				textView.setTextColor(Color.WHITE);
				textView.setGravity(Gravity.CENTER_VERTICAL);
				// Left padding equal to the spinner size places the message to the right of it.
				textView.setPadding(size, 0, 0, 0);
				lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size);
				dialog.addContentView(textView, lp);
				dialog.setCancelable(false);	
			}
		}
		dialog.show();
		timeoutTimer.start();
	}
}
