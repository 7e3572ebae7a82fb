/*
 * Caches a thumbnail row's background image, type color view and title for ThumbAdapter.
 */
package com.torbetra.tourguide.korea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageHolder {
	
	
	public ImageView backImage;
	public ImageView typeColor;
	public TextView titleView;
	
}
