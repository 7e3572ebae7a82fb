/*
 * Receives area spinner selection events but ignores both a new selection and a cleared one; it
 * only holds the view reference.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;
import android.widget.AdapterView;

class KTGAreaItemSelectListener implements AdapterView.OnItemSelectedListener {

    final KTGTuTuAreaListView areaListView;

    KTGAreaItemSelectListener(KTGTuTuAreaListView view) {
        areaListView = view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
