/*
 * Caches an area row's two name views and its seven indicator images and count views, matched by
 * number, so AreaAdapter looks each one up only once per inflated row.
 */
package com.torbetra.tourguide.korea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AreaHolder {
	public TextView nameView;
	public TextView subView;
	
	public ImageView imageView1;
	public ImageView imageView2;
	public ImageView imageView3;
	public ImageView imageView4;
	public ImageView imageView5;
	public ImageView imageView6;
	public ImageView imageView7;

	public TextView typeView1;
	public TextView typeView2;
	public TextView typeView3;
	public TextView typeView4;
	public TextView typeView5;
	public TextView typeView6;
	public TextView typeView7;
}
