/*
 * Builds the app's main screen: a ViewPager whose pages show most viewed items, most liked items,
 * attractions that have images, area groups, attraction areas and festivals, plus a left menu
 * panel and a right history panel on the shared title bar. The constructor builds the pager,
 * registers onDataListener on the shared network sender, fills both side panels, then adds the
 * pages in initView. screenList drives the adapter, the page-type lookup in getTypePage and the
 * title set after each scroll. TourGuideManager's selected index restores the page on entry and is
 * rewritten whenever scrolling settles. Area sub-codes load on demand: choosing an area sends
 * request 1001, and onDataListener merges the parsed codes into the shared area groups.
 */
package com.torbetra.tourguide.korea.inview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torbetra.platform.callback.ResponseCallback;
import com.torbetra.platform.util.Logger;
import com.torbetra.platform.util.ScreenUtil;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.UiConfig;
import com.torbetra.tourguide.korea.activity.DetailInfoActivity;
import com.torbetra.tourguide.korea.activity.SettingActivity;
import com.torbetra.tourguide.korea.adapter.AreaAdapter;
import com.torbetra.tourguide.korea.adapter.AreaListAdapter;
import com.torbetra.tourguide.korea.adapter.ThumbAdapter;
import com.torbetra.tourguide.korea.model.AreaItem;
import com.torbetra.tourguide.korea.model.PointItem;
import com.torbetra.tourguide.korea.model.ContentGroup;
import com.torbetra.tourguide.korea.model.ContentItem;
import com.torbetra.tourguide.korea.model.Label;
import com.torbetra.tourguide.korea.model.LocationItem;
import com.torbetra.tourguide.korea.model.PlaceInfo;
import com.torbetra.tourguide.korea.model.TourItem;
import com.torbetra.tourguide.korea.parser.AreaCodeParser;
import com.torbetra.tourguide.korea.parser.TourItemListParser;
import com.torbetra.tourguide.korea.view.AreaSearchListener;
import com.torbetra.tourguide.korea.view.KTGAreaListView;
import com.torbetra.tourguide.korea.view.KTGFestivalView;
import com.torbetra.tourguide.korea.view.KTGSlidingLayout;
import com.torbetra.tourguide.korea.view.KTGTuTuAreaListView;
import com.torbetra.tourguide.korea.view.KTGViewMarker;
import com.torbetra.tourguide.korea.view.MainItemLayout;
import com.torbetra.tourguide.korea.view.MainMenuLeftItemLayout;
import com.torbetra.tourguide.korea.view.ModeSelectLayout;
import com.torbetra.tourguide.korea.view.ModeSelectListener;
import com.torbetra.tourguide.korea.view.TitleEventListener;
import com.torbetra.tourguide.korea.view.TouchStateListener;

import java.util.ArrayList;

public class KTGView0000 extends KTGSuperView {

	/**
	 * Order matters: init creates pager and adapter before initView adds pages, and setTitleBar
	 * builds the history list that the title bar's right-button listener later reuses.
	 * pagerChangeListener, onDataListener and menuselectListener are field initializers, so they
	 * already exist when init and loadData pass them on.
	 */
	public KTGView0000(Context context, Activity activity) {
		super(context, activity);

		mContext = context;
		mActivity = activity;
		
		init();
		loadData();
		setTitleBar();
		if (!initLocation) {
			initView();
		}
	}

	/**
	 * Describes one pager page: its title-bar text, one of the SCREEN_TYPE_* kinds used by
	 * getTypePage, the root view the adapter adds, and the position recorded when that view is
	 * instantiated.
	 */
	public class ScreenData {
		public static final int SCREEN_TYPE_NONE = 0x00;

		public static final int SCREEN_TYPE_COUNT_MAX = 0x01;
		public static final int SCREEN_TYPE_FAVORITE_MAX = 0x02;
		public static final int SCREEN_TYPE_LOCATION = 0x03;
		public static final int SCREEN_TYPE_AREA = 0x04;
		public static final int SCREEN_TYPE_TUTUAREA = 0x05;
		public static final int SCREEN_TYPE_FESTIVAL = 0x06;

		public String title;
		public int type;
		public RelativeLayout layout;
		public int page;
	}

	/**
	 * Page order here is pager position order. getTypePage returns indexes into this list, and the
	 * scroll listener reads the title and type at pager.getCurrentItem().
	 */
	ArrayList<ScreenData> screenList;
	ViewPagerAdapter adapter;
	ViewPager pager;
	private KTGFestivalView infoView;
	ArrayList<ContentGroup> mAreaGroup = null;
	private ArrayList<PlaceInfo> mTuTuAreaList = null;
	private KTGTuTuAreaListView tutuareaListView;
	KTGAreaListView areaListView;
	/**
	 * Becomes true only once initView has added the festival page and picked the starting page.
	 * Field initializers run after super returns, so it is still false when the constructor checks
	 * it.
	 */
	private boolean initLocation = false;

	/**
	 * Inflates main_layout, attaches the adapter while screenList is still null (getCount then
	 * reports 0), and converts a 4dp page gap to pixels for the current screen density.
	 */
	private void init() {
		LayoutInflater inflater = mActivity.getLayoutInflater();
		View v = inflater.inflate(R.layout.main_layout, null);

		pager = (ViewPager) v.findViewById(R.id.pager);
		adapter = new ViewPagerAdapter();
		pager.setAdapter(adapter);

		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		pager.setOnPageChangeListener(pagerChangeListener);

		addView(v);
	}

	/**
	 * Adds pages in a fixed order, calling notifyDataSetChanged after each addition so the pager
	 * sees the growing list. requestViewOfMaxItem, requestViewOfArea, requestViewOfTuTuArea and
	 * requestViewOfFestival never return null, so only the location page can be left out; the
	 * nested checks still guard every later page.
	 */
	private void initView() {
		Logger.info("jhwang", "TYPE_BASEDLIST_LOCATION init");
		if (screenList == null) {
			screenList = new ArrayList<ScreenData>();
		}

		ArrayList<ContentItem> pArrayList = TourGuideManager.getInstance()
				.getMostViewed();

		ScreenData pData = new ScreenData();
		pData.title = getResources().getString(R.string.menu_click_rank);
		pData.type = ScreenData.SCREEN_TYPE_COUNT_MAX;
		pData.layout = requestViewOfMaxItem(pArrayList);
		if (pData.layout != null) {
			screenList.add(pData);

			try {
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				
			}

			ArrayList<ContentItem> pArrayList2 = TourGuideManager.getInstance()
					.getMostLiked();

			ScreenData pData2 = new ScreenData();
			pData2.title = getResources()
					.getString(R.string.menu_favorite_rank);
			pData2.type = ScreenData.SCREEN_TYPE_FAVORITE_MAX;
			pData2.layout = requestViewOfMaxItem(pArrayList2);
			if (pData2.layout != null) {
				screenList.add(pData2);

				try {
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					
				}

				ArrayList<LocationItem> pArrayList3 = TourGuideManager
						.getInstance().getAttractions();

				ScreenData pData3 = new ScreenData();
				pData3.title = getResources().getString(R.string.menu_location);
				pData3.type = ScreenData.SCREEN_TYPE_LOCATION;
				// Null when there are no attractions or none has an image. Unlike the other
				// checks, this one does not stop the remaining pages from being added.
				pData3.layout = requestViewOfLocation(pArrayList3);
				if (pData3.layout != null) {
					screenList.add(pData3);
				}

				try {
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					
				}

				ScreenData pData4 = new ScreenData();
				pData4.title = getResources().getString(R.string.menu_area);
				pData4.type = ScreenData.SCREEN_TYPE_AREA;
				pData4.layout = requestViewOfArea("0");
				if (pData4.layout != null) {
					screenList.add(pData4);
					try {
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						
					}

					ScreenData pData5 = new ScreenData();
					pData5.title = getResources().getString(R.string.menu_attraction);
					pData5.type = ScreenData.SCREEN_TYPE_TUTUAREA;
					pData5.layout = requestViewOfTuTuArea();
					if (pData5.layout != null) {
						screenList.add(pData5);
						try {
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
							
						}

						ScreenData pData6 = new ScreenData();
						pData6.title = getResources().getString(R.string.menu_festival);
						pData6.type = ScreenData.SCREEN_TYPE_FESTIVAL;
						pData6.layout = requestViewOfFestival();
						if (pData6.layout != null) {
							screenList.add(pData6);
							try {
								adapter.notifyDataSetChanged();
							} catch (Exception e) {
								
							}
							// -1 means no page was saved yet. With a location page the order is
							// count 0, favorite 1, location 2, so the stored 2 matches it. Without
							// one, the location lookup returns -1 and the saved index becomes the
							// count page, 0.
							if (TourGuideManager.getInstance()
									.getSelectedIndex() == -1) {
								TourGuideManager.getInstance()
										.setSelectedIndex(2);
								if (adapter
										.getTypePage(ScreenData.SCREEN_TYPE_LOCATION) != -1) {
									pager.setCurrentItem(adapter
											.getTypePage(ScreenData.SCREEN_TYPE_LOCATION));
								} else {
									TourGuideManager.getInstance().setSelectedIndex(adapter
											.getTypePage(ScreenData.SCREEN_TYPE_COUNT_MAX));
									pager.setCurrentItem(adapter
											.getTypePage(ScreenData.SCREEN_TYPE_COUNT_MAX));
								}
							} else {
								pager.setCurrentItem(TourGuideManager
										.getInstance().getSelectedIndex());
							}

							// The area list is only filled when the area page is shown, so
							// starting on that page must load it here as well.
							if (screenList.get(pager.getCurrentItem()).type == ScreenData.SCREEN_TYPE_AREA) {
								refreshList();
							}

							initLocation = true;
						}
					}
				}
			}
		}
	}

	/**
	 * Serves the views held in screenList. Views are created once in initView and are only
	 * attached and detached here, never rebuilt.
	 */
	public class ViewPagerAdapter extends PagerAdapter {

		/** Instantiate the View */
		@Override
		public Object instantiateItem(View container, int position) {

			((ViewPager) container).addView(screenList.get(position).layout, 0);
			// Records where this page sits, so each ScreenData knows its current pager position.
			screenList.get(position).page = position;
			return screenList.get(position).layout;
		}

		/** Destroy the item from the ViewPager */
		@Override
		public void destroyItem(View container, int position, Object view) {

			((ViewPager) container).removeView((View) view);
		}

		/** Return the Number of items in the Pager */
		@Override
		public int getCount() {

			if (screenList == null)
				return 0;
			else
				return screenList.size();

		}

		/** Return true if the object is associated with the View */
		@Override
		public boolean isViewFromObject(View view, Object object) {

			// Each page's object is its layout, so identity comparison is enough.
			return view == ((Object) object);
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public Parcelable saveState() {

			// Returning null means the pager keeps no adapter state of its own; the page is
			// restored through TourGuideManager's selected index instead.
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public void startUpdate(View container) {

		}

		/**
		 * Linear search that returns the first page of the given type, or -1 when no page has it,
		 * for example when the location page was skipped. Callers compare with -1 before calling
		 * setCurrentItem.
		 */
		public int getTypePage(int type) {
			for (int i = 0; i < screenList.size(); i++) {
				if (screenList.get(i).type == type) {
					return i;
				}
			}

			return -1;
		}
	}

	ViewPager.OnPageChangeListener pagerChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// 0 is ViewPager's idle state, so this runs once a swipe or programmatic move has
			// fully settled rather than on every frame.
			if (arg0 == 0) {
				TourGuideManager.getInstance().setSelectedIndex(
						pager.getCurrentItem());
				Logger.info("jhwang",
						"onPageScrollStateChanged(" + pager.getCurrentItem()
								+ ")= " + arg0);

				// Rebuilds the area list from the area store each time the area page is reached,
				// so changes made elsewhere appear.
				if (screenList.get(pager.getCurrentItem()).type == ScreenData.SCREEN_TYPE_AREA) {
					refreshList();
				}
				TourGuideManager.getInstance().setSelectedIndex(
						pager.getCurrentItem());
				TourGuideManager
						.getInstance()
						.getTitleBarView()
						.setTitleBarText(
								screenList.get(pager.getCurrentItem()).title);
			}
		}

		@Override
		public void onPageSelected(int arg0) {

		}
	};

	/**
	 * Creates the area picker from the shared area groups, with code as its initial selection. The
	 * listener reads mAreaGroup and areaListView, which onDataListener replaces or updates when
	 * sub-codes arrive.
	 */
	private RelativeLayout requestViewOfArea(String code) {
		mAreaGroup = TourGuideManager.getInstance().getAreaGroups();

		areaListView = new KTGAreaListView(mContext);
		areaListView.setAreaData(mAreaGroup, code);
		areaListView.setOnSelectListener(new AreaSearchListener() {

			@Override
			public void onAreaSearchListener(String areaCode, String subAreaCode,
					String areaName, String subAreaName) {
				// A finished search stores the chosen area and sub-area in TourGuideManager and
				// then switches to the item with code "0220".
				refreshList();
				TourGuideManager.getInstance().setTourInfo(areaCode,
						subAreaCode, areaName, subAreaName);
				TourGuideManager.getInstance().selectItem("0220");
			}

			@Override
			public void onSelectAreaListener(String areaCode, String subAreaCode) {
				// A group is matched when its name equals areaCode. The request tag carries
				// areaCode so that the 1001 response can find the same group. If no group matches,
				// nothing is sent.
				if (subAreaCode == null) {
					// no sub area chosen yet: load the sub area codes of this area
					for (int i = 0; i < mAreaGroup.size(); i++) {
						if (mAreaGroup.get(i).name.equals(areaCode)) {
							// Clears stale sub-areas before the request, so the view never shows
							// another area's sub-codes while loading.
							areaListView.clearSubAreas();
							// This progress indicator is hidden by onDataListener when any response
							// arrives.
							TourGuideManager.getInstance().showTitleBar();
							TourGuideManager
									.getInstance()
									.getNetworkSender()
									.sendRequest(
											1001,
											TourGuideManager.getInstance()
													.getUrlBuilder()
													.getAreaCodeFilteredUrl(areaCode),
											areaCode);
							return;
						}
					}
					return;
				}

				// With a sub-area chosen, this only finds the matching entry and logs it. The
				// breaks stop after the first matching group and item.
				for (int i = 0; i < mAreaGroup.size(); i++) {
					if (mAreaGroup.get(i).name.equals(areaCode)) {
						for (int j = 0; j < mAreaGroup.get(i).items.size(); j++) {
							if (mAreaGroup.get(i).items.get(j).code
									.equals(subAreaCode)) {
								Logger.info("jhwang", mAreaGroup.get(i).code
										+ ", "
										+ mAreaGroup.get(i).items.get(j).name
										+ "\uac80\uc0c9 \u25b6");
								break;
							}
						}
						break;
					}
				}
			}
		});

		return areaListView;
	}

	private RelativeLayout requestViewOfFestival(){
		int height = ScreenUtil.getScreenHeight(mContext, mActivity)
				- UiConfig.getDimenForIndex(mContext, 0)
				- UiConfig.topBarHeight;

		infoView = new KTGFestivalView(
				mContext, mActivity);
		return infoView;
	}
	
	/**
	 * Builds the attraction-area page from getAttractionAreas. Its list adapter is filled from the
	 * location history database, not from those areas. The marker listener does nothing when an
	 * area is selected.
	 */
	private RelativeLayout requestViewOfTuTuArea() {
		mTuTuAreaList = TourGuideManager.getInstance().getAttractionAreas();

		tutuareaListView = new KTGTuTuAreaListView(mContext);
		tutuareaListView.setAreas(mTuTuAreaList);
		tutuareaListView.setOnTuTuAreaSelectListener(new KTGViewMarker() {

			@Override
			public void onSelectAreaListener(String areaName, String areaCode,
					double areaLat, double areaLng, int categoryShopping) {

			}
		});
		ArrayList<PointItem> items = TourGuideManager.getInstance()
				.getLocationHistoryDb().queryAllHistory(false);
		AreaListAdapter adapter = new AreaListAdapter(mContext,
				R.layout.item_arealist_main, items, TourGuideManager
						.getInstance().resolveLanguage(mContext));

		tutuareaListView.setListAdapter(adapter);

		return tutuareaListView;
	}

	/**
	 * Builds a new adapter on every call, so the area list always shows the area store's current
	 * rows. areaListView must already exist, which requestViewOfArea ensures during initView.
	 */
	final void refreshList() {
		ArrayList<AreaItem> items = TourGuideManager.getInstance()
				.getAreaStore().queryAllAreas(false);
		AreaAdapter adapter = new AreaAdapter(mContext,
				R.layout.item_arealist_main, items, TourGuideManager
						.getInstance().resolveLanguage(mContext));

		areaListView.setListAdapter(adapter);
	}

	/**
	 * Receives every network response sent through the shared sender once loadData has registered
	 * it. Every response or error hides the title-bar indicator that onSelectAreaListener showed.
	 */
	ResponseCallback onDataListener = new ResponseCallback() {

		@Override
		public void OnResponseEvent(int requestCode, String response, String tag) {

			TourGuideManager.getInstance().hideTitleBar();
			switch (requestCode) {

			// Re-reads the groups from TourGuideManager, puts the parsed codes into the group
			// whose name equals the tag, and stores the list back. If no group matches, the groups
			// are saved unchanged and the view is still refreshed with the tag as its selection.
			case 1001: {
				mAreaGroup = TourGuideManager.getInstance().getAreaGroups();

				ArrayList<Label> codeList = new AreaCodeParser()
						.parseAreaCodes(response);

				for (int i = 0; i < mAreaGroup.size(); ++i) {
					if (mAreaGroup.get(i).name.equals(tag)) {
						mAreaGroup.get(i).items = codeList;
						break;
					}
				}

				TourGuideManager.getInstance().setAreaGroups(mAreaGroup);

				areaListView.setAreaData(mAreaGroup, tag);

			}
				break;
			case 2002: {

				if (screenList == null) {
					screenList = new ArrayList<ScreenData>();
				}

				TourItemListParser listParser = new TourItemListParser();
				listParser.parseItems(response);

			}
				break;
			}

		}

		@Override
		public void OnNetworkStateEvent(int requestCode, boolean isState) {

		}

		@Override
		public void OnErrorResponseEvent(int errorCode, int requestCode,
				String status, String details) {

			TourGuideManager.getInstance().hideTitleBar();
			Logger.info("jhwang", "OnErrorResponseEvent = " + errorCode);
		}

	};

	/**
	 * Registers this view as the network sender's response listener; requests sent before this
	 * call are not routed here.
	 */
	private void loadData() {
		TourGuideManager.getInstance().getNetworkSender()
				.setListener(onDataListener);

	}

	/**
	 * Returns a new list holding, in their original order, only the items whose firstImage is
	 * neither null nor empty; the input list is left untouched. An empty input gives an empty
	 * list.
	 */
	private ArrayList<LocationItem> removeNoImageItem(
			ArrayList<LocationItem> itemList) {
		ArrayList<LocationItem> locationItems = new ArrayList<LocationItem>();

		for (int i = 0; i < itemList.size(); ++i) {
			Logger.info("jhwang",
					"removeNoImageItem = " + itemList.get(i).title);
			if (itemList.get(i).firstImage != null
					&& !itemList.get(i).firstImage.equals("")) {
				locationItems.add(itemList.get(i));
			}
		}

		return locationItems;
	}

	/**
	 * Stacks up to seven items vertically, each in its own row, sharing the height below the top
	 * bars. A null list gives an empty layout instead of null, so the ranking pages are always
	 * created.
	 */
	private RelativeLayout requestViewOfMaxItem(ArrayList<ContentItem> dataList) {

		RelativeLayout layout = new RelativeLayout(mContext);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		layout.setPadding(0, 0, 0, 0);
		Logger.info("jhwang",
				"getNavigataionBarHeight = "
						+ ScreenUtil.getNavigationBarHeight(mActivity));

		layout.setLayoutParams(layoutParams);

		if (dataList == null)
			return layout;

		final ArrayList<ContentItem> list = dataList;

		int nCount = 0;
		// Sets nCount to the smaller of the list size and 7. An empty list gives 0, so the loop
		// never runs and never divides by zero.
		if (list.size() <= (nCount = 7))
			nCount = list.size();
		else
			nCount = 7;

		for (int i = 0; i < nCount; ++i) {
			String title = list.get(i).title;
			String url = list.get(i).image;
			String contentTypeId = list.get(i).contentType;

			MainItemLayout itemLayout = new MainItemLayout(mContext, url, title,
					contentTypeId);
			itemLayout.setId(100 + i);

			int height = ScreenUtil.getScreenHeight(mContext, mActivity)
					- UiConfig.getDimenForIndex(mContext, 0)
					- UiConfig.topBarHeight;
			// Integer division leaves a remainder. For example, a height of 1000 over 7 rows gives
			// 142 each, which covers 994, so the last row gets 142 + 6 = 148 and the rows fill the
			// height exactly.
			int parcent = height / nCount;

			// the last item takes the remainder of the height
			if (height != (parcent * nCount) && i + 1 == nCount) {
				parcent = parcent + (height % nCount);
			}

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, parcent);
			params.setMargins(0, 0, 0, 0);

			// Views are given ids 100 + i, so each row after the first is placed below the view
			// whose id is one lower, that is, the previous row.
			if (i == 0) {
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			} else {
				params.addRule(RelativeLayout.BELOW, itemLayout.getId() - 1);
			}

			itemLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Turns the clicked view's id back into its list index (id - 100). This works
					// because list is final and ids were assigned in list order.
					Intent intent = new Intent(mContext,
							DetailInfoActivity.class);
					intent.putExtra("CONTENTID",
							list.get(v.getId() - 100).contentId);
					intent.putExtra("CONTENTTYPEID",
							list.get(v.getId() - 100).contentType);
					intent.putExtra("TYPE", "Tour");
					mActivity.startActivity(intent);
				}
			});

			layout.addView(itemLayout, params);

		}

		return layout;
	}

	/**
	 * Returns null when there are no items or none has an image, which tells initView to leave the
	 * location page out. Otherwise it builds a ModeSelectLayout from the items that have images.
	 */
	private RelativeLayout requestViewOfLocation(ArrayList<LocationItem> items) {

		if (items == null || items.size() == 0) {
			return null;
		}

		for (int i = 0; i < items.size(); ++i) {
			Logger.info("jhwang", "item title = " + items.get(i).title);
		}

		ArrayList<LocationItem> tmpItems = removeNoImageItem(items);
		if (tmpItems == null || tmpItems.size() == 0) {
			return null;
		}

		ModeSelectLayout modeSelectLayout = new ModeSelectLayout(mContext,
				mActivity, removeNoImageItem(items), 3);
		modeSelectLayout
				.setOnItemSelectListener(new ModeSelectListener() {

					@Override
					public void onSelectListener(String contentId,
							String contentTypeId) {
						Intent intent = new Intent(mContext,
								DetailInfoActivity.class);
						intent.putExtra("CONTENTID", contentId);
						intent.putExtra("CONTENTTYPEID",
								contentTypeId);
						intent.putExtra("TYPE", "Tour");
						mActivity.startActivity(intent);
					}

					@Override
					public void onSelectTypeListener(int type) {
						Logger.info("jhwang", "onSelectTypeListener = " + type);

						// Type 8 turns all seven TYPE_KEY flags on. Any other type first clears
						// all seven, and the chain below turns one back on for types 1 to 7. For
						// example, type 3 leaves only TYPE_KEY3 true, while type 0 leaves all
						// seven false.
						if (type == 8) {
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY1", true);
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY2", true);
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY3", true);
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY4", true);
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY5", true);
							
							TourGuideManager.getInstance().getPrefs()
							.putBoolean("TYPE_KEY6",true);
					        
							TourGuideManager.getInstance().getPrefs()
							.putBoolean("TYPE_KEY7",true);
							
						} else {
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY1", false);
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY2", false);
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY3", false);
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY4", false);
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY5", false);
							
							TourGuideManager.getInstance().getPrefs()
							.putBoolean("TYPE_KEY6",false);
					        
							TourGuideManager.getInstance().getPrefs()
							.putBoolean("TYPE_KEY7",false);

						}

						if (type == 1) {
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY1", true);

						} else if (type == 2) {
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY2", true);

						} else if (type == 3) {
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY3", true);

						} else if (type == 4) {
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY4", true);

						} else if (type == 5) {
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY5", true);

						}else if (type == 6) {
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY6", true);

						}else if (type == 7) {
							TourGuideManager.getInstance().getPrefs()
									.putBoolean("TYPE_KEY7", true);

						}
						
						// The flags are written only here, in a single commit, before the item
						// with code "0100" is opened.
						TourGuideManager.getInstance().getPrefs().commit();
						TourGuideManager.getInstance().selectItem("0100");
					}
				});

		return modeSelectLayout;
	}

	private MainMenuLeftItemLayout[] menuItem;

	/**
	 * This must match the eight menu items built in addLeftView, because it sizes the array and
	 * divides the height among the items.
	 */
	int nMenuCount = 8;

	/**
	 * Each menu row is a square whose side is the available height divided by nMenuCount. For
	 * example, 800px over 8 items gives 100px squares, with strokeWidth margins on the left and
	 * right.
	 */
	private void addLeftView() {
		int vHeight = (ScreenUtil.getScreenHeight(mContext, mActivity)
				- UiConfig.getDimenForIndex(mContext, 0) - UiConfig.topBarHeight)
				/ nMenuCount;
		menuItem = new MainMenuLeftItemLayout[nMenuCount];

		menuItem[0] = getMenu(1001, getResources()
				.getString(R.string.menu_favorite), R.drawable.icon_main_star,
				UiConfig.colorSlateBlue);
		menuItem[1] = getMenu(1002, getResources()
				.getString(R.string.menu_area), R.drawable.icon_main_location,
				UiConfig.colorOlive);
		menuItem[2] = getMenu(1003, getResources()
				.getString(R.string.menu_attraction), R.drawable.icon_main_search,
				UiConfig.colorAqua);

		// The fourth entry keeps id 1004 in both cases, so menuselectListener must repeat this
		// null check to know which page that entry stands for.
		if (TourGuideManager.getInstance().getAttractions() != null) {
			menuItem[3] = getMenu(1004, getResources()
					.getString(R.string.menu_location), R.drawable.icon_main_gps,
					UiConfig.colorMint);
		} else {
			menuItem[3] = getMenu(1004, getResources()
					.getString(R.string.menu_favorite_rank),
					R.drawable.icon_main_rank1, UiConfig.colorMint);
		}
		menuItem[4] = getMenu(1005, getResources()
				.getString(R.string.menu_click_rank),
				R.drawable.icon_main_rank2, UiConfig.colorAmber);
		menuItem[5] = getMenu(1006, getResources()
				.getString(R.string.menu_map), R.drawable.ic_map, UiConfig.colorSand);
		menuItem[6] = getMenu(1007, getResources()
				.getString(R.string.menu_name), R.drawable.icon_main_search,
				UiConfig.colorMauve);
		menuItem[7] = getMenu(1008, getResources()
				.getString(R.string.menu_setting),
				R.drawable.icon_main_setting, UiConfig.colorCornflower);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				vHeight, vHeight);
		layoutParams.setMargins(UiConfig.strokeWidth, 0, UiConfig.strokeWidth,
				0);

		LinearLayout mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		for (int i = 0; i < menuItem.length; ++i) {
			mLayout.addView(menuItem[i], layoutParams);
		}

		RelativeLayout layout = new RelativeLayout(mContext);
		layout.setBackgroundColor(UiConfig.colorOlive);
		layout.addView(mLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		TourGuideManager.getInstance().getTitleBarView()
				.setLeftPanel(layout, KTGSlidingLayout.MODE_PORTRAIT);
	}

	/**
	 * The view id is what menuselectListener switches on, so ids must stay unique and match its
	 * cases. The height passed in is the same per-item share computed in addLeftView.
	 */
	private MainMenuLeftItemLayout getMenu(int id, String title,
			int drawableId, int color) {
		int height = ScreenUtil.getScreenHeight(mContext, mActivity)
				- UiConfig.getDimenForIndex(mContext, 0)
				- UiConfig.topBarHeight;
		MainMenuLeftItemLayout menuItem = new MainMenuLeftItemLayout(mContext,
				height / nMenuCount);
		menuItem.setId(id);
		menuItem.setImageResource(drawableId);
		menuItem.setColors(color, UiConfig.colorOrchid);
		menuItem.setTextView(title);
		menuItem.setOnViewListener(menuselectListener);

		return menuItem;
	}

	/**
	 * Builds the right panel listing the history store's items and keeps historyList and
	 * historyListAdapter in fields so the title bar's right button can refresh them.
	 */
	private void addRightView() {

		ArrayList<TourItem> items = TourGuideManager.getInstance()
				.getHistoryStore().queryAllHistory(false);

		historyListAdapter = new ThumbAdapter(mContext,
				R.layout.item_list_main_mini, items, TourGuideManager
						.getInstance().resolveLanguage(mContext));

		historyList = new ListView(mContext);
		historyList.setBackgroundColor(UiConfig.colorRowBackground);
		historyList.setAdapter(historyListAdapter);

		RelativeLayout layout = new RelativeLayout(mContext);
		layout.addView(historyList);

		historyList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// Closes the panel, then queries history again; position indexes that
						// fresh list, so it points at the row tapped only while the stored history
						// is unchanged since the adapter was built.
						TourGuideManager.getInstance().getTitleBarView().closeRightPanel();
						ArrayList<TourItem> items = TourGuideManager
								.getInstance().getHistoryStore().queryAllHistory(false);
						Intent intent = new Intent(mContext,
								DetailInfoActivity.class);
						intent.putExtra("CONTENTID",
								String.valueOf(items.get(position).contentId));
						intent.putExtra("CONTENTTYPEID",
								String.valueOf(items.get(position).contentTypeId));
						intent.putExtra("TYPE", "Tour");
						mActivity.startActivity(intent);

					}
				});

		TourGuideManager.getInstance().getTitleBarView()
				.setRightPanel(layout, KTGSlidingLayout.MODE_LANDSCAPE);
	}

	ListView historyList;
	ThumbAdapter historyListAdapter;

	/**
	 * Calls addRightView before the listener is installed, so historyList is set before any
	 * right-button touch can use it.
	 */
	private void setTitleBar() {
		TourGuideManager.getInstance().getTitleBarView().setTouchFlags(true,
				true);
		addRightView();
		addLeftView();
		TourGuideManager.getInstance().getTitleBarView()
				.setTitleLeftBtnVisible(true);
		TourGuideManager.getInstance().getTitleBarView()
				.setTitleRightBtnVisible(true);
		TourGuideManager
				.getInstance()
				.getTitleBarView()
				.setTitleLeftBtnText(
						getResources().getString(R.string.bar_menu));
		TourGuideManager
				.getInstance()
				.getTitleBarView()
				.setTitleRightBtnText(
						getResources().getString(R.string.bar_record));
		TourGuideManager
				.getInstance()
				.getTitleBarView()
				.setTitleBarText(getResources().getString(R.string.app_name));

		TourGuideManager.getInstance().setInLayoutListener(
				new TitleEventListener() {

					@Override
					public void onTitleLeftBtnTouchListener(View v,
							MotionEvent event) {

					}

					// Replaces the adapter with one built from a fresh history query, so the panel
					// shows visits added since it was last built.
					@Override
					public void onTitleRightBtnTouchListener(View v,
							MotionEvent event) {

						ArrayList<TourItem> items = TourGuideManager
								.getInstance().getHistoryStore().queryAllHistory(false);

						historyListAdapter = new ThumbAdapter(mContext,
								R.layout.item_list_main_mini, items, TourGuideManager
										.getInstance().resolveLanguage(mContext));

						historyList.setAdapter(historyListAdapter);

					}

					@Override
					public void onTitleTouchListener(View v, MotionEvent event) {

					}

					@Override
					public void onToastTouchListener() {

					}
				});

	}

	/**
	 * Routes touches on the left menu items by view id. The panel is closed first in every case,
	 * including ids with no case.
	 */
	private TouchStateListener menuselectListener = new TouchStateListener() {

		@Override
		public void onTouchInOutListener(View v, MotionEvent e) {

		}

		@Override
		public void onTouchInListener(View v, MotionEvent e) {

			TourGuideManager.getInstance().getTitleBarView().closeLeftPanel();
			switch (v.getId()) {
			case 1001: {
				TourGuideManager.getInstance().selectItem("0001");
			}
				break;
			case 1002: {
				// When the target page type is absent, this shows a short title-bar label instead
				// of moving the pager. The same pattern is used for ids 1003, 1004 and 1005.
				if (adapter.getTypePage(ScreenData.SCREEN_TYPE_AREA) == -1) {
					TourGuideManager.getInstance().setTitleBarLabel(
							"\uba54\ub274\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT);
				} else {
					pager.setCurrentItem(adapter
							.getTypePage(ScreenData.SCREEN_TYPE_AREA));
				}
			}
				break;
			case 1003: {

				if (adapter.getTypePage(ScreenData.SCREEN_TYPE_TUTUAREA) == -1) {
					TourGuideManager.getInstance().setTitleBarLabel(
							"\uba54\ub274\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT);
				} else {
					pager.setCurrentItem(adapter.getTypePage(ScreenData.SCREEN_TYPE_TUTUAREA));
				}
			}
				break;
			case 1004: {
				// This is the same check used for the label choice in addLeftView.
				if (TourGuideManager.getInstance().getAttractions() != null) {
					if (adapter.getTypePage(ScreenData.SCREEN_TYPE_LOCATION) == -1) {
						TourGuideManager.getInstance().setTitleBarLabel(
								"\uba54\ub274\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.",
								Toast.LENGTH_SHORT);
					} else {
						pager.setCurrentItem(adapter
								.getTypePage(ScreenData.SCREEN_TYPE_LOCATION));
					}
				} else {
					if (adapter.getTypePage(ScreenData.SCREEN_TYPE_FAVORITE_MAX) == -1) {
						TourGuideManager.getInstance().setTitleBarLabel(
								"\uba54\ub274\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.",
								Toast.LENGTH_SHORT);
					} else {
						pager.setCurrentItem(adapter
								.getTypePage(ScreenData.SCREEN_TYPE_FAVORITE_MAX));
					}
				}

			}
				break;
			case 1007: {

				TourGuideManager.getInstance().selectItem("0300");

			}
				break;
			case 1006: {
				TourGuideManager.getInstance().selectItem("0400");
			}
				break;
			case 1005: {
				if (adapter.getTypePage(ScreenData.SCREEN_TYPE_COUNT_MAX) == -1) {
					TourGuideManager.getInstance().setTitleBarLabel(
							"\uba54\ub274\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT);
				} else {
					pager.setCurrentItem(adapter
							.getTypePage(ScreenData.SCREEN_TYPE_COUNT_MAX));
				}
			}
				break;
			// The settings entry opens SettingActivity instead of changing the pager page.
			case 1008: {
				Intent intent = new Intent(mContext,
						SettingActivity.class);
				mActivity.startActivity(intent);
			}
				break;

			}
		}

	};

	/**
	 * Set in the constructor right after super returns and read by every builder method, so
	 * nothing should use them during the super call.
	 */
	Context mContext;
	Activity mActivity;

}
