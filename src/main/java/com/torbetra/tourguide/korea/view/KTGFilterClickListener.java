/*
 * Flips one of seven filter flags when a filter image is tapped. The tapped view's id, from 1001
 * to 1007, picks index id minus 1001 in the layout's shared filterValues array. The flag is
 * inverted, the image is redrawn to match it, and the whole array is then passed to the layout's
 * select listener. Cancelled touches change nothing.
 */
package com.torbetra.tourguide.korea.view;

import android.view.MotionEvent;
import android.view.View;

import com.torbetra.platform.control.TuTuImageView;
import com.torbetra.platform.control.ViewTouchListener;
import com.torbetra.platform.util.Logger;

class KTGFilterClickListener implements ViewTouchListener {

    final KTGFilterLayout filterLayout;

    KTGFilterClickListener(KTGFilterLayout layout) {
        filterLayout = layout;
    }

    @Override
    public void onTap(View view, MotionEvent evt) {
        // select is one-based (id minus 1000) and is only logged; it stays 0 for any id outside
        // 1001 to 1007.
        int select = 0;

        // Example: a tap on id 1003 flips filterValues[2] from false to true, redraws that image
        // as on, and logs select = 3.
        switch (view.getId()) {
            case 1001:

                filterLayout.filterValues[0] = !filterLayout.filterValues[0];
                // The cast requires every view with these ids to be a TuTuImageView;
                // updateFilterState receives the flag's new value.
                filterLayout.updateFilterState(((TuTuImageView) view), filterLayout.filterValues[0]);
                select = 1;
                break;

            case 1002:

                filterLayout.filterValues[1] = !filterLayout.filterValues[1];
                filterLayout.updateFilterState(((TuTuImageView) view), filterLayout.filterValues[1]);
                select = 2;
                break;

            case 1003:

                filterLayout.filterValues[2] = !filterLayout.filterValues[2];
                filterLayout.updateFilterState(((TuTuImageView) view), filterLayout.filterValues[2]);
                select = 3;
                break;

            case 1004:

                filterLayout.filterValues[3] = !filterLayout.filterValues[3];
                filterLayout.updateFilterState(((TuTuImageView) view), filterLayout.filterValues[3]);
                select = 4;
                break;

            case 1005:

                filterLayout.filterValues[4] = !filterLayout.filterValues[4];
                filterLayout.updateFilterState(((TuTuImageView) view), filterLayout.filterValues[4]);
                select = 5;
                break;

            case 1006:

                filterLayout.filterValues[5] = !filterLayout.filterValues[5];
                filterLayout.updateFilterState(((TuTuImageView) view), filterLayout.filterValues[5]);
                select = 6;
                break;

            case 1007:

                filterLayout.filterValues[6] = !filterLayout.filterValues[6];
                filterLayout.updateFilterState(((TuTuImageView) view), filterLayout.filterValues[6]);
                select = 7;
                break;
        }

        Logger.info("tguser", "select = " + select);

        // The listener is called even when no case matched, and then it receives the unchanged
        // array; it gets the layout's own array reference, so any change it makes is seen by the
        // layout.
        if (filterLayout.onSelectListener != null) {
            filterLayout.onSelectListener.onSelectChangeListener(filterLayout.filterValues);
        }
    }

    @Override
    public void onCancel(View view, MotionEvent evt) {


    }

}
