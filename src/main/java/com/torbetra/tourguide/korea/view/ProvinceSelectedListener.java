/*
 * Handles a pick in the top-level area spinner: it drops the previous sub-area names and codes and
 * reports the picked area code with a null sub-area code.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
	final KTGAreaListView areaListView;
	
	ProvinceSelectedListener(KTGAreaListView areaListView) {
		this.areaListView = areaListView;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Fresh empty lists replace the old ones, so no sub-area name or code from the previous
		// area remains.
		this.areaListView.subAreaNames = new ArrayList<>();
		this.areaListView.subAreaCodes = new ArrayList<>();

		if (this.areaListView.selectListener != null) {
			this.areaListView.selectListener.onSelectAreaListener(this.areaListView.areaCodes.get(position), null);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
