/*
 * Shows one card: a darkened, center-cropped image loaded from a URL, with the title drawn in
 * white at its top-left corner, plus the content id and type that a caller attaches. Touches
 * deepen the dark filter while the finger is down and restore it on release, on cancel or when the
 * finger leaves the bounds. The release is then reported to a TouchEventListener. The image goes
 * through TourGuideManager's shared loader, which is created on first use if it does not exist
 * yet.
 */
package com.torbetra.tourguide.korea.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.torbetra.platform.util.Logger;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.UiConfig;

public class MainItemLayout extends RelativeLayout {

	String contentId;
	String contentType;
	Context context;
	private ImageView imageView;
	private TextView titleView;
	private TouchEventListener itemViewListener;
	private boolean pressed = false;

	public MainItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Views built from layout XML start with no URL or title, and the null URL makes the
		// loader show the empty-URI placeholder.
		initViews(null, null, null);
	}

	public MainItemLayout(Context context, String imageUrl, String title, String intro) {
		super(context);
		this.context = context;
		initViews(imageUrl, title, intro);
	}

	public MainItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews(null, null, null);
	}

	/**
	 * 이미지를 불러와 ImageView에 표시합니다.
	 * 
	 * @param imageUrl
	 * @param imageView
	 */
	private void loadImage(String imageUrl , ImageView imageView){

		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.img_no)
		.showImageOnFail(R.drawable.image_fail).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisc(true)
		.build();

		// When the loader already exists, the load reports to this view's loading and progress
		// listeners. On the path that first creates the loader, those listeners are not passed.
		if(TourGuideManager.getInstance().hasImageLoader()) {
			TourGuideManager.getInstance().getImageLoader().displayImage(imageUrl, imageView, options, imageLoadListener, imageLoadProgressListener);
		} else {
			TourGuideManager.getInstance().initImageLoader(context);
			TourGuideManager.getInstance().getImageLoader().displayImage(imageUrl, imageView, options);
		}
	}
	
	/**
	 * Item View를 생성합니다.
	 * @param imageUrl
	 * @param title
	 * @param intro
	 */
	private void initViews(String imageUrl, String title, String intro) {
		imageView = new ImageView(context);
		titleView = new TextView(context);

		RelativeLayout.LayoutParams imgLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		imgLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		imageView.setAdjustViewBounds(true);
		loadImage(imageUrl, imageView);
		// 0x33000000 is black at alpha 51 of 255, about 20 percent, laid over the image. Pressing
		// raises it to 0x88, about 53 percent.
		imageView.setColorFilter(0x33000000, PorterDuff.Mode.SRC_ATOP); // 반투명 검정 필터
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView, imgLayout);

		titleView.setText(title);
		titleView.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams titleLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		titleLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		titleLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleLayout.setMargins(UiConfig.gapMedium, UiConfig.gapMedium, 0, 0);
		addView(titleView, titleLayout);
	}

	/**
	 * 해당 아이템 뷰의 ContentId와 ContentType을 설정합니다.
	 * @param contentId
	 * @param contentType
	 */
	public void setContentIdAndType(String contentId, String contentType){
		this.contentId = contentId;
		this.contentType = contentType;
	}

	/**
	 * 해당 아이템 뷰의 ContentId를 리턴합니다.
	 * @return
	 */
	public String getContentId() {
		return contentId;
	}

	/**
	 * 해당 아이템 뷰의 ContentType을 리턴합니다.
	 * @return
	 */
	public String getContentType() {
		return contentType;
	}

	/**
	 * ImageView를 리턴합니다.
	 * @return
	 */
	public ImageView getImageView() {
		return imageView;
	}

	/**
	 * OnTouch 이벤트 메소드
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 터치 시작 액션
			pressed = true;
			Logger.info("devtag", "onTouchEvent ACTION_DOWN");
			imageView.setColorFilter(0x88000000, PorterDuff.Mode.SRC_ATOP);
			invalidate();
			break;

		case MotionEvent.ACTION_UP:
			/* 터치 끝 */
			Logger.info("devtag", "onTouchEvent ACTION_UP");
			imageView.setColorFilter(0x33000000, PorterDuff.Mode.SRC_ATOP);
			invalidate();
			// onTouchUp is sent when the finger lifts while the item is still pressed, and
			// onTouchDown when the finger had left the bounds first. pressed is not cleared here;
			// the next ACTION_DOWN sets it again.
			if(itemViewListener != null) {
				if(pressed){
					itemViewListener.onTouchUp(MainItemLayout.this, event);
				} else {
					itemViewListener.onTouchDown(MainItemLayout.this, event);
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			/* 취소 */
			Logger.info("devtag", "onTouchEvent ACTION_CANCEL");
			imageView.setColorFilter(0x33000000, PorterDuff.Mode.SRC_ATOP);
			invalidate();
			pressed = false;
			break;

		case MotionEvent.ACTION_MOVE:
			/* 손가락을 움직였을때, 뷰 영역을 벗어나면 버튼 선택상태 해제 */
			float x = event.getX(); final float y = event.getY();
			// The bounds test is strict, so a point exactly on an edge, such as x equal to 0,
			// counts as outside.
			if(!((0 < x) && (x < getWidth()) && (0 < y) && (y < getHeight()))) {
				Logger.info("devtag", "onTouchEvent ITEM_OUT");
				pressed = false;
				imageView.setColorFilter(0x33000000, PorterDuff.Mode.SRC_ATOP);
			}
			break;
		}
		// Returns the base result, so the normal RelativeLayout click handling still runs.
		return super.onTouchEvent(event);
	}

	/**
	 * 터치 리스너를 등록합니다.
	 * @param listener
	 */
	public void setOnItemViewListener(TouchEventListener listener) {
		itemViewListener = listener;
		// Only a clickable view gets the rest of a gesture after ACTION_DOWN.
		setClickable(true);
	}

	/**
	 * Field initializers run after super() and before the rest of any constructor body, so both
	 * listeners exist by the time initViews calls loadImage.
	 */
	com.nostra13.universalimageloader.core.assist.ImageLoadingListener imageLoadListener = new ImageLoadListener(MainItemLayout.this);
	com.nostra13.universalimageloader.core.assist.ImageLoadingProgressListener imageLoadProgressListener = new ImageProgressListener(MainItemLayout.this);
}
