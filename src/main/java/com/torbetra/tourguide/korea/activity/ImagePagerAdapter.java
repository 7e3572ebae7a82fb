/*
 * Pager adapter for the image viewer. It builds one ImageView per ImageItem on demand, has
 * ImageViewerActivity.loadImage fetch the item's url into it, and removes the view when the pager
 * drops the page. The page key is the view itself, compared by identity.
 */
package com.torbetra.tourguide.korea.activity;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbetra.tourguide.korea.ImageItem;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    final ImageViewerActivity viewer;
    /**
     * The page count and positions come straight from this list, so its size must not change
     * without the pager being told.
     */
    ArrayList<ImageItem> items;

    Activity context;

    public ImagePagerAdapter(final ImageViewerActivity viewer, Activity context, ArrayList items) {
        this.viewer = viewer;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Views are built in code rather than inflated, and FIT_XY stretches each image to the
        // view's bounds.
        ImageView view = new ImageView(this.context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setAdjustViewBounds(true);

        ImageItem item = this.items.get(position);
        this.viewer.loadImage(item.url, view);

        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no adapter state is kept across recreation.
        return null;
    }
}
