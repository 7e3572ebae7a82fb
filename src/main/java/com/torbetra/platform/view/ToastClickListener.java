/*
 * Click handler that forwards a tap on the toast's view to that toast's ToastListener.
 */
package com.torbetra.platform.view;

import android.view.View;

class ToastClickListener implements View.OnClickListener
{
	final CustomToast toast;
	ToastClickListener(CustomToast toast)
	{
		this.toast = toast;
	}
	
	@Override
	public void onClick(View v)
	{
		toast.listener.onToastClick();
	}
}
