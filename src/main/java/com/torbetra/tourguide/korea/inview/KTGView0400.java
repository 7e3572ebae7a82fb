/*
 * Shows the manager's nearby attractions on the map that other views also use: the map is cleared,
 * the attractions become items, each item gets one pin from addPin, and the camera moves to the
 * manager's point at zoom 14. Items and markers are added in the same order, so a marker's index
 * is also its item's index, and the info-window listener relies on that.
 */
package com.torbetra.tourguide.korea.inview;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;

import java.util.ArrayList;

/**
 * 주변 지도 View: the places around the device on the shared map, one type pin each; a pin's info
 * window opens the place.
 */
public class KTGView0400 extends KTGView0200 {

	public KTGView0400(Context context, Activity activity) {
		super(context, activity);
		mContext = context;
		mActivity = activity;
		TourGuideManager manager = TourGuideManager.getInstance();
		GoogleMap map = manager.getMapView();
		map.clear();
		itemList = new ArrayList<>();
		if (manager.getAttractions() != null)
			itemList = manager.convertAttractions(manager.getAttractions(), mContext);
		markers = new ArrayList<Marker>();
		for (int i = 0; i < itemList.size(); i++) {
			markers.add(addPin(map, itemList.get(i)));
		}
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(manager.getMapY(), manager.getMapX()), 14.0f));
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				// indexOf finds the tapped marker's position, which is also the position of its
				// item in itemList.
				openDetail(itemList.get(markers.indexOf(marker)));
			}
		});
		manager.setMapVisible(true);
		manager.getTitleBarView().setTitleBarText(getResources().getString(R.string.menu_map));
	}
}
