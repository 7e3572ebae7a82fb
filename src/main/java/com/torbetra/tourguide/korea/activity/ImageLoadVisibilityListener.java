/*
 * Image-loader callback that ties introLayout's visibility to the outcome of a load: the layout is
 * hidden when the load fails and shown when it completes.
 */
package com.torbetra.tourguide.korea.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ImageLoadVisibilityListener implements ImageLoadingListener {
    final DetailInfoActivity activity;

    ImageLoadVisibilityListener(final DetailInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Start and cancel leave introLayout as it was, so a cancelled load keeps whatever visibility
     * it had before.
     */
    @Override
    public void onLoadingStarted(final String imageUri, final View view) {
    }

    @Override
    public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
        // GONE rather than INVISIBLE, so the layout also gives up its space.
        activity.introLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        activity.introLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(final String imageUri, final View view) {
    }
}
