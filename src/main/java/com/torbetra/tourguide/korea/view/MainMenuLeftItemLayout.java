/*
 * Draws a left-menu tile: a full-size image with a caption centered near the bottom, over a
 * background color that switches to a pressed color while touched. The touch handling tracks
 * whether the finger stays inside the tile and, on release, tells a TouchStateListener which of
 * the two happened. Colors come from setColors, which returns this so calls can be chained.
 */
package com.torbetra.tourguide.korea.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbetra.platform.util.Logger;
import com.torbetra.tourguide.korea.UiConfig;

/**
 * 메인 메뉴의 왼쪽 항목 뷰.
 */

public class MainMenuLeftItemLayout extends RelativeLayout {

	private Context context;
	private ImageView imageView;
	private TextView textView;
	private TouchStateListener viewListener;
	private boolean pressed = false;
	private int height = 0;

	public MainMenuLeftItemLayout(Context context, int height) {
		super(context);
		this.context = context;
		// Must be set before initViews, because the caption's bottom margin is computed there as
		// height / 8. The XML constructor leaves it at 0, which gives no margin.
		this.height = height;
		initViews();
	}

	public MainMenuLeftItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * Both colors are 0 until setColors is called, so a touch before that sets a fully transparent
	 * background.
	 */
	private int pressedColor;
	private int normalColor;

	private void initViews() {
		// Being clickable keeps this view receiving the moves and the release that follow
		// ACTION_DOWN.
		setClickable(true);

		imageView = new ImageView(context);
		RelativeLayout.LayoutParams paramsImage = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(imageView, paramsImage);

		textView = new TextView(context);
		textView.setTextColor(UiConfig.colorSurface);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.paddingSmall);

		RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// For example, a height of 160 px lifts the caption 20 px above the bottom edge.
		paramsText.setMargins(UiConfig.strokeWidth, UiConfig.strokeWidth, UiConfig.strokeWidth, height/8); // 버튼텍스트를 조금 올린것
		paramsText.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		paramsText.addRule(RelativeLayout.CENTER_HORIZONTAL);
		addView(textView, paramsText);
	}

	/**
	 * 색상 설정을 해줍니다.
	 * @param normalColor
	 * @param pressedColor
	 */
	public MainMenuLeftItemLayout setColors(int normalColor, int pressedColor){

		setBackgroundColor(normalColor);

		this.normalColor = normalColor;
		this.pressedColor = pressedColor;

		return this;
	}

	/**
	 * 터치 이벤트를 지정합니다.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// 터치 이벤트 처리함
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			/* 터치 시작 */
			pressed = true;
			Logger.info("devtag", "onTouchEvent ACTION_DOWN");
			setBackgroundColor(pressedColor);
			break;
		case MotionEvent.ACTION_UP:
			/* 터치 끝 */
			Logger.info("devtag", "onTouchEvent ACTION_UP");
			setBackgroundColor(normalColor);
			if(viewListener != null){
				// onTouchInListener fires when the finger lifted inside the tile, and
				// onTouchInOutListener when a move had already carried it outside.
				if(pressed)
					viewListener.onTouchInListener(MainMenuLeftItemLayout.this, event);
				else
					viewListener.onTouchInOutListener(MainMenuLeftItemLayout.this, event);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			/* 취소 */
			Logger.info("devtag", "onTouchEvent ACTION_CANCEL");
			pressed = false; // 초기화
			setBackgroundColor(normalColor);
			break;
		case MotionEvent.ACTION_MOVE:
			/* 이동중 */
			float x = event.getX(); final float y = event.getY();
			// The bounds test is strict, so a point lying exactly on an edge counts as outside.
			if(!((0 < x) && (x < getWidth()) && (0 < y) && (y < getHeight()))) {
				Logger.info("devtag", "onTouchEvent ITEM_OUT");
				pressed = false;
				setBackgroundColor(normalColor);
			}
			break;
		}
		return super.onTouchEvent(event);
	}
	
	public void setImageResource(int id) {
		imageView.setImageResource(id);
	}

	/**
	 * 터치 리스너를 설정합니다.
	 * @param touchListener
	 */
	public void setOnViewListener(TouchStateListener touchListener) {
		viewListener = touchListener;
	}
	
	/**
	 * 버튼 텍스트 설정
	 * 
	 * @param text
	 */
	public void setTextView(String text) {
		textView.setText(text);
	}
}
