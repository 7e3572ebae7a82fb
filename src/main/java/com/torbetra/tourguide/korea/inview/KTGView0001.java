package com.torbetra.tourguide.korea.inview;

import android.app.Activity;
import android.content.Context;

import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.adapter.ImageListAdapter;

/**
 * 즐겨찾기 View: the places saved as favourites on their detail screens.
 */
public class KTGView0001 extends KTGView0200 {

	public KTGView0001(Context context, Activity activity) {
		super(context, activity);
		mContext = context;
		mActivity = activity;
		init();
		listFavorites();
		TourGuideManager.getInstance().getTitleBarView().setTitleBarText(getResources().getString(R.string.menu_favorite));
	}

	/** Back on this screen (from a place's detail, say), the list shows the store as it is now. */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus)
			listFavorites();
	}

	private void listFavorites() {
		itemList = TourGuideManager.getInstance().getFavoriteStore().queryAll();
		itemlistview.setAdapter(new ImageListAdapter(mContext, R.layout.item_list_main, itemList, TourGuideManager.getInstance().resolveLanguage(mContext)));
	}
}
