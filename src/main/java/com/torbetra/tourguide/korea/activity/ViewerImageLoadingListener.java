/*
 * Image-loader callback that shows the image viewer's progress indicator while a picture loads and
 * hides it when the load fails or completes.
 */
package com.torbetra.tourguide.korea.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ViewerImageLoadingListener implements ImageLoadingListener {

    final ImageViewerActivity activity;

    ViewerImageLoadingListener(final ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        activity.showProgress();
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        activity.hideProgress();
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        activity.hideProgress();
    }

    /**
     * A cancelled load does not hide the progress indicator here.
     */
    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
