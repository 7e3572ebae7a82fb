/*
 * Checks for a connected mobile or Wi-Fi link, then runs each GET request on a RequestTask, or
 * reports the missing link straight to the ResponseCallback set through setListener. It also holds
 * one optional LoadingDialog that callers show and dismiss. Static helpers build the GET
 * connection and replace the process-wide HTTPS socket factory.
 */
package com.torbetra.platform.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torbetra.platform.callback.ResponseCallback;
import com.torbetra.platform.view.LoadingDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class NetworkSender {

	private Context context = null;
	private LoadingDialog progressDialog = null;
	ResponseCallback listener = null;
		
	public NetworkSender(Context context) {		
		this.context = context;		
	}
	
	/**
	 * Builds the request without connecting it: the caller's getResponseCode or getInputStream
	 * opens it, with 10-second connect and read timeouts.
	 */
	public static HttpURLConnection openGetConnection(String url) throws IOException
	{
		URL u = new URL(url);
		HttpURLConnection con = (HttpURLConnection) u.openConnection();
		con.setDoInput(true);
		con.setDoOutput(false);
		con.setUseCaches(true);
		con.setRequestMethod("GET");
		con.addRequestProperty("Content-Type", "text/xml; charset=utf-8");
		con.setConnectTimeout(10000);
		con.setReadTimeout(10000);  
		
		return con;
	}

	/**
	 * Replaces the default socket factory for every later HttpsURLConnection in the process; any
	 * failure is only printed, and the earlier factory stays in place.
	 */
	public static void installTrustManager() 
	{
		try {
			final TrustManager[] certs = new TrustManager[] { new DefaultTrustManager()};
		    SSLContext ctx = SSLContext.getInstance("TLS");
		    ctx.init(null, certs, new SecureRandom());
		    HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	public void dismissProgress()
	{
		if(progressDialog != null)
		{
			progressDialog.dismissDialog();
		}		
		progressDialog = null;
	}

	public void setListener(ResponseCallback listener) {
		this.listener = listener;
	}

	public void showProgress(boolean useTransparent) 
	{
		showProgress(useTransparent, "");
	}
	public void showProgress(boolean useTransparent,String message)
	{
		// A dialog that is already showing is kept, so repeated calls do not stack spinners; 150
		// is the spinner size.
		if(progressDialog == null){
			progressDialog = new LoadingDialog(context);
			progressDialog.show(useTransparent, 150, message);
		}
	}

	public boolean sendRequest(int message_type,String url) 
	{
		return sendRequest(message_type, url, null);
	}
	
	public boolean sendRequest(int message_type,String url,String eventData) {
		if (isNetworkAvailable()) {
			// The strings become RequestTask parameters in the order type, address, event data,
			// and the type is parsed back to an int on delivery.
			new RequestTask(this).execute(String.valueOf(message_type),url,eventData);
			return true;
		} else {
			listener.OnNetworkStateEvent(message_type, false);
			return false;
		}
	}

	public boolean isNetworkAvailable() 
	{
		ConnectivityManager connectivityManager 
		     = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean isMobile = false;
		if(mobileInfo != null)
		{
			isMobile = mobileInfo.isConnected();
		}
		
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean isWifi = wifiInfo != null && wifiInfo.isConnected();
		// Only mobile and Wi-Fi are checked, so a link of any other type counts as unavailable.
		return isMobile || isWifi;
	}
}
