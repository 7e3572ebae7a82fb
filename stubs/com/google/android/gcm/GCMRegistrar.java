// Stand-in for the GCM client's GCMRegistrar (push is not rebuilt): the id is kept on the device, and
// register() makes one and delivers it to the app's service as the push service would.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.UUID;

public final class GCMRegistrar {
	static final String PREFS = "com.google.android.gcm";

	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("regId", "");
	}

	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent(GCMBaseIntentService.REGISTRATION).setPackage(context.getPackageName());
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
		if (services.isEmpty()) {
			return;
		}
		intent.setClassName(context, services.get(0).serviceInfo.name);
		intent.putExtra("registration_id", "stand-in-" + UUID.randomUUID());
		context.startService(intent);
	}
}
