/*
 * Keeps the image viewer's counter text in step with the pager, showing the one-based page number
 * over the list size.
 */
package com.torbetra.tourguide.korea.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.ArrayList;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    final ImageViewerActivity activity;
    private final TextView counter;
    private final ArrayList items;

    PageIndicatorListener(final ImageViewerActivity activity, final TextView counter, final ArrayList items) {
        this.activity = activity;
        this.counter = counter;
        this.items = items;
    }

    @Override
    public void onPageSelected(int index) {
        // index is zero-based, so the first of five images reads "1 / 5". The size is read on each
        // call, so a list that has changed shows its new length.
        this.counter.setText(String.valueOf(index + 1) + " / " + this.items.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
