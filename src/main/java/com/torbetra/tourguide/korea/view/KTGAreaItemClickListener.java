package com.torbetra.tourguide.korea.view;

import android.view.View;
import android.widget.AdapterView;

import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.model.AreaItem2;

import java.util.ArrayList;

class KTGAreaItemClickListener implements AdapterView.OnItemClickListener {

    final KTGTuTuAreaListView areaListView;

    KTGAreaItemClickListener(KTGTuTuAreaListView view) {
        areaListView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<AreaItem2> items = TourGuideManager.getInstance().getLocalStore().getAreaItems(false);
        for (int i = 0; i < areaListView.areas.size(); i++) {

            if (items.get(position).cityCode.equals(areaListView.areas.get(i).regionCode) && items.get(position).areaName.equals(areaListView.areas.get(i).cityCode)) {
                TourGuideManager.getInstance().setOrigin(areaListView.areas.get(i).regionCode, areaListView.areas.get(i).cityCode, areaListView.areas.get(i).latitude,
                        areaListView.areas.get(i).longitude, areaListView.areas.get(i).zoomLevel);
                TourGuideManager.getInstance().selectItem("0210");
            }
        }
    }

}
