package com.torbetra.tourguide.korea.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.torbetra.platform.network.NetworkSender;
import com.torbetra.tourguide.korea.ApiUrlBuilder;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.inview.KTGView0200;
import com.torbetra.tourguide.korea.model.LocationItem;
import com.torbetra.tourguide.korea.model.TourItem;

import java.util.ArrayList;

/**
 * A map centred on one point (extras MAPX longitude and MAPY latitude) with the places around it;
 * a long press searches around the pressed point, and a pin's info window opens its detail.
 */
public class MapActivity extends Activity {

	Context context;
	GoogleMap map;
	double latitude;
	double longitude;
	ArrayList<LocationItem> places;
	ArrayList<TourItem> filteredPlaces = new ArrayList<TourItem>();
	ArrayList<Marker> markers = new ArrayList<Marker>();
	private NetworkSender network;
	private KTGView0200 placeFilter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		longitude = getIntent().getDoubleExtra("MAPX", 0);
		latitude = getIntent().getDoubleExtra("MAPY", 0);

		FrameLayout mapLayout = new FrameLayout(context);
		mapLayout.setId(R.id.map_container);
		setContentView(mapLayout);
		MapFragment mapFragment = new MapFragment();
		getFragmentManager().beginTransaction().add(mapLayout.getId(), mapFragment).commit();
		map = mapFragment.getMap();
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14.0f));
		map.setOnInfoWindowClickListener(new MapInfoWindowClickListener(this));
		map.setOnMapLongClickListener(new MapLongClickListener(this));

		// The in-view that lists places around a point holds the type filter and the pins.
		placeFilter = new KTGView0200(context, this);
		network = new NetworkSender(context);
		network.setListener(new MapResponseListener(this));
		requestPlaces();
	}

	void requestPlaces() {
		TourGuideManager.getInstance().showTitleBar();
		ApiUrlBuilder builder = TourGuideManager.getInstance().getUrlBuilder();
		network.sendRequest(2002, builder.getLocationBasedListUrl("1", String.valueOf(longitude), String.valueOf(latitude), "3000", ""));
	}

	boolean[] loadTypeFilters() {
		return placeFilter.getFilterData();
	}

	/**
	 * One marker per filtered place, in order, so marker i stands for filteredPlaces entry i.
	 */
	void loadPlaces(ArrayList<LocationItem> items, boolean[] filters) {
		filteredPlaces = placeFilter.getFilterItem(TourGuideManager.getInstance().convertAttractions(items, context), filters);
		markers = new ArrayList<Marker>();
		for (TourItem item : filteredPlaces) {
			markers.add(placeFilter.addPin(map, item));
		}
	}
}
