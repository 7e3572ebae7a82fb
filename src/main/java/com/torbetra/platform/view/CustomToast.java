/*
 * Builds a toast from the inflated toast layout and sets its message text. It pins the toast to
 * the bottom across the full width, offset y from the bottom, and reports taps on it to a
 * ToastListener.
 */
package com.torbetra.platform.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torbetra.platform.LayoutIds;
import com.torbetra.platform.ViewIds;

public class CustomToast extends Toast
{
	ToastListener listener;
	public CustomToast(Context context, Activity activity, String msg, int duration, int y)
	{
		super(context);
		LayoutInflater inflater = activity.getLayoutInflater();
		View toastRoot = inflater.inflate(LayoutIds.toast_layout, null);

		ImageView imgCustomToast = (ImageView) toastRoot.findViewById(ViewIds.imgCustomToast);

		TextView txtCustomToast = (TextView)toastRoot.findViewById(ViewIds.txtCustomToast);
		txtCustomToast.setText(msg);
	  
		setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL,0, y);      
		setDuration(duration);
		setView(toastRoot);
		
		// Taps go to the listener given by setListener, which must be set before the toast is
		// shown.
		toastRoot.setOnClickListener(new ToastClickListener(this));
	}
	
	public void setListener(ToastListener l)
	{
		listener = l;
	}

    
}
