/*
 * Holds the five row views that ImageListAdapter finds once per inflated row and keeps in the
 * row's tag.
 */
package com.torbetra.tourguide.korea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	public ImageView backImage;
	public ImageView typeColor;
	public TextView titleText;
	public TextView typeText;
	public TextView addrText;
}
