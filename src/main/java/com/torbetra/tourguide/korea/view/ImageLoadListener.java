/*
 * Implements the four Universal Image Loader callbacks for a MainItemLayout, and every callback
 * has an empty body. A start, failure, completion or cancellation therefore leaves the view as the
 * loader left it and reports nothing to the layout.
 */
package com.torbetra.tourguide.korea.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Receives the image load events of a MainItemLayout; the loader itself sets the image.
 */
class ImageLoadListener implements ImageLoadingListener {
	final MainItemLayout layout;

	ImageLoadListener(MainItemLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
