/*
 * Hooks that a TuTuActivity forwards its handler messages and close events to.
 */
package com.torbetra.platform.view;

import android.os.Message;

public interface ActivityCallback
{
	void onHandleMessage(Message msg);
	void onActivityClose();
}
