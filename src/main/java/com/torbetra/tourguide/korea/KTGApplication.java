/*
 * Process-wide setup. On create it stores the device id and a version string in the
 * TourGuideManager singleton, then installs a CrashReporter as the default uncaught-exception
 * handler with a log folder and an upload address. The other lifecycle callbacks only log and pass
 * on to the superclass.
 */
package com.torbetra.tourguide.korea;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Environment;

import com.torbetra.platform.util.AppUtils;
import com.torbetra.platform.util.Logger;

public class KTGApplication extends Application{
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Logger.debug("appdev", "KTGApplication onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}
	@Override
	public void onCreate() {
		TourGuideManager.getInstance().setDeviceId(AppUtils.getUniqueId(this));
		// Name and code are joined with an underscore, so version name 1.2 and code 5 give 1.2_5.
		TourGuideManager.getInstance().setAppVersion(AppUtils.getVersionName(this) + "_" + AppUtils.getVersionCode(this));

		Logger.debug("appdev", "KTGApplication onCreate");

        // Crash logs go to a KTG_Log folder under external storage.
        final String LOG_DIR_PATH = Environment.getExternalStorageDirectory().toString() + "/KTG_Log";
    	Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    	// install the crash reporter only once
    	if (defaultHandler == null || !(defaultHandler instanceof CrashReporter))
    		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(LOG_DIR_PATH, AppUtils.toLocalServer("http://reports.example:8000/KTG/Trace/upload_db.php")));

		super.onCreate();
	}
	@Override
	public void onLowMemory() {
		Logger.debug("appdev", "KTGApplication onLowMemory");
		super.onLowMemory();
	}
	@Override
	public void onTerminate() {
		Logger.debug("appdev", "KTGApplication onTerminate");
		super.onTerminate();
	}
}
