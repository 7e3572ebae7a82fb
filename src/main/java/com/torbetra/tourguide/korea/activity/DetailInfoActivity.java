/*
 * Shows one place's detail page, built entirely in code. onCreate sends the server requests only
 * after the views exist; answers reach the response listener set there, and the package-private
 * fill methods put each kind of result on the page. Official places ask for common info, intro and
 * images, plus room info for two type ids; other places ask for a common page and an intro page;
 * both also ask for service codes and the rating. Filling the common info sends a category request
 * and saves history through currentItem, which reads commonInfo, so commonInfo must already hold
 * the place by then.
 */
package com.torbetra.tourguide.korea.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torbetra.platform.network.NetworkSender;
import com.torbetra.platform.util.AppUtils;
import com.torbetra.platform.util.DateUtil;
import com.torbetra.tourguide.korea.ApiUrlBuilder;
import com.torbetra.tourguide.korea.ImageItem;
import com.torbetra.tourguide.korea.KakaoShare;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.UiConfig;
import com.torbetra.tourguide.korea.database.FavoriteStore;
import com.torbetra.tourguide.korea.model.CategoryInfo;
import com.torbetra.tourguide.korea.model.ContentDetail;
import com.torbetra.tourguide.korea.model.DetailInfo;
import com.torbetra.tourguide.korea.model.ListRow;
import com.torbetra.tourguide.korea.model.RoomInfo;
import com.torbetra.tourguide.korea.model.TourImage;
import com.torbetra.tourguide.korea.model.TourItem;
import com.torbetra.tourguide.korea.view.KTGGradeView;
import com.torbetra.tourguide.korea.view.KTGMapFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * A place's detail: common info, intro, rooms, photos, category path, rating and reviews, with
 * favourite, call, map and share actions. Extras CONTENTID, CONTENTTYPEID and TYPE are Strings.
 */
public class DetailInfoActivity extends Activity {

	Context context;
	NetworkSender network;
	ApiUrlBuilder requestBuilder;
	FavoriteStore bookmarkDb;
	/**
	 * How many content requests onCreate sent: 3 or 4 for an official place, 2 otherwise; the
	 * service-code and rating requests are not counted.
	 */
	int requestCount;
	String contentId;
	String contentTypeId;
	String serviceName;
	/**
	 * Holds the same resolved value as serviceName; currentItem stores it with the place.
	 */
	String language;
	/**
	 * False when the TYPE extra is missing, because the comparison starts from the constant.
	 */
	boolean isOfficial;
	String title = "";
	int bgColor = UiConfig.colorTeal;
	/**
	 * Read by currentItem and the Maps button but not assigned by this class; while it is null,
	 * currentItem throws on its first field read.
	 */
	ContentDetail commonInfo;
	ArrayList<CategoryInfo> categoryList;
	/**
	 * Null until setImageView first runs; each call replaces the whole list.
	 */
	ArrayList<ImageItem> imageItems;

	ScrollView scrollView;
	RelativeLayout titleBar;
	TextView overlayTitle;
	LinearLayout titleLayout;
	TextView titleView;
	LinearLayout categoryRow;
	View introLayout;
	FrameLayout mapLayout;
	private ImageView introImage;
	TextView infoText;
	TextView phoneText;
	TextView overviewText;
	private TextView introText;
	private TextView roomText;
	private Button bookmarkButton;
	private KTGGradeView gradeView;
	private KTGMapFragment mapFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		contentId = getIntent().getStringExtra("CONTENTID");
		contentTypeId = getIntent().getStringExtra("CONTENTTYPEID");
		isOfficial = "Tour".equals(getIntent().getStringExtra("TYPE"));
		serviceName = TourGuideManager.getInstance().resolveLanguage(context);
		language = serviceName;
		requestBuilder = new ApiUrlBuilder(context, serviceName);
		bookmarkDb = TourGuideManager.getInstance().getFavoriteStore();

		// Views are built before any request goes out, so every fill method finds its TextView or
		// map already in place.
		initViews();

		network = new NetworkSender(context);
		network.setListener(new DetailInfoResponseListener(this));
		if (isOfficial) {
			// contentTypeId must be non-null on this path or equals throws. Only type ids "32" and
			// "80" add the room-info request 3004, so "32" gives requestCount 4 and, for example,
			// "12" gives 3.
			boolean lodging = contentTypeId.equals("32") || contentTypeId.equals("80");
			requestCount = lodging ? 4 : 3;
			network.sendRequest(3001, requestBuilder.getDetailCommonUrl(contentId, contentTypeId, "Y", "Y", "Y", "Y", "Y", "Y", "Y"));
			network.sendRequest(3005, requestBuilder.getDetailIntroUrl(contentId, contentTypeId, "Y"));
			network.sendRequest(3002, requestBuilder.getDetailImageUrl(contentId, contentTypeId, "Y"));
			if (lodging)
				network.sendRequest(3004, requestBuilder.getDetailInfoUrl(contentId, contentTypeId, "Y"));
		} else {
			requestCount = 2;
			network.sendRequest(5071, requestBuilder.getDetailCommonPageUrl(contentId));
			network.sendRequest(5075, requestBuilder.getDetailIntroPageUrl(contentId));
		}
		// Sent for both kinds of place and left out of requestCount.
		network.sendRequest(5001, requestBuilder.getServiceCodeUrl(serviceName));
		network.sendRequest(5042, requestBuilder.getGradeSelectUrl(contentId));
	}

	private void initViews() {
		RelativeLayout root = new RelativeLayout(context);
		scrollView = new ScrollView(context);
		root.addView(scrollView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		LinearLayout page = new LinearLayout(context);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setBackgroundColor(Color.WHITE);
		scrollView.addView(page);

		introImage = new ImageView(context);
		introImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		introImage.setOnTouchListener(new OpenImageViewerTouchListener(this));
		// introLayout is the same view as introImage; it starts hidden and takes no space until
		// something makes it visible.
		introLayout = introImage;
		introLayout.setVisibility(View.GONE);
		page.addView(introImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.scaleHeight(context, 250)));

		titleLayout = new LinearLayout(context);
		titleView = addText(titleLayout, 20);
		page.addView(titleLayout);

		categoryRow = new LinearLayout(context);
		// The category row's first text carries the tag "Title", so it can be found by tag later.
		addText(categoryRow, UiConfig.smallTextSize).setTag("Title");
		page.addView(categoryRow);

		LinearLayout buttons = new LinearLayout(context);
		KakaoShare share = new KakaoShare(context);
		bookmarkButton = addButton(buttons, getString(R.string.menu_favorite));
		bookmarkButton.setOnClickListener(new FavoriteClickListener(this));
		// Needs bookmarkDb, which onCreate assigns before initViews; the button starts selected
		// and blue when the place is already a favourite.
		updateBookmarkButton(bookmarkButton);
		addButton(buttons, "KakaoTalk").setOnClickListener(new ShareLinkListener(this, share));
		addButton(buttons, "LINE").setOnClickListener(new ShareTextListener(this, share));
		addButton(buttons, "Maps").setOnClickListener(new MapsAppClickListener(this, share));
		// This button reacts to touches, not clicks, through ScrollTouchListener.
		addButton(buttons, getString(R.string.bar_map)).setOnTouchListener(new ScrollTouchListener(this));
		addButton(buttons, "Course").setOnClickListener(new ComingSoonClickListener(this));
		addButton(buttons, "Guide").setOnClickListener(new ComingSoonListener(this));
		// Seven buttons are wider than a phone: the row scrolls sideways.
		HorizontalScrollView buttonRow = new HorizontalScrollView(context);
		buttonRow.addView(buttons);
		page.addView(buttonRow);

		infoText = addText(page, UiConfig.captionTextSize);
		phoneText = addText(page, UiConfig.captionTextSize);
		overviewText = addText(page, UiConfig.captionTextSize);
		introText = addText(page, UiConfig.captionTextSize);
		roomText = addText(page, UiConfig.captionTextSize);

		mapLayout = new FrameLayout(context);
		// The container needs its id before the transaction, because the fragment is added by that
		// id.
		mapLayout.setId(R.id.map_container);
		page.addView(mapLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.scaleHeight(context, 300)));
		mapFragment = new KTGMapFragment();
		mapFragment.setOnMapTouchListener(new ScrollLockListener(this));
		getFragmentManager().beginTransaction().add(mapLayout.getId(), mapFragment).commit();

		gradeView = new KTGGradeView(context, this);
		page.addView(gradeView);

		// Added to root after the scroll view, so RelativeLayout draws this transparent bar, with
		// its title and close button, over the page.
		titleBar = new RelativeLayout(context);
		titleBar.setBackgroundColor(Color.TRANSPARENT);
		overlayTitle = addText(titleBar, 18);
		Button close = new Button(context);
		close.setText("X");
		close.setOnClickListener(new CloseClickListener(this));
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		titleBar.addView(close, closeParams);
		root.addView(titleBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

		// Every scroll of the page is reported through the view tree observer to ScrollListener,
		// which holds this activity.
		scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollListener(this));
		setContentView(root);
	}

	/**
	 * setTextSize with a plain number uses scaled pixels; the view is already added to parent when
	 * it is returned, so callers only fill or tag it.
	 */
	private TextView addText(ViewGroup parent, int size) {
		TextView text = new TextView(context);
		text.setTextSize(size);
		text.setTextColor(UiConfig.colorTextBlack);
		text.setPadding(UiConfig.gapMedium, UiConfig.gapSmall, UiConfig.gapMedium, UiConfig.gapSmall);
		parent.addView(text);
		return text;
	}

	private Button addButton(LinearLayout parent, String text) {
		Button button = new Button(context);
		button.setText(text);
		parent.addView(button);
		return button;
	}

	/** The place as the favourites and the history keep it. */
	TourItem currentItem() {
		// Coordinates stay 0.0 when commonInfo has no mapX.
		double mapX = 0.0;
		double mapY = 0.0;
		// When mapX has text, mapY is parsed too and must also be a number, else parseDouble
		// throws.
		if (commonInfo.mapX != null && !commonInfo.mapX.equals("")) {
			mapX = Double.parseDouble(commonInfo.mapX);
			mapY = Double.parseDouble(commonInfo.mapY);
		}
		// contentId and contentTypeId must be integer strings, or parseInt throws.
		return new TourItem(Integer.parseInt(contentId), Integer.parseInt(contentTypeId), commonInfo.title, commonInfo.cat3,
				commonInfo.firstImage, commonInfo.addr1, commonInfo.tel, mapX, mapY, language, DateUtil.getCurrentDate());
	}

	void setDetailInfoView(ContentDetail detail) {
		title = detail.title;
		titleView.setText(detail.title);
		infoText.setText(detail.addr1);
		phoneText.setText(detail.tel);
		phoneText.setOnTouchListener(new DialTouchListener(this, detail));
		// String.valueOf turns a null overview into the text "null" instead of passing null to
		// fromHtml.
		overviewText.setText(Html.fromHtml(String.valueOf(detail.overview)));
		// The first image loads asynchronously into introImage, and ImageLoadVisibilityListener
		// gets the outcome of that load.
		TourGuideManager.getInstance().getImageLoader().displayImage(detail.firstImage, introImage, new ImageLoadVisibilityListener(this));
		if (detail.mapX != null && !detail.mapX.equals("")) {
			// LatLng takes latitude first, so mapY goes before mapX; an empty or missing mapX
			// skips the marker, the camera move and the map touch handler.
			LatLng point = new LatLng(Double.parseDouble(detail.mapY), Double.parseDouble(detail.mapX));
			mapFragment.getMap().addMarker(new MarkerOptions().position(point).title(detail.title));
			mapFragment.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15.0f));
			mapLayout.setOnTouchListener(new OpenMapTouchListener(this, detail));
		}
		// The category path is asked for by cat3, which is only known once the common info has
		// arrived.
		network.sendRequest(5002, requestBuilder.getCategoryUrl(serviceName, detail.cat3));
		// The history entry is built from commonInfo, not from detail, and stamped with the
		// current time.
		TourGuideManager.getInstance().getHistoryStore().saveHistory(currentItem());
	}

	void setDetailInfoView(DetailInfo info) {
		StringBuilder text = new StringBuilder();
		// Eight optional sections are joined into one text; null sections are skipped.
		for (Object section : new Object[] { info.attractionInfo, info.culturalInfo, info.eventInfo, info.contact, info.leisureInfo,
				info.lodgingInfo, info.shoppingInfo, info.restaurantInfo }) {
			if (section == null)
				continue;
			// getFields lists only public fields, inherited ones included, in no set order, so the
			// order of lines can differ.
			for (Field field : section.getClass().getFields()) {
				try {
					Object value = field.get(section);
					// Null values, empty text and Boolean false are dropped; any other value
					// becomes a line "fieldName: text", with HTML markup removed by fromHtml.
					if (value != null && !value.toString().equals("") && !value.equals(false))
						text.append(field.getName()).append(": ").append(Html.fromHtml(value.toString())).append("\n");
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		introText.setText(text.toString());
	}

	void setRoomInfoView(ArrayList<RoomInfo> rooms) {
		StringBuilder text = new StringBuilder();
		for (RoomInfo room : rooms) {
			// Each room becomes one line: a room titled Double with counts 2 and 4 and fee 50000
			// gives "Double (2-4) 50000". An empty list leaves the text empty.
			text.append(room.roomTitle).append(" (").append(room.roomBaseCount).append("-").append(room.roomMaxCount)
					.append(") ").append(room.roomOffSeasonMinFee1).append("\n");
		}
		roomText.setText(text.toString());
	}

	void setImageView(ArrayList<TourImage> images) {
		// A new list each time, keeping only the name and original URL of each image.
		imageItems = new ArrayList<ImageItem>();
		for (TourImage image : images) {
			imageItems.add(new ImageItem(image.imageName, image.originImageUrl));
		}
	}

	/** The 5042 rows are the place's reviews. */
	void fillReviews(ArrayList<ListRow> rows) {
		// gradeView receives the contentId together with the rows.
		gradeView.setReviews(contentId, rows);
	}

	/** A new favourite counts for the place on the server's favourite ranking. */
	void onBookmarkChanged(String direction) {
		// Only "up" sends request 5063; any other direction sends nothing, and a null direction
		// throws.
		if (direction.equals("up"))
			network.sendRequest(5063, requestBuilder.getFavoriteUrl(contentId));
	}

	void updateBookmarkButton(Button button) {
		// The place counts as a favourite when the store returns at least one row for its
		// contentId.
		boolean saved = bookmarkDb.queryItems(contentId).size() > 0;
		button.setSelected(saved);
		button.setTextColor(saved ? UiConfig.colorAccentBlue : UiConfig.colorDarkGray);
	}
}
