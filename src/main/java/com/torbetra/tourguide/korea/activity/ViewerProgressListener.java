/*
 * Progress callback for the image viewer that receives byte-progress updates and ignores them, so
 * no percentage is shown.
 */
package com.torbetra.tourguide.korea.activity;

import android.view.View;

class ViewerProgressListener implements com.nostra13.universalimageloader.core.assist.ImageLoadingProgressListener {

    final ImageViewerActivity activity;

    ViewerProgressListener(final ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdate(String s, View view, int i, int i2) {
    }
}
