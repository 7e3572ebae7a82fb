/*
 * Shows tourist places within mRadius metres of the stored origin, fetched page by page through
 * request 2002, either in the list or as pins on the shared map. The constructor clears the map,
 * builds the list, asks for page 1 and installs the filter panel and title-bar handlers. Each
 * response is parsed in onDataListener, added to locationBasedList, filtered into itemList and
 * pinned, and then a history record is saved. Filter changes and the map/list toggle both rebuild
 * from locationBasedList, while mLockListView stops scrolling from starting a second request while
 * one is pending.
 */
package com.torbetra.tourguide.korea.inview;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.torbetra.platform.callback.ResponseCallback;
import com.torbetra.platform.util.DateUtil;
import com.torbetra.platform.util.Logger;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.adapter.ImageListAdapter;
import com.torbetra.tourguide.korea.model.PointItem;
import com.torbetra.tourguide.korea.model.LocationItem;
import com.torbetra.tourguide.korea.model.TourItem;
import com.torbetra.tourguide.korea.parser.TourItemListParser;
import com.torbetra.tourguide.korea.view.KTGFilterLayout;
import com.torbetra.tourguide.korea.view.KTGFilterSelectListener;
import com.torbetra.tourguide.korea.view.KTGSlidingLayout;
import com.torbetra.tourguide.korea.view.TitleEventListener;

import java.util.ArrayList;

/**
 * 다른관광지 View
 * 
 * 
 */
public class KTGView0210 extends KTGView0200 {

	/**
	 * Unfiltered results of every page loaded so far; filter changes and mode switches derive
	 * itemList from it.
	 */
	ArrayList<LocationItem> locationBasedList;
	ImageListAdapter mAdapter;
	/**
	 * Search radius in metres, sent with each request and used for the circle drawn around the
	 * origin.
	 */
	private int mRadius = 3000;
	GoogleMap mMap = null;
	/**
	 * Paging state: mCurrentPage is the page number of the last response, 0 before any, and
	 * mTotalPage is derived from the reported total count.
	 */
	int mTotalCount = 0;
	int mTotalPage = 0;
	int mCurrentPage = 0;
	/**
	 * True from each request until its response or error arrives; while it is true, scrolling does
	 * not request another page.
	 */
	boolean mLockListView ;
	/**
	 * Latest filter choice, applied when switching from the map back to the list.
	 */
	boolean[] itemFilterValue ;

	public KTGView0210( Context context, Activity activity ) {
		super(context, activity);
		mContext = context;
		mActivity = activity;
		mMap = TourGuideManager.getInstance().getMapView();
		mMap.clear();
		// The shared map keeps the last view's listener, so a pin's info window is pointed at this
		// view's places.
		mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				// The tapped marker's index in markers is used as the index into itemList.
				openDetail(itemList.get(markers.indexOf(marker)));
			}
		});
		// init must run first because it creates itemlistview, which initListView then uses;
		// resetting mCurrentPage to 0 makes getData ask for page 1.
		init();
		initListView();
		mCurrentPage = 0;
		getData();
		setTitleBarBtn();
		mLockListView = true;
	}

	/**
	 * Registered only when switching to the map, so the circle and camera fit run once the map has
	 * loaded.
	 */
	GoogleMap.OnMapLoadedCallback onMapLoadedCallback = new GoogleMap.OnMapLoadedCallback() {			
		@Override
		public void onMapLoaded() {
			drawMap();
		}
	};

	final void drawMap() {
		drawMapLocationCircle(TourGuideManager.getInstance().getOriginX(), TourGuideManager.getInstance().getOriginY());	
	}

	/**
	 * x is the longitude and y the latitude of the centre. With places present, the camera fits a
	 * box around each place padded by 0.005 degrees, so even one place gives a box with area: a
	 * place at 37.5, 127.0 adds corners 37.495, 126.995 and 37.505, 127.005, and the 15 is the
	 * edge padding in pixels. With no places, the camera zooms to level 16 on the origin.
	 */
	private void drawMapLocationCircle(double x, double y) {
		double radiusInMeters = mRadius;
		int strokeColor = 0xff0000ff; //blue outline
		int shadeColor = 0x110000ff;

		CircleOptions circleOptions = new CircleOptions();  
		circleOptions.center(new LatLng(/* 위도 */y , /* 경도 */x )) ; // Center 
		circleOptions.fillColor(shadeColor);  
		circleOptions.strokeColor(strokeColor);  
		circleOptions.strokeWidth(1.0f);  
		circleOptions.radius(radiusInMeters); // Radius

		mMap.addCircle(circleOptions);
		if(itemList != null && itemList.size() > 0) {
			LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
			for ( int i =0; i < itemList.size(); i++) {
				if( itemList.get(i).mapX >= 0. && itemList.get(i).mapY >= 0.) {
					boundsBuilder.include(new LatLng(itemList.get(i).mapY-0.005 , itemList.get(i).mapX-0.005));
					boundsBuilder.include(new LatLng(itemList.get(i).mapY+0.005 , itemList.get(i).mapX+0.005));
				}
			}

			CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 15);
			mMap.animateCamera(cameraUpdate);	
		} else {
			mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(/* 위도 */y, /* 경도 */x), 16.0f));
		}	

	}

	final void getData() {
		mLockListView = true;
		// The network sender is shared, so this view's listener is set before each request; 2002
		// is the id that OnResponseEvent matches, and the page requested is mCurrentPage+1.
		TourGuideManager.getInstance().getNetworkSender().setListener(onDataListener);
		TourGuideManager.getInstance().showTitleBar();
		TourGuideManager.getInstance().getNetworkSender().sendRequest(2002, TourGuideManager.getInstance().getUrlBuilder().getLocationBasedListUrl( String.valueOf(mCurrentPage+1), String.valueOf(TourGuideManager.getInstance().getOriginX()), String.valueOf(TourGuideManager.getInstance().getOriginY()),String.valueOf(mRadius), ""));
	}

	private void initListView() {
		itemlistview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// firstVisibleItem >= count means the last row is on screen. A load also needs a
				// non-empty list, no pending request, at least one page received, and mTotalPage
				// above mCurrentPage+1.
				int count = totalItemCount - visibleItemCount;
				// load the next page once the list is scrolled to its end
				if(firstVisibleItem >= count && totalItemCount != 0 && mLockListView == false && mCurrentPage!=0 &&  mTotalPage > mCurrentPage+1){ 
					getData();
				}
			}
		});
	}
	/**
	 * Converts the raw results to TourItems, filters them and redraws every pin. A fresh adapter
	 * is built unless a non-null itemList changed, and a new adapter appears only once a caller
	 * passes mAdapter to setAdapter.
	 */
	final void setList(ArrayList<LocationItem> items, boolean[] filterValue) {
		ArrayList<TourItem> tmpItems = TourGuideManager.getInstance().convertAttractions(items, mContext);
		ArrayList<TourItem> filteredItem = getFilterItem(tmpItems, filterValue);

		boolean isUpdate = false;
		if( itemList == null ) {
			itemList = filteredItem;
		} else if( !filteredItem.equals(itemList) ) {
			isUpdate = true;
			itemList = filteredItem;
		}
		// The markers list and the map's markers are replaced on each call, not appended to.
		mMap.clear();
		markers = new ArrayList<Marker>();
		for (int i = 0; i < itemList.size(); i++) {
			// Places with a negative coordinate stay in the list but get no pin, so markers can be
			// shorter than itemList.
			if( itemList.get(i).mapX >= 0. && itemList.get(i).mapY >= 0.) {
				markers.add(addPin(mMap, itemList.get(i)));
			}
		}

		if( isUpdate ) {
			mAdapter.setItems(itemList);
			mAdapter.notifyDataSetChanged();
		} else {
			mAdapter= new ImageListAdapter(mContext, R.layout.item_list_main, itemList, TourGuideManager.getInstance().resolveLanguage(mContext));
		}
	}	

	/**
	 * Sets the title to the map label, the filter label and origin name>address, then installs a
	 * fresh filter panel as the title bar's top panel and routes title-bar touches to this view.
	 */
	private void setTitleBarBtn( ) {
		TourGuideManager.getInstance().getTitleBarView().setTitleLeftBtnText(getResources().getString(R.string.bar_map));
		TourGuideManager.getInstance().getTitleBarView().setTitleRightBtnText(getResources().getString(R.string.bar_filter));
		TourGuideManager.getInstance().getTitleBarView().setTitleBarText( TourGuideManager.getInstance().getOriginName()+">"+TourGuideManager.getInstance().getOriginAddress() );		
		TourGuideManager.getInstance().getTitleBarView().resetPanelStates();
		filterLayout = new KTGFilterLayout( mContext );
		itemFilterValue = filterLayout.getFilterValue();
		filterLayout.setOnSelectListener(new KTGFilterSelectListener() {
			@Override
			public void onSelectChangeListener( boolean[] filterValue ) {

				// Kept so that switching back to the list reuses the latest choice; it starts as the
				// filter panel's own values.
				itemFilterValue = filterValue;
				// On the map the pins are rebuilt here, and drawMap redraws the circle that
				// mMap.clear removed and refits the camera. In the list, setList rebuilds both and
				// the adapter is attached again.
				if( TourGuideManager.getInstance().isMapVisible() ) {
					mMap.clear();
					itemList = getFilterItem(TourGuideManager.getInstance().convertAttractions(locationBasedList, mContext), filterValue);
					markers = new ArrayList<Marker>();
					for (int i = 0; i < itemList.size(); i++) {
						if( itemList.get(i).mapX >= 0. && itemList.get(i).mapY >= 0.) {
							markers.add(addPin(mMap, itemList.get(i)));
						}
					}
					drawMap();
				} else {
					setList(locationBasedList, filterValue);
					itemlistview.setAdapter(mAdapter);
				}	
			}	
		});

		RelativeLayout filter = new RelativeLayout(mContext);
		filter.addView(filterLayout);	
		TourGuideManager.getInstance().getTitleBarView().setTouchFlags(false, false);
		TourGuideManager.getInstance().getTitleBarView().setTopPanel(filter, KTGSlidingLayout.MODE_LANDSCAPE);

		TourGuideManager.getInstance().setInLayoutListener(new TitleEventListener() {
			@Override
			public void onTitleLeftBtnTouchListener( View v, MotionEvent event ) {
				// Going to the list rebuilds it with the latest filter and drops the load
				// callback. Going to the map sets the callback so drawMap runs once the map has
				// loaded. The label names the mode that the next tap reaches.
				if (TourGuideManager.getInstance().isMapVisible()) {
					setList(locationBasedList, itemFilterValue);
					itemlistview.setAdapter(mAdapter);
					TourGuideManager.getInstance().setMapVisible(false);
					TourGuideManager.getInstance().getTitleBarView().setTitleLeftBtnText("지도");
					mMap.setOnMapLoadedCallback(null);
				} else {
					TourGuideManager.getInstance().setMapVisible(true);
					TourGuideManager.getInstance().getTitleBarView().setTitleLeftBtnText("리스트");
					mMap.setOnMapLoadedCallback(onMapLoadedCallback);
				}
			}
			@Override
			public void onTitleRightBtnTouchListener( View v, MotionEvent event ) {

			}
			@Override
			public void onTitleTouchListener( View v, MotionEvent event ) {

			}
			@Override
			public void onToastTouchListener() {


			}
		}) ;
	}

	/***************************************************************************************************************
	 * Result Receiver
	 ***************************************************************************************************************/
	ResponseCallback onDataListener = new ResponseCallback() {
		@Override
		public void OnNetworkStateEvent(int methodID, boolean isFlag) {

		}

		@Override
		public void OnErrorResponseEvent(int errorCode, int methodID, String xmlData, String strTask) {
			// Unlocking lets the next scroll to the end try the request again.
			TourGuideManager.getInstance().hideTitleBar();
			mLockListView = false;
			Logger.info("kdev", "OnErrorResponseEvent = " + errorCode);	
		}

		@Override
		public void OnResponseEvent(int methodID, String xmlData, String strTask) {
			switch ( methodID ) {		

			case 2002:
				TourItemListParser parser2 = new TourItemListParser();
				ArrayList<LocationItem> temp = parser2.parseItems(xmlData); 
				// mCurrentPage comes from the page number in the response. Page 1 replaces the
				// accumulated list and attaches the adapter, while later pages are appended and
				// the adapter is notified.
				mCurrentPage = Integer.parseInt(parser2.getPageNo());
				if( mCurrentPage == 1 ) {
					locationBasedList = temp;
					setList(locationBasedList , getFilterData());
					itemlistview.setAdapter(mAdapter);	
				} else {
					locationBasedList.addAll(temp);
					setList(locationBasedList , getFilterData());
					mAdapter.notifyDataSetChanged();			
				}

				mTotalCount = Integer.parseInt(parser2.getTotalCount());
				// The total is divided by 20 and one is added: 45 gives 45/20+1 = 3, and 40 also
				// gives 3.
				mTotalPage = (mTotalCount / Integer.parseInt("20") ) +1 ;

				// Counts every loaded place per category before filtering, using the same id pairs
				// as getFilterItem; other ids are not counted.
				int attraction = 0; int culture=0; int festival=0; int leisure = 0; int lodging = 0; int shopping = 0; int food =0;
				for ( int i =0; i < locationBasedList.size(); i++) {
					switch (Integer.parseInt(locationBasedList.get(i).contentTypeId)) {
					case 12:	
					case 76:
						attraction++; 
						break;
					case 14:
					case 78:
						culture++;
						break;
					case 15:
					case 85:
						festival++;
						break;
					case 28:
					case 75:
						leisure++;
						break;
					case 32:
					case 80:
						lodging++;
						break;
					case 38:
					case 79:
						shopping++;
						break;
					case 39:
					case 82:
						food++;
						break;
					}
				}
				// A history record is saved after each page received, holding the origin,
				// language, current date and these cumulative counts.
				PointItem item = new PointItem(TourGuideManager.getInstance().getOriginX(), TourGuideManager.getInstance().getOriginY(), TourGuideManager.getInstance().getOriginName(), TourGuideManager.getInstance().getOriginAddress(), 
						TourGuideManager.getInstance().resolveLanguage(mContext), DateUtil.getCurrentDate(), attraction, culture, festival, leisure, lodging, shopping, food);
				TourGuideManager.getInstance().getLocationHistoryDb().saveLocation(item);
				// Hiding the title bar and unlocking come last, so scrolling cannot start another
				// request until this page is fully processed.
				TourGuideManager.getInstance().hideTitleBar();
				mLockListView = false;
			}
		}


	};

}
