/*
 * On touch, reads the map layout's position and posts a scroll to it, so that the detail screen
 * jumps to the map.
 */
package com.torbetra.tourguide.korea.activity;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final DetailInfoActivity activity;

    ScrollTouchListener(final DetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        final int left = activity.mapLayout.getLeft();
        final int top = activity.mapLayout.getTop();
        // The position is read now, but the scroll runs only after the current touch has been
        // handled.
        activity.scrollView.post(new ScrollToRunnable(this, left, top));
        return false;
    }
}
