/*
 * Handles taps on the area list by reading the tapped AreaItem back from the list's adapter and
 * passing its codes and names to the shared TourGuideManager.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;
import android.widget.AdapterView;

import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.adapter.AreaAdapter;
import com.torbetra.tourguide.korea.model.AreaItem;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
	final KTGAreaListView areaListView;
	
	AreaItemClickListener(KTGAreaListView areaListView) {
		this.areaListView = areaListView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast needs the list to hold an AreaAdapter, or this throws ClassCastException.
		AreaAdapter adpater = (AreaAdapter) this.areaListView.listView.getAdapter();
		AreaItem ai = (AreaItem) adpater.getItem(position);
		
		TourGuideManager tuTuPlatformManager = TourGuideManager.getInstance();
		// The numeric area and sigungu codes are turned into strings before being stored with
		// their names.
		tuTuPlatformManager.setTourInfo(String.valueOf(ai.area), String.valueOf(ai.sigungu), ai.areaName, ai.sigunguName);
		tuTuPlatformManager.selectItem("0220");
	}
}
