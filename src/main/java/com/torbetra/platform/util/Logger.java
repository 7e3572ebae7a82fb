package com.torbetra.platform.util;

import android.util.Log;

/**
 * Tags are "TuTu" or "TuTu:" plus the given tag. In verbose mode each message gets a
 * "Class.method: " prefix for its caller.
 */
public class Logger {
	public static boolean enabled = true;
	public static boolean verbose = false;
	public static String tag = "TuTu";

	public static void debug(String message) {
		if (enabled) {
			if (verbose) {
				Log.d(tag, formatMessage(message));
			} else {
				Log.d(tag, message);
			}
		}
	}

	public static void debug(String tag_, String message) {
		if (enabled) {
			if (verbose) {
				Log.d(tag + ":" + tag_, formatMessage(message));
			} else {
				Log.d(tag + ":" + tag_, message);
			}
		}
	}

	public static void info(String message) {
		if (enabled) {
			if (verbose) {
				Log.i(tag, formatMessage(message));
			} else {
				Log.i(tag, message);
			}
		}
	}

	public static void info(String tag_, String message) {
		if (enabled) {
			if (verbose) {
				Log.i(tag + ":" + tag_, formatMessage(message));
			} else {
				Log.i(tag + ":" + tag_, message);
			}
		}
	}

	public static void error(String message) {
		if (enabled) {
			if (verbose) {
				Log.e(tag, formatMessage(message));
			} else {
				Log.e(tag, message);
			}
		}
	}

	public static void error(String tag_, String message) {
		if (enabled) {
			if (verbose) {
				Log.e(tag + ":" + tag_, formatMessage(message));
			} else {
				Log.e(tag + ":" + tag_, message);
			}
		}
	}

	/**
	 * Index 4 holds only when this is called straight from one of Logger's log methods; adding a
	 * wrapper shifts the frame. For example, com.torbetra.Foo.bar logging "x" gives "Foo.bar: x".
	 */
	protected static String formatMessage(String message) {
		if (message == null) {
			message = "";
		}

		// frame 4 is the code that called the logging method
		String fullClassName = Thread.currentThread().getStackTrace()[4]
				.getClassName();
		String className = fullClassName.substring(fullClassName
				.lastIndexOf(".") + 1);
		String methodName = Thread.currentThread().getStackTrace()[4]
				.getMethodName();
		return className + "." + methodName + ": " + message;
	}
}
