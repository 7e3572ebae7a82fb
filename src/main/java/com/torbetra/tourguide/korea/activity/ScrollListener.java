/*
 * Scroll callback for the detail screen that makes the title bar solid once the content has
 * scrolled past the title layout, and transparent again above it.
 */
package com.torbetra.tourguide.korea.activity;

import android.graphics.Color;

import com.torbetra.platform.util.Logger;
import android.view.ViewTreeObserver.OnScrollChangedListener;

class ScrollListener implements OnScrollChangedListener {
    final DetailInfoActivity activity;

    ScrollListener(final DetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        // For example, with titleLayout's top at 600, a scrollY of 650 colors the bar with
        // bgColor, while a scrollY of 600 or less makes it transparent.
        int height = activity.titleLayout.getTop();
        Logger.info("devuser", "getScrollY = " + activity.scrollView.getScrollY() + ", " + height);

        if (activity.scrollView.getScrollY() > height) {
            activity.titleBar.setBackgroundColor(activity.bgColor);
            activity.titleView.setTextColor(Color.WHITE);
            activity.overlayTitle.setTextColor(Color.WHITE);
            // The titles are filled in only while they are empty, and the white text colors are
            // not reset when scrolling back up.
            if (activity.titleView.getText().toString().equals(""))
                activity.titleView.setText(activity.title);
            if (activity.overlayTitle.getText().toString().equals(""))
                activity.overlayTitle.setText(activity.title);
        } else
            activity.titleBar.setBackgroundColor(Color.TRANSPARENT);
    }
}
