/*
 * Reads screen dimensions in pixels from a context's resources or an activity's display, and the
 * heights of the status and navigation bars from the platform's own dimension resources. Each
 * method stands alone and keeps no state.
 */
package com.torbetra.platform.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and the heights of the system bars, in pixels.
 */
public class ScreenUtil {
	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	/**
	 * Resource metrics follow the current configuration, so width and height trade places when the
	 * device rotates.
	 */
	public static int getScreenWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return getDisplayMetrics(context).heightPixels;
	}

	/** The height the activity's window has, the status bar included. */
	public static int getScreenHeight(Context context, Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	public static int getStatusBarHeight(Activity activity) {
		return getDimension(activity, "status_bar_height");
	}

	public static int getNavigationBarHeight(Activity activity) {
		return getDimension(activity, "navigation_bar_height");
	}

	private static int getDimension(Activity activity, String name) {
		Resources resources = activity.getResources();
		// getIdentifier returns 0 when the platform defines no dimen of that name, and this method
		// turns that into a height of 0.
		int id = resources.getIdentifier(name, "dimen", "android");
		return id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}
}
