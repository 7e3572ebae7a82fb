/*
 * Image-loading progress callback tied to a MainItemLayout; it receives the current and total
 * counts for each update but does nothing with them.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.ImageLoadingProgressListener;

class ImageProgressListener implements ImageLoadingProgressListener {
	final MainItemLayout layout;
	
	ImageProgressListener(MainItemLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current,
			int total) {
	}

}
