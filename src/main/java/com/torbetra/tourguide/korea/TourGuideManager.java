/*
 * Process-wide singleton holding the app's shared state: storage and network helpers, location
 * tracking, cached tour lists, navigation history, the sliding title bar, the map container and
 * the current dialog. KTGApplication sets the device id and version. initialize(context) must run
 * before the store, prefs, url builder or image-loader getters return anything but null.
 * initTitleBar must run before the other title-bar, search, selection and map methods, since they
 * dereference titleBarView. Location updates flow from locationHelper through mapListener into
 * mapX and mapY.
 */
package com.torbetra.tourguide.korea;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.torbetra.platform.callback.LocationCallback;
import com.torbetra.platform.drawable.ShapeDrawables;
import com.torbetra.platform.drawable.StateDrawables;
import com.torbetra.platform.network.NetworkSender;
import com.torbetra.platform.util.AppUtils;
import com.torbetra.platform.util.LocationHelper;
import com.torbetra.platform.util.Logger;
import com.torbetra.platform.util.PreferenceStore;
import com.torbetra.platform.util.ScreenUtil;
import com.torbetra.tourguide.korea.activity.IntroActivity;
import com.torbetra.tourguide.korea.database.AreaStore;
import com.torbetra.tourguide.korea.database.FavoriteStore;
import com.torbetra.tourguide.korea.database.HistoryStore;
import com.torbetra.tourguide.korea.database.LocationHistoryDb;
import com.torbetra.tourguide.korea.model.CategoryInfo;
import com.torbetra.tourguide.korea.model.ContentGroup;
import com.torbetra.tourguide.korea.model.ContentItem;
import com.torbetra.tourguide.korea.model.LocationItem;
import com.torbetra.tourguide.korea.model.PlaceInfo;
import com.torbetra.tourguide.korea.model.TourItem;
import com.torbetra.tourguide.korea.view.KTGSlidingLayout;
import com.torbetra.tourguide.korea.view.TitleEventListener;

import java.util.ArrayList;
import java.util.Locale;

public class TourGuideManager {
    /**
     * Created lazily by getInstance and never reset, so state lasts for the whole process.
     */
    private static TourGuideManager instance = null;
    private String deviceId;
    private String appVersion;
    private String imagePath;
    private String thumbnailPath;
    private String title;
    private String subtitle;
    /**
     * Side and edge panels passed to initTitleBar and handed on to the sliding layout.
     */
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    /**
     * Cached by resolveLanguage and saveLanguage; null until either runs.
     */
    private String language = null;
    private FavoriteStore favoriteStore = null;
    private HistoryStore historyStore = null;
    private AreaStore areaStore = null;
    private LocationHistoryDb locationHistoryDb = null;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private RelativeLayout mapContainer;
    private com.google.android.gms.maps.GoogleMap mapView;
    /**
     * Last position delivered to mapListener, 0.0 until the first callback. Package-visible so
     * MapPositionListener can write them.
     */
    double mapX = 0.0d;
    double mapY = 0.0d;
    /**
     * Created in initialize. goBack, canGoBack and selectItem use it without a null check.
     */
    private NavigationHistory navigationHistory;
    /**
     * Status-bar height when initTitleBar is asked to consider it, else 0. attachMapView adds it
     * to the map's top margin.
     */
    private int titleBarHeight = 0;
    private KTGSlidingLayout titleBarView;
    private ApiUrlBuilder urlBuilder;
    private NetworkSender networkSender;
    private LocationHelper locationHelper;
    private PreferenceStore prefs;
    private OverlayCallback overlayCallback;
    /**
     * Text handed to setTitleBarText before the title bar existed. initTitleBar shows it and
     * clears it.
     */
    private String pendingNotice = null;
	/**
	 * Registered with locationHelper in initStorage.
	 */
	LocationCallback mapListener = new MapPositionListener(this);
    /**
     * Cached lists kept exactly as their setters receive them. The getters return the same list
     * objects, or null before they are set.
     */
    private ArrayList<LocationItem> attractions = null;
    private ArrayList<ContentItem> mostViewed = null;
    private  ArrayList<ContentItem> mostLiked = null;
    private  ArrayList<ContentGroup> areaGroups = null;
    private ArrayList<LocationItem> festivals = null;
    private ArrayList<PlaceInfo> attractionAreas = null;
    /**
     * Set by setCategories and searched by getCategoryName; null until set.
     */
    private ArrayList<CategoryInfo> categories;
    /**
     * Empty strings and zero coordinates until setOrigin runs.
     */
    private String originName = "";
  	private String originAddress = "";
  	private double originX = 0.0f;
  	private double originY = 0.0f;
  	/**
  	 * -1 until setSelectedIndex is called; it is only stored and returned here.
  	 */
  	private int selectedIndex = -1;
  	/**
  	 * Last dialog built by showDialog. Each call replaces this reference, and DialogCloseListener
  	 * and dismissDialog close whichever one it holds.
  	 */
  	Dialog dialog;

    /**
     * Synchronized so two threads cannot create separate instances. The constructor does no setup,
     * so a fresh instance has null helpers until initialize.
     */
    public static synchronized TourGuideManager getInstance() {
        if (instance == null)
        	instance = new TourGuideManager();
        return instance;
    }

    private void initNavigationHistory(Context context) {
    	navigationHistory = new NavigationHistory(context);
    }
    
    private void initStorage(Context context) {
    	networkSender = new NetworkSender(context);
        locationHelper = new LocationHelper(context);
        // Location updates from locationHelper reach mapX and mapY through mapListener.
        locationHelper.setCallback(mapListener);
        prefs = new PreferenceStore(context, "KTG");
    }
    
    private void initUrlBuilder(Context context) {
    	// The language is resolved once, here. A later saveLanguage does not rebuild urlBuilder.
    	urlBuilder = new ApiUrlBuilder(context, resolveLanguage(context));
    }
    
    private void initFavoriteStore(Context context) {
    	favoriteStore = new FavoriteStore(context);
    }
    
    private void initHistoryStore(Context context) {
    	historyStore = new HistoryStore(context);
    }
    
    private void initAreaStore(Context context) {
    	areaStore = new AreaStore(context);
    }
    
    private void initLocationHistoryDb(Context context) {
    	locationHistoryDb = new LocationHistoryDb(context);
    }

    public FavoriteStore getFavoriteStore() {
		return favoriteStore;
	}
    
    public HistoryStore getHistoryStore() {
		return historyStore;
	}
    
    public AreaStore getAreaStore() {
		return areaStore;
	}
    
    public LocationHistoryDb getLocationHistoryDb() {
		return locationHistoryDb;
	}

    public LocationHelper getLocationHelper() {
        return locationHelper;
    }
    
    public PreferenceStore getPrefs() {
		return prefs;
	}
    
    public void setTourInfo(String title, String subtitle, String imgPath, String thumbPath) {
    	this.title = title;
    	this.subtitle = subtitle;
    	this.imagePath = imgPath;
    	this.thumbnailPath = thumbPath;
    }
    
    public String getImagePath() {
    	return this.imagePath;
    }
    
    public String getThumbnailPath() {
    	return this.thumbnailPath;
    }
    
	public void setCategories(ArrayList<CategoryInfo> items) {
		this.categories = items;
	}
	
	public String getOriginName() {
		return originName;
	}

	public String getOriginAddress() {
		return originAddress;
	}

	public double getOriginX() {
		return originX;
	}

	public double getOriginY() {
		return originY;
	}

	public ArrayList<LocationItem> getAttractions() {
		return attractions;
	}
	
	public ArrayList<ContentItem> getMostViewed() {
		return mostViewed;
	}
	
	public ArrayList<ContentItem> getMostLiked() {
	  return mostLiked;
	}
	
	public ArrayList<LocationItem> getFestivals() {
		return festivals;
	}

	public ArrayList<PlaceInfo> getAttractionAreas() {
		return attractionAreas;
	}


	public ArrayList<ContentGroup> getAreaGroups() {
	  return areaGroups;
	}
	
	// form 1: full category path, form 2: last category only
	public String getCategoryName(int form, String code) {
		// Linear search by cat3 code, where the first match wins. An empty string comes back when
		// categories was never set, no code matches, or form is neither 1 nor 2. For example, form
		// 1 on a match gives "cat1Name > cat2Name > cat3Name".
		if (this.categories != null) {
			for (int i = 0; i < this.categories.size(); i++) {
				if (this.categories.get(i).cat3.equals(code)) {
					if (form == 1) {
						return (this.categories.get(i).cat1Name + " > " + this.categories.get(i).cat2Name + " > " + this.categories.get(i).cat3Name);
					} else if (form == 2) {
						return this.categories.get(i).cat3Name;
					} else {
						return "";
					}
				}
			}
		}

		return "";
	}
	
	/**
	 * Saves lang and country first so that initialize can reapply them on the next launch. A null
	 * country gives a language-only locale. When startIntro is true, IntroActivity is started
	 * after the change.
	 */
	public void applyLocale(Context context, boolean startIntro, String lang, String country) {
		AppUtils.savePreference(context, "TYPE_CHARICTER", lang);
		AppUtils.savePreference(context, "TYPE_COUNTRYCODE", country);
		
		Locale locale;
		if (country != null)
			locale = new Locale(lang, country);
		else
			locale = new Locale(lang);
		
		// Both the JVM default, read by the log line below, and the resources configuration are
		// updated. The new Configuration carries only the locale.
		Locale.setDefault(locale);
		
		Configuration config = new Configuration();
		config.locale = locale;
		context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
		if (startIntro) {
			Intent intent = new Intent(context, IntroActivity.class);
			context.startActivity(intent);
		}
		
		Logger.info("appdev", "getLocale : " + Locale.getDefault().toString());
	}
	
	public void initialize(Context context) {
		// A saved language is reapplied before the rest of setup runs. startIntro is false here,
		// so no activity is launched.
		if (AppUtils.hasPreference(context, "TYPE_CHARICTER")) {
			applyLocale(context, false, AppUtils.getPreference(context, "TYPE_CHARICTER"),
					AppUtils.getPreference(context, "TYPE_COUNTRYCODE"));
		}

        // The history is created here because the push at the end of this method needs it.
        initNavigationHistory(context);
        UiConfig.loadDimens(context);
    	initStorage(context);
        initUrlBuilder(context);
        initFavoriteStore(context);
        initHistoryStore(context);
        initAreaStore(context);
        initLocationHistoryDb(context);
        initImageLoader(context);
        
        // Seeds the history with "0000". selectItem pushes on top of it and goBack steps
        // back toward it.
        navigationHistory.push("0000");
	}
	
	/**
	 * A non-empty saved "Language" preference wins. Otherwise the system language code is mapped
	 * to a service name and cached in the field, though not saved as a preference. Unlisted
	 * languages fall back to EngService. For example, "zh" with country "CN" gives ChsService, and
	 * "zh" with "TW" gives ChtService.
	 */
	public String resolveLanguage(Context context) {
		language = AppUtils.getPreference(context, "Language");
		
		if (language == null || language.isEmpty()) {
		    String systemLanguage = AppUtils.getSystemLanguage(context);
		    if (systemLanguage.equals("ko")) {
		    	language = "KorService";
		    } else if(systemLanguage.equals("en")) {
		    	language = "EngService";
		    } else if(systemLanguage.equals("ja")) {
		    	language = "JpnService";
		    } else if(systemLanguage.equals("de")) {
		    	language = "GerService";
		    } else if(systemLanguage.equals("fr")) {
		    	language = "FreService";
		    } else if(systemLanguage.equals("es")) {
		    	language = "SpnService";
		    } else if(systemLanguage.equals("ru")) {
		    	language = "RusService";
		    } else if(systemLanguage.equals("zh")) {
		    	String country = AppUtils.getSystemCountry(context);
		        if (country.equals("CN")) {
		        	language = "ChsService";
		        } else {
		        	language = "ChtService";
		        }
		    } else {
		    	language = "EngService";
		    }
		}
		
		return language;
	}
	
	public String getDeviceId() {
		return deviceId;
	}
	
	public String getAppVersion() {
		return appVersion;
	}
	
	/**
	 * Shows the title bar's progress indicator rather than the bar itself.
	 */
	public void showTitleBar() {
		getTitleBarView().showProgress();
	}
	
	public void hideTitleBar() {
		getTitleBarView().dismissProgress();
	}
	
	public KTGSlidingLayout getTitleBarView() {
		return titleBarView;
	}
	
	public void goBack() {
		navigationHistory.goBack();
	}
	
	public boolean canGoBack() {
		return navigationHistory.hasPrevious();
	}
	
	public com.google.android.gms.maps.GoogleMap getMapView() {
        return this.mapView;
    }
	
	/**
	 * Configures the global image-loader instance: thread priority 3 (below the normal 5), one
	 * cached size per image in memory, MD5-named disk-cache files, newest requests served first
	 * (LIFO), and debug logging. The field then refers to that same global instance.
	 */
	public void initImageLoader(Context context) {

    	com.nostra13.universalimageloader.core.ImageLoaderConfiguration imageLoaderConfiguration = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).writeDebugLogs().build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(imageLoaderConfiguration);
        this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	}
	
	public com.nostra13.universalimageloader.core.ImageLoader getImageLoader() {
        return this.imageLoader;
    }
	
	/**
	 * False until initialize or initImageLoader has run.
	 */
	public boolean hasImageLoader() {
        return this.imageLoader != null;
    }
	
	/**
	 * Unlike selectItem, this pushes nothing onto the history, so goBack never steps back
	 * to a search.
	 */
	public boolean searchItems(String name) {
    	return titleBarView.showInView(name);
    }
	
	/**
	 * The code is pushed before it is shown, so the history records it even when showInView
	 * returns false.
	 */
	public boolean selectItem(String code) {
    	navigationHistory.push(code);
    	return titleBarView.showInView(code);
    }
	
	public double getMapX() {
        return this.mapX;
    }

    public double getMapY() {
        return this.mapY;
    }
	
	public boolean isMapVisible() {
        // The result is false until attachMapView has set the container.
        return this.mapContainer != null && this.mapContainer.getVisibility() == View.VISIBLE;
    }
	
	public void setInLayoutListener(TitleEventListener titleEventListener) {
		titleBarView.setOnInLayoutListener(titleEventListener);
	}
	
	public void setOverlayCallback(OverlayCallback callback) {
        this.overlayCallback = callback;
    }
	
	public void setDeviceId(String code) {
		this.deviceId = code;
	}

	public void setAppVersion(String code) {
		this.appVersion = code;
	}
	
	/**
	 * Before the main screen has built the title bar, the text waits and is shown once it is built.
	 */
	public void setTitleBarText(String text, int duration) {
		if (titleBarView == null) {
			pendingNotice = text;
			return;
		}
		// The duration is passed straight to the title bar.
		getTitleBarView().showAlert(text, duration);
	}
	
	public void setAttractions(ArrayList<LocationItem> items) {
		this.attractions = items;
	}
	
	public void setMostViewed(ArrayList<ContentItem> items) {
		this.mostViewed = items;
	}
	
	public void setMostLiked(ArrayList<ContentItem> items) {
		this.mostLiked = items;
	}
	
	public void setFestivals(ArrayList<LocationItem> items) {
		this.festivals = items;
	}
	
	public void setAttractionAreas(ArrayList<PlaceInfo> items) {
		this.attractionAreas = items;
	}
	
	public void setAreaGroups(ArrayList<ContentGroup> items) {
		this.areaGroups = items;
	}

	public NetworkSender getNetworkSender() {
		return networkSender;
	}

	/**
	 * Maps each row to a TourItem, parsing contentId and contentTypeId as ints and mapX and mapY
	 * as doubles. For example, a mapX of "126.97" becomes 126.97. A non-numeric value throws
	 * NumberFormatException and no list is returned. resolveLanguage is called once per row, and
	 * an empty input gives an empty list.
	 */
	public ArrayList<TourItem> convertAttractions(ArrayList<LocationItem> rows, Context context) {
		ArrayList<TourItem> api = new ArrayList<TourItem>();
		for (int i = 0; i < rows.size(); i++) {
			LocationItem row = rows.get(i);
			api.add(new TourItem(
                			Integer.parseInt(row.contentId),
                			Integer.parseInt(row.contentTypeId),
                			row.title,
                			row.cat3,
                			row.firstImage,
                			row.addr1,
                			row.tel,
                			Double.parseDouble(row.mapX),
                			Double.parseDouble(row.mapY),
                			resolveLanguage(context),
                			row.modifiedTime
                			));
		}
		return api;
	}
	
	/**
	 * Same row-to-TourItem mapping and parsing rules as convertAttractions.
	 */
	public ArrayList<TourItem> convertLodgings(ArrayList<LocationItem> rows, Context context) {
		ArrayList<TourItem> api = new ArrayList<TourItem>();
		for (int i = 0; i < rows.size(); i++) {
			LocationItem row = rows.get(i);
			api.add(new TourItem(
					Integer.parseInt(row.contentId),
					Integer.parseInt(row.contentTypeId),
					row.title,
					row.cat3,
					row.firstImage,
					row.addr1,
					row.tel,
					Double.parseDouble(row.mapX),
					Double.parseDouble(row.mapY),
					resolveLanguage(context),
					row.modifiedTime
					));
		}
		return api;
	}
	
	/**
	 * Same row-to-TourItem mapping and parsing rules as convertAttractions.
	 */
	public ArrayList<TourItem> convertEvents(ArrayList<LocationItem> rows, Context context) {
		ArrayList<TourItem> api = new ArrayList<TourItem>();
		for (int i = 0; i < rows.size(); i++) {
			LocationItem row = rows.get(i);
			api.add(new TourItem(
                			Integer.parseInt(row.contentId),
                			Integer.parseInt(row.contentTypeId),
                			row.title,
                			row.cat3,
                			row.firstImage,
                			row.addr1,
                			row.tel,
                			Double.parseDouble(row.mapX),
                			Double.parseDouble(row.mapY),
                			resolveLanguage(context),
                			row.modifiedTime
                			));
		}
		return api;
	}
	
	/**
	 * Same row-to-TourItem mapping and parsing rules as convertAttractions.
	 */
	public ArrayList<TourItem> convertRoutes(ArrayList<LocationItem> rows, Context context) {
		ArrayList<TourItem> api = new ArrayList<TourItem>();
		for (int i = 0; i < rows.size(); i++) {
			LocationItem row = rows.get(i);
			api.add(new TourItem(
						Integer.parseInt(row.contentId),
						Integer.parseInt(row.contentTypeId),
						row.title,
						row.cat3,
						row.firstImage,
						row.addr1,
						row.tel,
						Double.parseDouble(row.mapX),
						Double.parseDouble(row.mapY),
						resolveLanguage(context),
						row.modifiedTime
						));
		}
		return api;
	}
	
	public ApiUrlBuilder getUrlBuilder() {
        return this.urlBuilder;
    }
	
	/**
	 * Unlike setTitleBarText, this does not queue the text, so titleBarView must already exist.
	 */
	public void setTitleBarLabel(String label, int duration) {
		titleBarView.showAlert(label, duration);
	}
	
	/**
	 * type is not stored.
	 */
	public void setOrigin(String name, String address, double x, double y, int type) {
		this.originName = name;
		this.originAddress = address;
		this.originX = x;
		this.originY = y;
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}
	
	/**
	 * Swaps the title bar's body and the map container so that only one of them is visible.
	 * attachMapView and initTitleBar must both have run first.
	 */
	public void setMapVisible(boolean show) {
		if (show) {
    		titleBarView.getBody().setVisibility(View.GONE);
    		mapContainer.setVisibility(View.VISIBLE);
    	} else {
    		mapContainer.setVisibility(View.GONE);
        	titleBarView.getBody().setVisibility(View.VISIBLE);
    	}
	}
	
	/**
	 * The top margin is the title height plus the status-bar height stored by initTitleBar; the
	 * bottom margin is the navigation bar plus UiConfig.topBarHeight. For example, a title of 56
	 * and a status bar of 24 give a top margin of 80.
	 */
	public void attachMapView(Activity activity, RelativeLayout mapRelative, com.google.android.gms.maps.GoogleMap map) {
        this.mapContainer = mapRelative;
		this.mapView = map;
        // The cast needs the container's parent to be a RelativeLayout, or a ClassCastException
        // follows.
        LayoutParams params = (LayoutParams) mapContainer.getLayoutParams();
        params.setMargins(0, titleBarView.getTitleHeight() + titleBarHeight, 0, ScreenUtil.getNavigationBarHeight(activity) + UiConfig.topBarHeight);
        mapContainer.bringToFront();
        mapContainer.setLayoutParams(params);
    }
	
	/**
	 * Updates both the preference and the cached field. urlBuilder keeps the language it was built
	 * with.
	 */
	public void saveLanguage(Context context, String language) {
		AppUtils.savePreference(context, "Language", language);
		this.language = language;
	}
	
	/**
	 * Safe to call with no dialog shown. The reference is kept after dismissal.
	 */
	public void dismissDialog() {
		if (dialog != null)
			dialog.dismiss();
	}
	
	/**
	 * Builds a dialog in code: a rounded title strip scaleHeight(60) tall holding the title and an
	 * optional close button, with widget laid out below it. For example, a height of 400 gives
	 * content 400 plus scaleHeight(60) tall.
	 */
	public void showDialog(Context context, int titleBarColor, int width, int height, RelativeLayout widget, String title, boolean showCloseBtn) {
        RelativeLayout totalParentLayout = new RelativeLayout(context);

        RelativeLayout titleRL = new RelativeLayout(context);
        titleRL.setBackgroundDrawable(ShapeDrawables.createRoundRectDrawable(titleBarColor));
        // A fixed id lets widgetParams place the widget BELOW this strip.
        titleRL.setId(402100);

        RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(width, AppUtils.scaleHeight(context, 60));
        titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        totalParentLayout.addView(titleRL, titleBarParams);

        TextView titleTextView = new TextView(context);
        titleTextView.setText(title);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        titleTextView.setTextColor(Color.rgb(255, 255, 255));
        RelativeLayout.LayoutParams titleTextViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTextViewParams.setMargins(UiConfig.gapMedium, 0, 0, 0);
        titleTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleRL.addView(titleTextView, titleTextViewParams);

        if (showCloseBtn) {
            Button closeButton = new Button(context);
            closeButton.setBackgroundDrawable(StateDrawables.createPressedStateDrawable(
                    context.getResources().getDrawable(R.drawable.bt_close_n),
                    context.getResources().getDrawable(R.drawable.bt_close_o)));
            closeButton.setOnClickListener(new DialogCloseListener(this));
            RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(
                    AppUtils.scaleHeight(context, 40), AppUtils.scaleHeight(context, 40));
            closeButtonParams.setMargins(0, 0, UiConfig.gapLarge, 0);
            closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
            titleRL.addView(closeButton, closeButtonParams);
        }

        widget.setBackgroundDrawable(ShapeDrawables.createEnabledStateDrawable(titleBarColor));

        RelativeLayout.LayoutParams widgetParams = new RelativeLayout.LayoutParams(width, height);
        widgetParams.addRule(RelativeLayout.BELOW, titleRL.getId());
        // BELOW together with ALIGN_PARENT_BOTTOM holds the widget between the strip and the
        // bottom edge.
        widgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        totalParentLayout.addView(widget, widgetParams);

        // Replaces the field that the close button's DialogCloseListener reads when clicked.
        dialog = new Dialog(context);
        Window window = dialog.getWindow();
        // The transparent background leaves only the laid-out content visible.
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        // Android requires requestWindowFeature before setContentView, which adds the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout.LayoutParams totalParentParams = new RelativeLayout.LayoutParams(width, height + AppUtils.scaleHeight(context, 60));
        dialog.setContentView(totalParentLayout, totalParentParams);
        dialog.show();
    }
	
	/**
	 * Builds the sliding title bar to fill contentsLayout, storing the four panels and the
	 * status-bar offset that attachMapView later uses.
	 */
	public void initTitleBar(Context context, Activity activity, RelativeLayout contentsLayout, boolean isConsiderConfiguration,
            LinearLayout leftLayout, LinearLayout rightLayout, LinearLayout topLayout, LinearLayout bottomLayout) {
        titleBarHeight = isConsiderConfiguration ? ScreenUtil.getStatusBarHeight(activity) : 0;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        titleBarView = new KTGSlidingLayout(context, activity, titleBarHeight, this.leftLayout, this.rightLayout, this.topLayout, this.bottomLayout);
        titleBarView.setTitleBarBackgroundColor(UiConfig.colorLightGray);
		titleBarView.setTitleBarTextColor(UiConfig.colorBlack);
		RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentsLayout.addView(titleBarView, titleBarParams);
        // titleBarView is set by now, so setTitleBarText shows the queued text directly, with
        // duration 1.
        if (pendingNotice != null) {
            setTitleBarText(pendingNotice, 1);
            pendingNotice = null;
        }
    }

	/**
	 * Title and subtitle are whatever setTourInfo stored, or null before it runs.
	 */
	public String getTitle() {
		return title;
	}
	
	public String getSubtitle() {
		return subtitle;
	}
}
