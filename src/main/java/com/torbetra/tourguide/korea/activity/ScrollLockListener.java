/*
 * Page action callback that stops the detail scroll view from intercepting the current touch
 * gesture, so the child that receives the gesture keeps it.
 */
package com.torbetra.tourguide.korea.activity;

import com.torbetra.tourguide.korea.view.KTGPageActionListener;

class ScrollLockListener implements KTGPageActionListener {
    final DetailInfoActivity activity;

    ScrollLockListener(final DetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageAction() {
        activity.scrollView.requestDisallowInterceptTouchEvent(true);
    }
}
