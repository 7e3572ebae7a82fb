package com.torbetra.platform.util;

/**
 * The app's short name, as its crash log files are named.
 */
public class AppInfo {
	public static String getName() {
		return "KTG";
	}
}
