/*
 * Shows a swipeable set of images passed in through the launching Intent, with a title and a
 * "current / total" page counter. onCreate reads the "items" list and the optional "title" extra.
 * It attaches an ImagePagerAdapter to the ViewPager and a PageIndicatorListener that receives the
 * counter text view. Images are fetched through the shared TourGuideManager image loader by
 * loadImage. Its loading and progress listeners are built with this activity, which exposes
 * showProgress and hideProgress for the circular progress view.
 */
package com.torbetra.tourguide.korea.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.torbetra.platform.view.CircleProgressView;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;

import java.util.ArrayList;

public class ImageViewerActivity extends Activity {
	private CircleProgressView progressView = null;
	com.nostra13.universalimageloader.core.assist.ImageLoadingListener loadingListener = new ViewerImageLoadingListener(
			this);
	com.nostra13.universalimageloader.core.assist.ImageLoadingProgressListener progressListener = new ViewerProgressListener(
			this);

	/**
	 * Builds new display options on each call: a placeholder for an empty URI, another for a
	 * failed load, the view cleared before loading, and caching in memory and on disk. When the
	 * shared loader has to be created first, the image is shown without the two listeners, so that
	 * load does not drive the progress view.
	 */
	final void loadImage(String uri, ImageView imageView) {
		DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.img_no).showImageOnFail(R.drawable.image_fail).resetViewBeforeLoading(true)
				.cacheInMemory(true).cacheOnDisc(true).build();

		if (TourGuideManager.getInstance().hasImageLoader()) {
			TourGuideManager
					.getInstance()
					.getImageLoader()
					.displayImage(uri, imageView, imageOptions, loadingListener,
							progressListener);
		} else {
			TourGuideManager.getInstance().initImageLoader(this);
			TourGuideManager.getInstance().getImageLoader()
				.displayImage(uri, imageView, imageOptions);
		}
	}

	/**
	 * Must run after setContentView, because it adds the view to the progresslayout container from
	 * the activity layout; the 150 by 150 size is in raw pixels.
	 */
	private void initProgressView() {
		progressView = new CircleProgressView(this, 25, 25, 5, 0,	0xaa339bb9, 60, 14, 0xff222222);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(150, 150);
		progressView.setLayoutParams(params);

		((RelativeLayout) findViewById(R.id.progresslayout)).addView(progressView);
	}

	/**
	 * Both progress methods do nothing until initProgressView has created the view in onCreate.
	 */
	public void showProgress() {
		if (progressView != null) {
			progressView.reset();
			progressView.start();
			progressView.setVisibility(View.VISIBLE);
		}
	}

	public void hideProgress() {
		if (progressView != null) {
			progressView.stop();
			progressView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageviewer);

		TextView viewTitleText = (TextView) findViewById(R.id.viewpager_title);
		TextView viewPageText = (TextView) findViewById(R.id.viewpager_page);
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);

		initProgressView();

		ArrayList items = getIntent().getParcelableArrayListExtra("items");
		String title = getIntent().getExtras().getString("title");
		if (title != null) {
			viewTitleText.setText(title);
		}

		pager.setAdapter(new ImagePagerAdapter(this, ImageViewerActivity.this,
				items));
		pager.setCurrentItem(0);
		// The counter starts at page 1 to match setCurrentItem(0); the "items" extra must be
		// present, since its size is read here and the adapter and page listener both use it.
		viewPageText.setText("1 / " + items.size());
		pager.setOnPageChangeListener(new PageIndicatorListener(this, viewPageText, items));
	}

}
