/*
 * Handles a tap on a history row. The tapped position is looked up in the full location history,
 * and each area whose name and address equal that entry's two area names becomes the origin,
 * followed by selecting item "0210".
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;
import android.widget.AdapterView;

import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.model.PointItem;

import java.util.ArrayList;

class KTGAreaItemClickListener implements AdapterView.OnItemClickListener {

    final KTGTuTuAreaListView areaListView;

    KTGAreaItemClickListener(KTGTuTuAreaListView view) {
        areaListView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The history is queried again on each tap, with false as the argument, so row positions
        // must follow the order this query returns.
        ArrayList<PointItem> items = TourGuideManager.getInstance().getLocationHistoryDb().queryAllHistory(false);
        for (int i = 0; i < areaListView.areas.size(); i++) {

            // The loop does not stop at a match; if several areas match, setOrigin and selectItem
            // run once for each, and the last match sets the origin.
            if (items.get(position).area1Name.equals(areaListView.areas.get(i).name) && items.get(position).area2Name.equals(areaListView.areas.get(i).address)) {
                TourGuideManager.getInstance().setOrigin(areaListView.areas.get(i).name, areaListView.areas.get(i).address, areaListView.areas.get(i).mapX,
                        areaListView.areas.get(i).mapY, areaListView.areas.get(i).type);
                TourGuideManager.getInstance().selectItem("0210");
            }
        }
    }

}
