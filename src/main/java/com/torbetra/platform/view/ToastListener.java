/*
 * Receives a notification when the user taps a CustomToast.
 */
package com.torbetra.platform.view;

public interface ToastListener 
{
	void onToastClick();
}
