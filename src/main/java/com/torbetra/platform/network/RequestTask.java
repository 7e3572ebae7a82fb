/*
 * Performs one GET on a worker thread and keeps the body, request id and event data in fields,
 * then hands them to the owner's listener on the UI thread. A body containing a resultCode element
 * is routed by that code. A missing body, from a non-200 status or an exception, is reported as
 * error code 0.
 */
package com.torbetra.platform.network;

import android.os.AsyncTask;

import com.torbetra.platform.util.AppUtils;
import com.torbetra.platform.util.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;

class RequestTask extends AsyncTask<String, Void, Object>
{
	final NetworkSender owner;

	String response = null;
	String requestId = null;
	String extra = null;

	RequestTask(NetworkSender sender)
	{
		owner = sender;
	}
	
	/**
	 * Parameters are request type, address and optional event data, as packed by
	 * NetworkSender.sendRequest.
	 */
	protected HttpResponse fetch(String...param) 
	{
		try {
			requestId = param[0];

			if(param[2] != null)
				extra = param[2];
			
		    Logger.debug("Addr : " + param[1]);

			HttpURLConnection con = NetworkSender.openGetConnection(param[1]);
			NetworkSender.installTrustManager();

			int responseCode = con.getResponseCode();
			if(responseCode == HttpURLConnection.HTTP_OK)
			{
				InputStream inStream = con.getInputStream();
				response = AppUtils.readStream(inStream);
				
			} else 
			{
				Logger.error("ktgServerData responseCode = " + responseCode);
			}
		} catch(Exception e) {
			Logger.debug("ktgServerData Exception:"+e);
			System.out.println(e);
		}
		// The result is always null; the response field carries the outcome to deliverResult.
		return null;
	}
	
	protected void deliverResult(HttpResponse result) 
	{		
		if(owner.listener != null)
		{
			if(response == null)
			{
				owner.listener.OnErrorResponseEvent(0, Integer.parseInt(requestId), response, extra);
			}
			else if (response.indexOf("<resultCode>") > 0)
			{
				// 12 is the length of the opening tag, so a body like
				// <r><resultCode>7</resultCode></r> yields 7 and goes to the error event.
				String resultCodeText = response.substring(response.indexOf("<resultCode>") + 12, response.indexOf("</resultCode>"));
				int resultCode = Integer.parseInt(resultCodeText);
				if(resultCode == 0)
				{
					owner.listener.OnResponseEvent(Integer.parseInt(requestId), response, extra);
				} 
				else 
				{
					owner.listener.OnErrorResponseEvent(resultCode, Integer.parseInt(requestId), response, extra);
				}
			} 
			else 
			{
				owner.listener.OnResponseEvent(Integer.parseInt(requestId), response, extra);
			}		
		}		
	}
	
	@Override
	protected Object doInBackground(String... params) {
		return fetch(params);
	}
	
    @Override
    protected void onPostExecute(Object result) 
    {
        deliverResult((HttpResponse)result);
    }
}
