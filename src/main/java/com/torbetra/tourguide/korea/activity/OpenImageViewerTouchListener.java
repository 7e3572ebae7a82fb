/*
 * Touch listener that opens ImageViewerActivity with the place's image list and title as extras,
 * but only when there is at least one image.
 */
package com.torbetra.tourguide.korea.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class OpenImageViewerTouchListener implements View.OnTouchListener {
    final DetailInfoActivity activity;

    OpenImageViewerTouchListener(final DetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        if (activity.imageItems != null && activity.imageItems.size() > 0) {
            Intent intent = new Intent(activity, ImageViewerActivity.class);
            intent.putParcelableArrayListExtra("items", activity.imageItems);
            intent.putExtra("title", activity.title);
            activity.startActivity(intent);
        }
        // Returns false so the view's own handling continues. Every touch event that reaches this
        // method runs it, not only a tap.
        return false;
    }
}
