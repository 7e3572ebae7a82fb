package com.torbetra.tourguide.korea.activity;

import com.torbetra.tourguide.korea.view.ScrollLockCallback;

/**
 * Stops scrollView from taking over touch gestures that are meant for its child.
 */
class ScrollLockListener implements ScrollLockCallback {
    final DetailInfoActivity activity;

    ScrollLockListener(final DetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLockScroll() {
        activity.scrollView.requestDisallowInterceptTouchEvent(true);
    }
}
