package com.torbetra.tourguide.korea;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbetra.tourguide.korea.activity.IntroActivity;
import com.torbetra.tourguide.korea.activity.MainActivity;
import com.torbetra.tourguide.korea.gcm.GcmIntentService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import java.io.File;
import java.util.concurrent.Callable;

import standin.TourServer;

/**
 * The stand-in server for the tests, started once and pointed at by the app's ktg.server setting,
 * and a wait that runs the main looper until the app's background requests have come back.
 */
public final class LocalServer {
	private static TourServer server;
	/** The main screen's lifecycle, as Android drives it. */
	public static org.robolectric.android.controller.ActivityController<MainActivity> mainScreen;

	public static synchronized TourServer start() throws Exception {
		if (server == null) {
			server = new TourServer(new File("stubs/standin"), 0);
			System.setProperty("ktg.server", server.getUrl());
		}
		return server;
	}

	/** The uncaught exception that ended the app's process, as the runtime's own handler takes it. */
	public static Throwable processEnd;

	/**
	 * A new process on this device: none of the last run's state, the runtime's uncaught exception
	 * handler, the device's own id, and the stand-in server with the setting that points the app at it.
	 */
	static void newProcess(Context device) {
		try {
			java.lang.reflect.Field instance = TourGuideManager.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
			Thread.setDefaultUncaughtExceptionHandler((thread, e) -> processEnd = e);
			Settings.Secure.putString(device.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4086");
			start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The device's last known place is Seoul City Hall. */
	public static void locateDevice() {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(37.5665);
		location.setLongitude(126.9780);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLocationEnabled(true);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
	}

	/**
	 * Launches the app as its launcher does, with location use agreed before, runs the push
	 * service it starts, and follows it to the main screen.
	 */
	public static MainActivity startApp() throws Exception {
		locateDevice();
		RuntimeEnvironment.getApplication().getSharedPreferences("KTG", 0).edit().putBoolean("INIT_LOCATION", true).commit();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		final IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
		runStartedService();
		waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
		mainScreen = Robolectric.buildActivity(MainActivity.class, shadowOf(intro).getNextStartedActivity()).setup();
		waitFor(() -> true);
		return mainScreen.get();
	}

	/** Runs the service the app started, as Android would. */
	public static void runStartedService() throws Exception {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(GcmIntentService.class, intent).create().startCommand(0, 1);
	}

	/** A finger's tap on a view: down, then up inside it. */
	public static void tap(View view) {
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks an item of the main screen's left menu. */
	public static void menu(Activity home, String item) throws Exception {
		View root = home.getWindow().getDecorView();
		tap(withText(root, "Menu"));
		tap((View) withText(root, item).getParent());
		waitFor(() -> true);
	}

	/** The shown view whose text is the given one. */
	public static TextView withText(View root, String text) {
		if (!root.isShown())
			return null;
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
			return (TextView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Moves the pager to a page as a swipe does, settling there. */
	public static void swipeTo(android.support.v4.view.ViewPager pager, int page) throws Exception {
		pager.setCurrentItem(page, true);
		org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
		pager.computeScroll();
		pager.computeScroll();
		waitFor(() -> true);
	}

	/** The titles of the places in the list shown under root. */
	public static List<String> listTitles(View root) {
		List<String> titles = new ArrayList<String>();
		android.widget.ListView list = all(root, android.widget.ListView.class).get(0);
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			titles.add(((com.torbetra.tourguide.korea.model.TourItem) list.getAdapter().getItem(i)).title);
		return titles;
	}

	/** The shown views of a type under root, in order. */
	public static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (root.isShown() && type.isInstance(root))
			found.add(type.cast(root));
		if (root.isShown() && root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(all(((ViewGroup) root).getChildAt(i), type));
		return found;
	}

	/** The texts a person sees in an activity's window, in order. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
	}
}
