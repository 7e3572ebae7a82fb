package com.torbetra.tourguide.korea.inview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.activity.DetailInfoActivity;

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
			markers.add(map.addMarker(new MarkerOptions().position(new LatLng(itemList.get(i).mapY, itemList.get(i).mapX))
					.title(itemList.get(i).title).icon(BitmapDescriptorFactory.defaultMarker(getMapPin(String.valueOf(itemList.get(i).contentTypeId))))));
		}
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(manager.getMapY(), manager.getMapX()), 14.0f));
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				int index = markers.indexOf(marker);
				Intent intent = new Intent(mContext, DetailInfoActivity.class);
				intent.putExtra("CONTENTID", String.valueOf(itemList.get(index).contentId));
				intent.putExtra("CONTENTTYPEID", String.valueOf(itemList.get(index).contentTypeId));
				intent.putExtra("TYPE", "Tour");
				mActivity.startActivity(intent);
			}
		});
		manager.setMapVisible(true);
		manager.getTitleBarView().setTitleBarText(getResources().getString(R.string.menu_map));
	}
}
