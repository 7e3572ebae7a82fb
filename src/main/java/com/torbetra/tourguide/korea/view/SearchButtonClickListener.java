/*
 * Turns the selected positions of the two spinners into indices of KTGAreaListView's code and name
 * lists, then passes those values to the listener's area search.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;

/**
 * Hands the province and city chosen in the spinners to the area search.
 */
class SearchButtonClickListener implements View.OnClickListener {
	final KTGAreaListView areaListView;

	SearchButtonClickListener(KTGAreaListView areaListView) {
		this.areaListView = areaListView;
	}

	@Override
	public void onClick(View v) {
		int area = areaListView.areaSpinner.getSelectedItemPosition();
		int city = areaListView.subAreaSpinner.getSelectedItemPosition();
		// A city position of -1 means no city is selected, and the search is skipped.
		if (areaListView.selectListener != null && city >= 0) {
			areaListView.selectListener.onAreaSearchListener(areaListView.areaCodes.get(area), areaListView.subAreaCodes.get(city),
					areaListView.areaNames.get(area), areaListView.subAreaNames.get(city));
		}
	}
}
