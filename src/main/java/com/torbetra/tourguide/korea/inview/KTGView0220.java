/*
 * Loads an area-based tour list page by page from the network, filters it and shows it in a list,
 * and records per-type counts for the area. The constructor sends the first request through
 * getData, and the reply arrives in onDataListener. That callback parses the page, replaces or
 * extends areaBasedList, rebuilds the shown list through setList and clears mLockListView. The
 * scroll listener asks for the next page only while the list is unlocked. The filter panel built
 * in setTitleBarBtn reruns setList over the whole loaded list with the chosen flags.
 */
package com.torbetra.tourguide.korea.inview;

import android.app.Activity;
import android.content.Context;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.torbetra.platform.callback.ResponseCallback;
import com.torbetra.platform.util.Logger;
import com.torbetra.platform.util.DateUtil;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.adapter.ImageListAdapter;
import com.torbetra.tourguide.korea.model.AreaItem;
import com.torbetra.tourguide.korea.model.LocationItem;
import com.torbetra.tourguide.korea.model.TourItem;
import com.torbetra.tourguide.korea.parser.TourListParser;
import com.torbetra.tourguide.korea.view.KTGFilterLayout;
import com.torbetra.tourguide.korea.view.KTGFilterSelectListener;
import com.torbetra.tourguide.korea.view.KTGSlidingLayout;

import java.util.ArrayList;

public class KTGView0220 extends KTGView0200
{
	/**
	 * Every item loaded so far, before filtering. Page 1 replaces it and later pages append to it,
	 * and every filter pass starts from it.
	 */
	ArrayList<LocationItem> areaBasedList;

	ImageListAdapter mAdapter;

	int mTotalCount =0;
	/**
	 * Recomputed from the total count after each response.
	 */
	int mTotalPage =0;
	/**
	 * Holds the page number the server last returned, and stays 0 until the first response
	 * arrives.
	 */
	int mCurrentPage = 0;
	/**
	 * Set while a request is in flight, so the scroll listener returns early. Both the success and
	 * the error callbacks clear it.
	 */
	boolean mLockListView;
	
	public KTGView0220(Context context, Activity activity)
	{
		super(context, activity);
		mContext = context;
		mActivity = activity;

		init();
		initListView();

		mCurrentPage = 0;
		getData();
		
		setTitleBarBtn();
		
		// The lock stays set after the first request; only the response or error callback releases
		// it.
		mLockListView = true;
	}

	/**
	 * Requests page mCurrentPage + 1. The listener is set on the shared sender before sending, so
	 * the reply tagged 2001 reaches the matching case in onDataListener. The lock is set first so
	 * scrolling cannot send a second request in the meantime.
	 */
	final void getData()
	{		
		mLockListView = true;

		TourGuideManager.getInstance().getNetworkSender().setListener(onDataListener);
		TourGuideManager.getInstance().showTitleBar();
		TourGuideManager.getInstance().getNetworkSender().sendRequest(2001, TourGuideManager.getInstance().getUrlBuilder().getAreaBasedListUrl(String.valueOf(mCurrentPage+1), "", 
				TourGuideManager.getInstance().getTitle(), TourGuideManager.getInstance().getSubtitle(), "", "", ""));
	}

	private void initListView()
	{	        
		itemlistview.setOnScrollListener(new AbsListView.OnScrollListener() {
			// Any change of scroll state closes the title bar's top panel if it is open.
			public void onScrollStateChanged(AbsListView view, int scrollState) {				
				if(TourGuideManager.getInstance().getTitleBarView().isTopShown())
					TourGuideManager.getInstance().getTitleBarView().closeTopPanel();
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {					

				// load the next page once the end of the list is reached
				if(firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount != 0)
				{
					// The end is reached when firstVisibleItem >= totalItemCount -
					// visibleItemCount. For example, 20 rows with 8 visible meets this from first
					// row 12. An empty list never triggers it, and a locked list means the
					// previous page is still loading.
					if(mLockListView)
						return;

					// A page is requested only after the first response has set mCurrentPage, and
					// only while mTotalPage exceeds mCurrentPage + 1.
					if(mCurrentPage != 0 && mTotalPage > (mCurrentPage+1))
					{
						getData();
					}
				}
			}
		});
	}

	/**
	 * Converts the area items, filters them with values, and compares the result with itemList
	 * using equals. A different list is pushed into the existing adapter. On the first call, or
	 * when nothing changed, a new adapter is built over itemList instead, and the caller must set
	 * that adapter on the list view.
	 */
	final void setList(ArrayList<LocationItem> area, boolean[] values)
	{
		ArrayList<TourItem> currentArray = getFilterItem(TourGuideManager.getInstance().convertLodgings(area, mContext), values);
		boolean isChanged = false;

		if(itemList == null)
		{
			itemList = currentArray;
		}
		else
		{
			if(currentArray.equals(itemList))
			{
				isChanged = false;
			}		
			else
			{
				isChanged = true;
				itemList = currentArray;
			}
		}

		if(isChanged)
		{
			mAdapter.setItems(itemList);
			mAdapter.notifyDataSetChanged();	
		}
		else
		{
			mAdapter = new ImageListAdapter(mContext, R.layout.item_list_main, itemList, TourGuideManager.getInstance().resolveLanguage(mContext));
		}		
	}

	/**
	 * Receives replies from the shared network sender while this view is its listener.
	 */
	ResponseCallback onDataListener = new ResponseCallback()
	{
		@Override
		public void OnErrorResponseEvent(int errCode, int reqID,
				String errMessage, String errData) {
			// Hides the title bar shown in getData and unlocks, so scrolling can ask for the page again.
			TourGuideManager.getInstance().hideTitleBar();
			mLockListView = false;
			Logger.info("devuser", "OnErrorResponseEvent = " + errCode);
		}

		@Override
		public void OnNetworkStateEvent(int reqID, boolean isOn) {
		}

		@Override
		public void OnResponseEvent(int reqID, String response, String debug) {
			switch (reqID) {
			case 2001:
				TourListParser parser = new TourListParser();
				ArrayList<LocationItem> areas = parser.parseTourItems(response);

				// The page number comes from the response, not from the request. parseInt throws
				// NumberFormatException if the value is not numeric.
				mCurrentPage = Integer.parseInt(parser.getPageNo());
				// Page 1 replaces the loaded items and installs the adapter that setList built.
				// Later pages append and refresh the current adapter.
				if (mCurrentPage == 1) {
					areaBasedList = areas;
					setList(areaBasedList, getFilterData());
					itemlistview.setAdapter(mAdapter);
				} else {
					areaBasedList.addAll(areas);
					setList(areaBasedList, getFilterData());
					mAdapter.notifyDataSetChanged();
				}

				mTotalCount = Integer.parseInt(parser.getTotalCount());
				// With 20 items per page, a total of 45 gives 45 / 20 + 1 = 3.
				mTotalPage = mTotalCount / Integer.parseInt("20") + 1;

				int cnt0 = 0;
				int cnt1 = 0;
				int cnt2 = 0;
				int cnt3 = 0;
				int cnt4 = 0;
				int cnt5 = 0;
				int cnt6 = 0;
				
				// count the loaded items per content type
				for (int i = 0; i < areaBasedList.size(); i++) {
					// The counts cover all pages loaded so far. Each counter takes two
					// contentTypeId values, any other id is skipped, and a non-numeric id throws.
					int key = Integer.parseInt(areaBasedList.get(i).contentTypeId);
					switch (key) {
						case 12:
						case 76:
							cnt0++;
						break;
						case 14:
						case 78:
							cnt1++;
						break;
						case 15:
						case 85:
							cnt2++;
						break;
						case 28:
						case 75:
							cnt3++;
						break;
						case 32:
						case 80:
							cnt4++;
						break;
						case 38:
						case 79:
							cnt5++;
						break;
						case 39:
						case 82:
							cnt6++;
						break;
						default:
						break;
					}
				}
				
				// The title and subtitle must parse as integers. An item is saved after every
				// page, so each save holds counts over the growing list.
				AreaItem item = new AreaItem(Integer.parseInt(TourGuideManager.getInstance().getTitle()), 
						Integer.parseInt(TourGuideManager.getInstance().getSubtitle()),
						TourGuideManager.getInstance().getImagePath(),
						TourGuideManager.getInstance().getThumbnailPath(),
						TourGuideManager.getInstance().resolveLanguage(mContext),
						DateUtil.getCurrentDate(),
						cnt0,
						cnt1,
						cnt2,
						cnt3,
						cnt4,
						cnt5,
						cnt6);
				TourGuideManager.getInstance().getAreaStore().saveArea(item);
				
				// Hides the title bar shown in getData, then unlocks so scrolling can load more.
				TourGuideManager.getInstance().hideTitleBar();
				
				mLockListView = false;
				
				break;
			}
		}
	};

	/**
	 * Hides the left title button, makes the right one the filter button, and installs a filter
	 * panel as the title bar's top panel.
	 */
	private void setTitleBarBtn()
	{
		TourGuideManager.getInstance().getTitleBarView().setTitleLeftBtnVisible(false);
		TourGuideManager.getInstance().getTitleBarView().setTitleRightBtnText(getResources().getString(R.string.bar_filter));
		TourGuideManager.getInstance().getTitleBarView().setTitleRightBtnVisible(true);

		filterLayout = new KTGFilterLayout(mContext);
		filterLayout.setOnSelectListener(new KTGFilterSelectListener() {
			@Override
			public void onSelectChangeListener(boolean[] values) {
				// Refilters from the full loaded list and sets the adapter again each time, since
				// setList may have built a new one.
				setList(areaBasedList, values);
				itemlistview.setAdapter(mAdapter);
			}
		});

		RelativeLayout view = new RelativeLayout(mContext);
		view.addView(filterLayout);

		TourGuideManager.getInstance().getTitleBarView().setTouchFlags(false, false);
		TourGuideManager.getInstance().getTitleBarView().setTopPanel(view, KTGSlidingLayout.MODE_LANDSCAPE);
	}
}
