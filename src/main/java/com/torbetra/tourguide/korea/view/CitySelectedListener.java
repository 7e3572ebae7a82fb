/*
 * Reacts to a pick in the second-level spinner by reporting the current province code together
 * with the picked sub-area code.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;
import android.widget.AdapterView;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {
	final KTGAreaListView areaListView;
	
	CitySelectedListener(KTGAreaListView areaListView) {
		this.areaListView = areaListView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (this.areaListView.selectListener != null) {
			// Both lists are indexed by spinner position, so areaCodes and subAreaCodes must stay
			// aligned with their spinners' items.
			this.areaListView.selectListener.onSelectAreaListener(this.areaListView.areaCodes.get(this.areaListView.areaSpinner.getSelectedItemPosition()), this.areaListView.subAreaCodes.get(position));
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
