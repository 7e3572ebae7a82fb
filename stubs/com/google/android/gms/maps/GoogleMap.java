// Stand-in for Google Maps' GoogleMap (Play services can't run here): a plain map that keeps the
// markers and circles added, the camera it was moved to, and calls the listeners set on it.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public interface OnMapLoadedCallback { void onMapLoaded(); }
	public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
	public interface OnMapLongClickListener { void onMapLongClick(LatLng point); }

	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Circle> circles = new ArrayList<Circle>();
	private CameraUpdate camera;
	private OnInfoWindowClickListener infoWindowClickListener;
	private OnMapLongClickListener longClickListener;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public Circle addCircle(CircleOptions options) {
		Circle circle = new Circle(options);
		circles.add(circle);
		return circle;
	}

	public void clear() {
		markers.clear();
		circles.clear();
	}

	public void moveCamera(CameraUpdate update) {
		camera = update;
	}

	public void animateCamera(CameraUpdate update) {
		camera = update;
	}

	/** The real map calls back once it has rendered; this one as soon as the main looper runs. */
	public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() { callback.onMapLoaded(); }
			});
		}
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		longClickListener = listener;
	}

	public List<Marker> getMarkers() { return markers; }
	public List<Circle> getCircles() { return circles; }
	public CameraUpdate getCamera() { return camera; }

	/** The gestures a user makes on the map. */
	public void performInfoWindowClick(Marker marker) {
		if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
	}

	public void performMapLongClick(LatLng point) {
		if (longClickListener != null) longClickListener.onMapLongClick(point);
	}
}
