/*
 * Records an uncaught exception's stack trace by writing it to a file under a log directory and
 * posting it as a form to a server, then hands the exception on to the handler that was the
 * default when the reporter was built. uncaughtException drives both steps, and each one is
 * skipped when its directory or URL is null. The device id and app version in the post come from
 * the TourGuideManager singleton.
 */
package com.torbetra.tourguide.korea;

import com.torbetra.platform.util.AppInfo;
import com.torbetra.platform.util.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;
    private String logDir;
    private String serverUrl;

    public CrashReporter(String logDir, String serverUrl) {
        this.logDir = logDir;
        this.serverUrl = serverUrl;
        // This is captured at construction, so the reporter has to be created before it is
        // installed as the default handler; otherwise it would capture itself and call itself
        // again.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    private void saveToFile(String stackTrace, String fileName) {
        try {
            File file = new File(logDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            // The file name is fixed for each app and FileWriter without an append flag truncates,
            // so each crash overwrites the previous trace.
            BufferedWriter writer = new BufferedWriter(new FileWriter(logDir + "/" + fileName));
            try {
                writer.write(stackTrace);
                writer.flush();
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postToServer(String stackTrace, String fileName) {
    	DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(serverUrl);
        
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        nameValuePairs.add(new BasicNameValuePair("userid", TourGuideManager.getInstance().getDeviceId()));
        nameValuePairs.add(new BasicNameValuePair("version", TourGuideManager.getInstance().getAppVersion()));
        nameValuePairs.add(new BasicNameValuePair("filename", fileName));
        nameValuePairs.add(new BasicNameValuePair("stacktrace", stackTrace));

        try {
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            String result = httpclient.execute(httppost, new BasicResponseHandler());
            Logger.info("crashlog", "KTGApplication =" + result);
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
            // Shutting down the connection manager releases the client's connections whether the
            // post succeeded or threw.
            httpclient.getConnectionManager().shutdown();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        String appName = AppInfo.getName();

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        exception.printStackTrace(printWriter);
        String stackTrace = stringWriter.toString();
        printWriter.close();

        String fileName = appName + ".stacktrace";

        if (logDir != null) {
            saveToFile(stackTrace, fileName);
        }
        if (serverUrl != null) {
            // Android refuses network calls on the main thread, where most crashes happen.
            Thread upload = new Thread() {
                @Override
                public void run() {
                    postToServer(stackTrace, fileName);
                }
            };
            upload.start();
            try {
                // Joining keeps the crashing thread waiting until the post finishes, so the report
                // is sent before the previous handler runs.
                upload.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Passing the exception on keeps the platform's normal crash handling after reporting.
        defaultHandler.uncaughtException(thread, exception);
    }

}
