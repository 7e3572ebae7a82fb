/*
 * Lists the places near the device whose type flags are on, built once in the constructor and
 * shown through ImageListAdapter.
 */
package com.torbetra.tourguide.korea.inview;

import android.app.Activity;
import android.content.Context;

import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.adapter.ImageListAdapter;

/**
 * 주변 유형별 View: the places around the device of the types chosen on the nearby page.
 */
public class KTGView0100 extends KTGView0200 {

	public KTGView0100(Context context, Activity activity) {
		super(context, activity);
		mContext = context;
		mActivity = activity;
		// init is called before itemlistview is read below.
		init();
		// The manager's stored attractions are converted to TourItems and filtered by the saved
		// type flags; later changes appear only in a new view.
		itemList = getFilterItem(TourGuideManager.getInstance().convertAttractions(TourGuideManager.getInstance().getAttractions(), mContext), getFilterData());
		itemlistview.setAdapter(new ImageListAdapter(mContext, R.layout.item_list_main, itemList, TourGuideManager.getInstance().resolveLanguage(mContext)));
		TourGuideManager.getInstance().getTitleBarView().setTitleBarText(getResources().getString(R.string.menu_location));
	}
}
