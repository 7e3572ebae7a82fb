package com.torbetra.platform.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public class AppUtils {
    public static int dipToPx(Context context, int dip) {
        Resources resource = context.getResources();
        DisplayMetrics metrics = resource.getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dip, metrics);
    }
    
    public static String readStream(InputStream stream) {
		if (stream == null) {
			return null;
		}

		StringBuilder sb = new StringBuilder();

		try (BufferedReader br = new BufferedReader(new InputStreamReader(
					stream, "UTF-8"), 8192)) {
			String line = null;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String urlEncode(String value) {
		value = htmlToText(value);

		if (value != null) {
			if (value.contains("'")) { 
				value = value.replaceAll("\\'", "\\\\\\'"); 
			}
			while (value.indexOf("<br>") != -1) { value = value.replaceAll("<br>", ""); };
			while (value.indexOf("<BR>") != -1) { value = value.replaceAll("<BR>", ""); };
			while (value.indexOf("KT&G") != -1) { value = value.replaceAll("KT&G", "KTNG"); }; 
			while (value.indexOf("&") != -1) { value = value.replaceAll("&", "and"); };
			while (value.indexOf("\u00b7") != -1) { value = value.replaceAll("\u00b7", ""); };
		}

		String tmpString = value;
		try {
			if (value == null || value.equals("null")) {
				tmpString = "";
			} else {
				tmpString = URLEncoder.encode(value, "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tmpString;
	}
	
	public static String buildInsertSql(String keyword, String schemaName,
			String tableName, Map dataList) {
		String sql = "";

		sql += keyword;
		sql += " `" + escapeIdentifier(schemaName) + "`";
		sql += ".";
		sql += "`" + escapeIdentifier(tableName) + "`";
		sql += " (";

		String field = "";
		String fieldValues = "";
		for (String key : (Set<String>) dataList.keySet()) {
			if (field.equals("") && fieldValues.equals("")) {
				field += "`";
				fieldValues += "'";
			} else {
				field += "`, `";
				fieldValues += "', '";
			}

			field += escapeIdentifier(key);
			fieldValues += escapeLiteral(dataList.get(key));
		}

		sql += field;
		sql += "`) VALUES (";
		sql += fieldValues;
		sql += "')";

		return sql;
	}

	private static String escapeIdentifier(String name) {
		return String.valueOf(name).replace("`", "``");
	}

	private static String escapeLiteral(Object value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
	}
	
	public static void savePreference(Context context, String key, String value) {
		SharedPreferences prefer = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefer.edit().putString(key, value).commit();
	}
	
	public static boolean isDebuggable(Context context) {
		return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
	}
	
	public static boolean hasPreference(Context context, String key) {
		SharedPreferences prefer = PreferenceManager
				.getDefaultSharedPreferences(context);
		String value = prefer.getString(key, null);
		if (value == null) {
			return false;
		}
		
		return true;
	}
	
	public static int scaleWidth(Context context, int value) {
		int screenWidth = ScreenUtil.getScreenWidth(context);
		return (int)((screenWidth  / 480f) * value);
	}
	
	public static int scaleHeight(Context context, int value) {
		int screenHeight = ScreenUtil.getScreenHeight(context);
		return (int)((screenHeight  / 800f) * value);
	}
	
	/**
	 * With the system property ktg.server set, e.g. "http://127.0.0.1:8000", the host of url is
	 * replaced by that server; unset, url stays as it is.
	 */
	public static String toLocalServer(String url) {
		String server = System.getProperty("ktg.server");
		return server == null || url == null ? url : url.replaceFirst("^https?://[^/]+", server);
	}

	public static String getPreference(Context context, String key) {
		SharedPreferences prefer = PreferenceManager
				.getDefaultSharedPreferences(context);
		String value = prefer.getString(key, null);
		return value;
	}
	
	public static String htmlToText(String html) {
		String buff = "";

		if (html != null) {
			buff = html.replaceAll("\\<.*?\\>","").replaceAll("\r","<br/>").replaceAll("<([bip])>.*?</\u0001>","").replaceAll("\n"," ").replaceAll("\"", "&quot;");
			buff = buff.replaceAll("<(.*?)\\>"," ").replaceAll("<(.*?)\\\n"," ").replaceFirst("(.*?)\\>", " ").replaceAll("&nbsp;"," ").replaceAll("&amp;"," ");
			buff = buff.replaceAll("\\<br.*?>","[br]").replaceAll("\\<a href='(.*?)'.*?>(.*?)\\<.*?>","[link='$1' desc='$2']").replaceAll("\\<.*?>","");
			buff = buff.replaceAll("\\[br\\]","<br\\>").replaceAll("\\[link='(.*?)' desc='(.*?)']","<a href=\"$1\">$2<\\a>");
			buff = Html.fromHtml(buff).toString();

		}
		return buff;
	}
	
	public static String getVersionName(Context context) {
        String version = "0.00";

        try {
        	PackageInfo pi = context.getPackageManager()
                      .getPackageInfo(context.getPackageName(), 0);
        	version = pi.versionName;
          } catch (PackageManager.NameNotFoundException e) {
          }
        
        return version;
	}
	
	public static int getVersionCode(Context context) {
        int version = 0;

        try {
        	PackageInfo pi = context.getPackageManager()
                      .getPackageInfo(context.getPackageName(), 0);
        	version = pi.versionCode;
          } catch (PackageManager.NameNotFoundException e) {
          }
        
        return version;
	}
	
	public static String getSystemLanguage(Context aContext) {
        String languageVal = aContext.getResources().getConfiguration().locale.getLanguage();
        
        Logger.info("getSystemLanguage = " + languageVal);
        return languageVal;
	}
	
	public static String getSystemCountry(Context aContext) {
        String countryVal = aContext.getResources().getConfiguration().locale.getCountry();

        Logger.info("getSystemCountry = " + countryVal);
        return countryVal;
	}
	
	@SuppressWarnings("rawtypes")
	public static String getUniqueId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		String serialNum = "";
		int sdk = Build.VERSION.SDK_INT;
		
		try {
			Class c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			serialNum = (String)get.invoke(c, "ro.serialno");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Logger.debug("getUniqueID getUniqueID = " + androidId);
			Logger.debug("getUniqueID serialNum("+sdk+") = " + serialNum);
		}
		
		return androidId + serialNum;
	}
}
