package com.torbetra.tourguide.korea;

/**
 * Robolectric creates this in KTGApplication's place (the name "Test" + the application's): the
 * host's part of a new process, done before the app's own onCreate reads the device and settings.
 */
public class TestKTGApplication extends KTGApplication {
	@Override
	public void onCreate() {
		LocalServer.newProcess(this);
		super.onCreate();
	}
}
