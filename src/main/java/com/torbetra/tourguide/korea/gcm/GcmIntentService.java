/*
 * Turns GCM callbacks into app actions. onMessage logs the "msg" extra and shows it as a
 * notification that opens MainActivity. For RECEIVE intents it also posts a MessageRunnable with
 * msg and extra to the handler. onRegistered builds an ApiUrlBuilder for the resolved language and
 * sends the registration id to the server through the shared network sender. The handler is
 * created in onStartCommand, so onMessage needs that call to have run first.
 */
package com.torbetra.tourguide.korea.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gcm.GCMBaseIntentService;
import com.torbetra.platform.util.Logger;
import com.torbetra.tourguide.korea.ApiUrlBuilder;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.activity.MainActivity;

public class GcmIntentService extends GCMBaseIntentService {

	private Handler handler;
	private ApiUrlBuilder urlBuilder = null;

	/**
	 * Builds a notification with the launcher icon, msg as both ticker and body, the app name as
	 * title and the current time, then posts it; tapping it starts MainActivity.
	 */
	private static void showNotification(Context context, String msg) {
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.ic_launcher, msg, when);
		String title = context.getString(R.string.app_name);

		Intent notificationIntent = new Intent(context, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward, closing activities
		// above it, instead of starting another copy.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

		notification.setLatestEventInfo(context, title, msg, intent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// Fixed id 0 makes each new message replace the previous notification rather than add
		// another one.
		notificationManager.notify(0, notification);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		String mess = intent.getStringExtra("msg");
		Logger.error("getmessage", "getmessage:" + mess);

		showNotification(context, mess);
		
		// Only this action also forwards msg and extra to the handler, joined as "msg, extra", for
		// example "hello, null" when extra is absent.
		if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			String msg = intent.getStringExtra("msg");
			String extra = intent.getStringExtra("extra");

			Logger.debug("GCMBaseIntentService", "onMessage (msg):" + msg);
			Logger.debug("GCMBaseIntentService", "onMessage (extra):" + extra);

			handler.post(new MessageRunnable(this, msg + ", " + extra));
		}
	}

	@Override
	protected void onError(Context context, String errorId) {

	}

	@Override
	protected void onRegistered(Context context, String id) {
		String language = TourGuideManager.getInstance().resolveLanguage(context);
		urlBuilder = new ApiUrlBuilder(context, language);
		// 5003 identifies the GCM registration request
		TourGuideManager.getInstance().getNetworkSender()
				.sendRequest(5003, urlBuilder.getGcmRegisterUrl(id, language));
		Logger.error("GcmIntentService", "onRegistered id = " + id);
	}

	@Override
	protected void onUnregistered(Context context, String id) {
		Logger.error("GcmIntentService", "\ufffd\uc823\u5ac4\uacd5\ub9ba\ufffd\ubfc0\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e.");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The Handler binds to the looper of the thread running onStartCommand, the service's main
		// thread, so runnables posted from onMessage run there; it is recreated on every start.
		handler = new Handler();
		return super.onStartCommand(intent, flags, startId);
	}
}
