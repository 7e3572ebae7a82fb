/*
 * Shows a horizontal bar of seven square category toggle buttons whose on/off state is kept in
 * TourGuideManager's preference store. Construction first loads the seven stored flags into
 * filterValues, then builds each button, colors it from its flag and attaches one shared touch
 * listener. updateFilterState both recolors a button and writes and commits its flag, so every
 * call saves to preferences, including the seven calls made while building. The button id, from
 * 1001 upward, ties a button to its preference key and its color, and callers read the current
 * flags through getFilterValue.
 */
package com.torbetra.tourguide.korea.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.torbetra.platform.control.TuTuImageView;
import com.torbetra.platform.control.ViewTouchListener;
import com.torbetra.platform.util.ScreenUtil;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.UiConfig;

public class KTGFilterLayout extends LinearLayout {

	private Context context;
	/**
	 * Index i holds the flag for the button with id 1001 + i and the preference key "TYPE_KEY" +
	 * (i + 1). The all-true values also act as defaults when no flag is stored.
	 */
	boolean[] filterValues = {true,true,true,true,true,true,true}; // 뷰의 현재 선택된 데이터 리스트

	/**
	 * One listener instance, built with a reference to this layout, is attached to all seven
	 * buttons.
	 */
	ViewTouchListener viewListener = new KTGFilterClickListener(KTGFilterLayout.this);
	KTGFilterSelectListener onSelectListener;

	public KTGFilterLayout(Context context) {
		super(context);
		init(context);
	}

	public KTGFilterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Must run before createFilterViews, because each button's starting color is taken from
		// filterValues.
		getFilterData();
		createFilterViews();
	}

	/**
	 * 리스너를 등록합니다.
	 * @param listener
	 */
	public void setOnSelectListener(KTGFilterSelectListener listener) {
		onSelectListener = listener;
	}
	
	/**
	 * 필터 외곽 레이아웃 뷰 생성을 합니다.
	 */
	private void createFilterViews() {
		
		/* Dimensions */
		int itemWidth = ScreenUtil.getScreenWidth(context) / 7;
		
		/* Constraints */
		setOrientation(HORIZONTAL);
		// The bottom padding reserves UiConfig.indicatorHeight under the buttons. Each button is
		// itemWidth square, a seventh of the screen width by integer division, so a 1080 px screen
		// gives 154 px buttons and leaves 2 px unfilled at the right.
		setPadding(0, 0, 0, UiConfig.indicatorHeight);
		setBackgroundColor(Color.rgb(0, 0, 0));

		/* PLACE */
		TuTuImageView buttonPlace = new TuTuImageView(context);
		// The id drives both the color choice and the preference key in updateFilterState, so ids
		// 1001 to 1007 must stay in step with the filterValues index used on the same button.
		buttonPlace.setId(1001);
		buttonPlace.setImageResource(R.drawable.mode_tourist);
		buttonPlace.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.paddingTiny);
		// Applies the loaded flag and also writes it back to preferences with a commit.
		updateFilterState(buttonPlace, filterValues[0]);
		buttonPlace.setOnViewListener(viewListener);
		addView(buttonPlace, new LinearLayout.LayoutParams(itemWidth, itemWidth));

		/* CULTURE */
		TuTuImageView buttonCulture = new TuTuImageView(context);
		buttonCulture.setId(1002);
		buttonCulture.setImageResource(R.drawable.mode_culture);
		buttonCulture.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.paddingTiny);
		updateFilterState(buttonCulture, filterValues[1]);
		buttonCulture.setOnViewListener(viewListener);
		addView(buttonCulture, new LinearLayout.LayoutParams(itemWidth, itemWidth));

		/* FESTIVALS */
		TuTuImageView buttonFestivals = new TuTuImageView(context);
		buttonFestivals.setId(1003);
		buttonFestivals.setImageResource(R.drawable.mode_festivals);
		buttonFestivals.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.paddingTiny);
		updateFilterState(buttonFestivals, filterValues[2]);
		buttonFestivals.setOnViewListener(viewListener);
		addView(buttonFestivals, new LinearLayout.LayoutParams(itemWidth, itemWidth));

		/* LEISURE */
		TuTuImageView buttonLeisure = new TuTuImageView(context);
		buttonLeisure.setId(1004);
		buttonLeisure.setImageResource(R.drawable.mode_leisure);
		buttonLeisure.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.paddingTiny);
		updateFilterState(buttonLeisure, filterValues[3]);
		buttonLeisure.setOnViewListener(viewListener);
		addView(buttonLeisure, new LinearLayout.LayoutParams(itemWidth, itemWidth));

		/* ACCOMM */
		TuTuImageView buttonAccommo = new TuTuImageView(context);
		buttonAccommo.setId(1005);
		buttonAccommo.setImageResource(R.drawable.mode_acommodation);
		buttonAccommo.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.paddingTiny);
		updateFilterState(buttonAccommo, filterValues[4]);
		buttonAccommo.setOnViewListener(viewListener);
		addView(buttonAccommo, new LinearLayout.LayoutParams(itemWidth, itemWidth));

		/* SHOPPING */
		TuTuImageView buttonShopping = new TuTuImageView(context);
		buttonShopping.setId(1006);
		buttonShopping.setImageResource(R.drawable.mode_shopping);
		buttonShopping.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.paddingTiny);
		updateFilterState(buttonShopping, filterValues[5]);
		buttonShopping.setOnViewListener(viewListener);
		addView(buttonShopping, new LinearLayout.LayoutParams(itemWidth, itemWidth));

		/* DINING */
		TuTuImageView buttonDining = new TuTuImageView(context);
		buttonDining.setId(1007);
		buttonDining.setImageResource(R.drawable.mode_dining);
		buttonDining.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.paddingTiny);
		updateFilterState(buttonDining, filterValues[6]);
		buttonDining.setOnViewListener(viewListener);
		addView(buttonDining, new LinearLayout.LayoutParams(itemWidth, itemWidth));
	}

	/**
	 * 필터 값을 업데이트 합니다.
	 * @param filter
	 * @param selected boolean
	 */
	final void updateFilterState(TuTuImageView filter, boolean selected) {

		// Both colors start as mid gray, and the switch replaces one of them with the category
		// color. A selected button gets a colored background with gray text, and an unselected one
		// gets a gray background with colored text. An id outside 1001 to 1008 keeps both gray and
		// stores nothing.
		int backgroundColor = UiConfig.colorMidGray; // DEFAULT backgroundColor
		int textColor = UiConfig.colorMidGray; // DEFAULT textColor

		if (selected) {
			
		switch (filter.getId()) {
		case 1001: backgroundColor = UiConfig.colorRed;
			// For example, id 1001 with selected true gives a red background and stores true under
			// "TYPE_KEY1".
			TourGuideManager.getInstance().getPrefs().putBoolean("TYPE_KEY1", selected); break;
		case 1002: backgroundColor = UiConfig.colorGreen;
			TourGuideManager.getInstance().getPrefs().putBoolean("TYPE_KEY2", selected); break;
		case 1003: backgroundColor = UiConfig.colorYellow;
			TourGuideManager.getInstance().getPrefs().putBoolean("TYPE_KEY3", selected); break;
		case 1004: backgroundColor = UiConfig.colorTealLight;
			TourGuideManager.getInstance().getPrefs().putBoolean("TYPE_KEY4", selected); break;
		case 1005: backgroundColor = UiConfig.colorSky;
			TourGuideManager.getInstance().getPrefs().putBoolean("TYPE_KEY5", selected); break;
		case 1006: backgroundColor = UiConfig.colorPurple;
			TourGuideManager.getInstance().getPrefs().putBoolean("TYPE_KEY6", selected); break;
		case 1007: backgroundColor = UiConfig.colorIndigo;
			TourGuideManager.getInstance().getPrefs().putBoolean("TYPE_KEY7", selected); break;
		case 1008: backgroundColor = UiConfig.colorPink;
			TourGuideManager.getInstance().getPrefs().putBoolean("TYPE_KEY8", selected); break;
		}
		} else {
			
			switch (filter.getId()) {
			case 1001: textColor = UiConfig.colorRed;
				TourGuideManager.getInstance().getPrefs().putBoolean("TYPE_KEY1", selected); break;
			case 1002: textColor = UiConfig.colorGreen;
				TourGuideManager.getInstance().getPrefs().putBoolean("TYPE_KEY2", selected); break;
			case 1003: textColor = UiConfig.colorYellow;
				TourGuideManager.getInstance().getPrefs().putBoolean("TYPE_KEY3", selected); break;
			case 1004: textColor = UiConfig.colorTealLight;
				TourGuideManager.getInstance().getPrefs().putBoolean("TYPE_KEY4", selected); break;
			case 1005: textColor = UiConfig.colorSky;
				TourGuideManager.getInstance().getPrefs().putBoolean("TYPE_KEY5", selected); break;
			case 1006: textColor = UiConfig.colorPurple;
				TourGuideManager.getInstance().getPrefs().putBoolean("TYPE_KEY6", selected); break;
			case 1007: textColor = UiConfig.colorIndigo;
				TourGuideManager.getInstance().getPrefs().putBoolean("TYPE_KEY7", selected); break;
			case 1008: textColor = UiConfig.colorPink;
				TourGuideManager.getInstance().getPrefs().putBoolean("TYPE_KEY8", selected); break;
			}
			}		
		
		// Commits on every call, even when the id matched no case and nothing was put.
		TourGuideManager.getInstance().getPrefs().commit();
		filter.setColors(backgroundColor, textColor);
	}
	

	
	/**
	 * KTGFilterLayout의 필터 상태를 전달 합니다.
	 * @return boolean[] filterValue
	 */
	public boolean[] getFilterValue() {
		// Returns the layout's own array, not a copy, so callers share its state.
		return filterValues;
	}
	

	
	/**
	 * KTGFilterLayout의 필터 상태를 가지고 옵니다.
	 */
	public void getFilterData() {
		// Each stored flag is read with the current array value as its default, so on first run,
		// with nothing stored, every entry stays true. Only keys 1 to 7 are read.
		filterValues[0] = TourGuideManager.getInstance().getPrefs().getBoolean("TYPE_KEY1", filterValues[0]);
		filterValues[1] = TourGuideManager.getInstance().getPrefs().getBoolean("TYPE_KEY2", filterValues[1]);
		filterValues[2] = TourGuideManager.getInstance().getPrefs().getBoolean("TYPE_KEY3", filterValues[2]);
		filterValues[3] = TourGuideManager.getInstance().getPrefs().getBoolean("TYPE_KEY4", filterValues[3]);
		filterValues[4] = TourGuideManager.getInstance().getPrefs().getBoolean("TYPE_KEY5", filterValues[4]);
		filterValues[5] = TourGuideManager.getInstance().getPrefs().getBoolean("TYPE_KEY6", filterValues[5]);
		filterValues[6] = TourGuideManager.getInstance().getPrefs().getBoolean("TYPE_KEY7", filterValues[6]);							
	}
}
