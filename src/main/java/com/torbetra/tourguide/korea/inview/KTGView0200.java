/*
 * Base view for lists of tour places: it filters places by seven categories, maps each category to
 * a pin drawable or marker hue, and opens a detail screen for a chosen place. Each category covers
 * two contentTypeId values, and the same pairs appear in getFilterItem, getMapPinRes and
 * getMapPin, so a new type must be added to all three. Subclasses call init to build the list,
 * then fill itemList and markers. Filter choices come from shared preferences, one key per index
 * of the boolean array.
 */
package com.torbetra.tourguide.korea.inview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.UiConfig;
import com.torbetra.tourguide.korea.activity.DetailInfoActivity;
import com.torbetra.tourguide.korea.model.TourItem;
import com.torbetra.tourguide.korea.view.KTGFilterLayout;

import java.util.ArrayList;

/**
 * 주변관광지 View
 *
 */
public class KTGView0200 extends KTGSuperView {

	/**
	 * These instance fields hide the static fields of the same names in KTGSuperView; this class
	 * and its subclasses read these per-instance copies, which the constructor sets.
	 */
	Context mContext = null;
	Activity mActivity = null;

	/**
	 * Shared with subclasses: itemList holds the filtered places in list order, and markers holds
	 * the pins drawn for them on the map.
	 */
	protected ListView itemlistview;
	protected ArrayList<TourItem> itemList;
	protected ArrayList<Marker> markers;
	protected KTGFilterLayout filterLayout;

	public KTGView0200( Context context, Activity activity ) {
		super(context, activity);	
		mContext = context;
		mActivity = activity;
	}

	/**
	 * Returns a new list holding only the items whose category is switched on in filterValue,
	 * which needs at least seven entries; the input list is left unchanged. For example, an item
	 * with contentTypeId 76 is dropped when filterValue[0] is false.
	 */
	public ArrayList<TourItem> getFilterItem( ArrayList<TourItem> items, boolean[] filterValue) {
		ArrayList<TourItem> filteredItem = new ArrayList<TourItem>();
		filteredItem.addAll( items );

		// Walking backwards means each remove only shifts items already visited, so none is
		// skipped.
		for (int i = filteredItem.size() -1 ;  i >= 0; i--) {  
			switch (filteredItem.get(i).contentTypeId) {
			case 12:
			case 76:
				if(filterValue[0] == false) filteredItem.remove(i);
				break;
			case 14:
			case 78:
				if(filterValue[1] == false) filteredItem.remove(i);
				break;
			case 15:
			case 85:
				if(filterValue[2] == false) filteredItem.remove(i);
				break;
			case 28:
			case 75:
				if(filterValue[3] == false) filteredItem.remove(i);
				break;
			case 32:
			case 80:
				if(filterValue[4] == false) filteredItem.remove(i);
				break;
			case 38:
			case 79:
				if(filterValue[5] == false) filteredItem.remove(i);
				break;
			case 39:
			case 82:
				if(filterValue[6] == false) filteredItem.remove(i);
				break;
			default:
				// unknown content types are never shown
				filteredItem.remove(i);
				break;
			}
		}

		return filteredItem;
	}

	public boolean[] getFilterData() {
		// Entries start true and serve as defaults, so with nothing stored every category is shown,
		// as the filter panel (KTGFilterLayout) starts.
		boolean[] filterValue = {true, true, true, true, true, true, true};
		// Key TYPE_KEYn feeds index n-1, the same index getFilterItem uses for that category.
		filterValue[0] = TourGuideManager.getInstance().getPrefs().getBoolean("TYPE_KEY1", filterValue[0]);
		filterValue[1] = TourGuideManager.getInstance().getPrefs().getBoolean("TYPE_KEY2", filterValue[1]);
		filterValue[2] = TourGuideManager.getInstance().getPrefs().getBoolean("TYPE_KEY3", filterValue[2]);
		filterValue[3] = TourGuideManager.getInstance().getPrefs().getBoolean("TYPE_KEY4", filterValue[3]);
		filterValue[4] = TourGuideManager.getInstance().getPrefs().getBoolean("TYPE_KEY5", filterValue[4]);
		filterValue[5] = TourGuideManager.getInstance().getPrefs().getBoolean("TYPE_KEY6", filterValue[5]);
		filterValue[6] = TourGuideManager.getInstance().getPrefs().getBoolean("TYPE_KEY7", filterValue[6]);

		return filterValue;
	}

	public int getMapPinRes(int contentTypeId  ) {
		// Delegates through the string form, so 12 and "12" give the same drawable.
		return getMapPinRes(String.valueOf(contentTypeId));	
	}	

	public int getMapPinRes(String contentTypeId  ) {
		// Unknown types fall back to the first pin, the same pin as types 12 and 76.
		int pinImage = R.drawable.map_pin01;	
		if(contentTypeId.equals("12") || contentTypeId.equals("76")) {  
			pinImage = R.drawable.map_pin01;
		} else if(contentTypeId.equals("14") || contentTypeId.equals("78") ) {
			pinImage = R.drawable.map_pin02;
		} else if(contentTypeId.equals("15") || contentTypeId.equals("85")) {
			pinImage = R.drawable.map_pin03;
		} else if(contentTypeId.equals("28") || contentTypeId.equals("75")) {
			pinImage = R.drawable.map_pin04;
		} else if(contentTypeId.equals("32") || contentTypeId.equals("80")) {
			pinImage = R.drawable.map_pin05;
		} else if(contentTypeId.equals("38") || contentTypeId.equals("79")) {
			pinImage = R.drawable.map_pin06;
		} else if(contentTypeId.equals("39") || contentTypeId.equals("82")) {
			pinImage = R.drawable.map_pin07;
		} 
		return pinImage;
	} 

	public float getMapPin(String contentTypeId) {
		// Returns a marker hue in degrees for BitmapDescriptorFactory.defaultMarker; for example
		// "14" gives 120, and any type outside the seven pairs gives 30.
		float pinImage = 30.0f;	
		if(contentTypeId.equals("12") || contentTypeId.equals("76")) {  
			pinImage = 0.0f;
		} else if(contentTypeId.equals("14") || contentTypeId.equals("78") ) {
			pinImage = 120.0f;
		} else if(contentTypeId.equals("15") || contentTypeId.equals("85")) {
			pinImage = 60.0f;
		} else if(contentTypeId.equals("28") || contentTypeId.equals("75")) {
			pinImage = 210.0f;
		} else if(contentTypeId.equals("32") || contentTypeId.equals("80")) {
			pinImage = 180.0f;
		} else if(contentTypeId.equals("38") || contentTypeId.equals("79")) {
			pinImage = 270.0f;
		} else if(contentTypeId.equals("39") || contentTypeId.equals("82")) {
			pinImage = 240.0f;
		}
		
		return pinImage;

	} 
	final void openDetail(TourItem item) {
		// The ids travel as strings under CONTENTID and CONTENTTYPEID, with TYPE set to Tour, and
		// the screen is started from the stored activity.
		Intent intent = new Intent(mContext, DetailInfoActivity.class);
		intent.putExtra("CONTENTID", String.valueOf(item.contentId));
		intent.putExtra("CONTENTTYPEID", String.valueOf(item.contentTypeId));
		intent.putExtra("TYPE", "Tour");
		mActivity.startActivity(intent);
	}

	/**
	 * Puts the place on the map under its type's pin.
	 */
	public Marker addPin(GoogleMap map, TourItem item) {
		// LatLng takes latitude first, so mapY is the latitude and mapX the longitude.
		return map.addMarker(new MarkerOptions().position(new LatLng(item.mapY, item.mapX)).title(item.title)
				.icon(BitmapDescriptorFactory.defaultMarker(getMapPin(String.valueOf(item.contentTypeId)))));
	}

	/**
	 * Builds the tree other_layout, then a LinearLayout, then the ListView, and attaches it to
	 * this view; itemlistview stays null until this runs, so init must come before any list setup.
	 */
	protected void init() {

		ViewGroup otherView = (ViewGroup)mActivity.getLayoutInflater().inflate(R.layout.other_layout, null);		
		itemlistview = new ListView( mContext );
		LinearLayout mainView = new LinearLayout( mContext );
		itemlistview.setBackgroundColor(UiConfig.colorWhite);

		itemlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent , View view, int position, long id) {
				// The top panel is closed on every tap. The null check covers taps that come
				// before any data has arrived, and position indexes itemList directly.
				TourGuideManager.getInstance().getTitleBarView().closeTopPanel();
				if (itemList == null)
					return;

				openDetail(itemList.get(position));
			}
		});
		mainView.addView(itemlistview);
		otherView.addView(mainView);
		this.addView(otherView);
	}

}
