// Stand-in for the GCM client's GCMBaseIntentService: hands registration and message intents to the
// app's callbacks.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
	public static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

	protected GCMBaseIntentService() {
		super("GCMBaseIntentService");
	}

	protected abstract void onMessage(Context context, Intent intent);
	protected abstract void onError(Context context, String errorId);
	protected abstract void onRegistered(Context context, String registrationId);
	protected abstract void onUnregistered(Context context, String registrationId);

	@Override
	protected void onHandleIntent(Intent intent) {
		if (REGISTRATION.equals(intent.getAction())) {
			String id = intent.getStringExtra("registration_id");
			if (id != null) {
				getSharedPreferences(GCMRegistrar.PREFS, MODE_PRIVATE).edit().putString("regId", id).commit();
				onRegistered(this, id);
			} else if (intent.getStringExtra("error") != null) {
				onError(this, intent.getStringExtra("error"));
			} else {
				onUnregistered(this, intent.getStringExtra("unregistered"));
			}
		} else {
			// Any other action reaches onMessage here, where the real service passes only the
			// receive action and reports deleted messages through onDeletedMessages.
			onMessage(this, intent);
		}
	}
}
