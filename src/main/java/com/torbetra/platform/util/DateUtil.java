package com.torbetra.platform.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date stamps that sort as text in time order, as the stores sort them.
 */
public class DateUtil {
	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
	}

	public static String getToday() {
		return getCurrentDate();
	}
}
