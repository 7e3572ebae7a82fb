/*
 * Handles a click on the confirm control: the area at the spinner's selected position becomes the
 * tour guide origin, and then item "0210" is selected.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;

import com.torbetra.tourguide.korea.TourGuideManager;

class KTGAreaConfirmListener implements View.OnClickListener {

    final KTGTuTuAreaListView areaListView;

    KTGAreaConfirmListener(KTGTuTuAreaListView view) {
        areaListView = view;
    }

    @Override
    public void onClick(View v) {
        // The spinner position is used directly as an index into areas, so the spinner's entries
        // must be in the same order as that list.
        int spinnerIndex = areaListView.spinner.getSelectedItemPosition();
        // When areaSelectListener is null, the click does nothing.
        if (areaListView.areaSelectListener != null) {
            TourGuideManager.getInstance().setOrigin(areaListView.areas.get(spinnerIndex).name, areaListView.areas.get(spinnerIndex).address,
                    areaListView.areas.get(spinnerIndex).mapX, areaListView.areas.get(spinnerIndex).mapY, areaListView.areas.get(spinnerIndex).type);
            TourGuideManager.getInstance().selectItem("0210");
        }
    }
}
