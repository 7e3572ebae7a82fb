/*
 * Lays out a search row across the top, holding an area spinner and a search button, with a list
 * view filling the space below it. The spinner, the button and the list each get a listener built
 * with a reference to this view. setAreas fills the spinner with "name > address" labels from the
 * given places. The list's contents come from whatever adapter is passed to setListAdapter.
 */
package com.torbetra.tourguide.korea.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.torbetra.platform.util.ScreenUtil;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.UiConfig;
import com.torbetra.tourguide.korea.model.PlaceInfo;

import java.util.ArrayList;

public class KTGTuTuAreaListView extends RelativeLayout {

	Spinner spinner = null; // 영역 스피너
	private Button searchButton = null; // 검색 버튼
	private ListView listView = null; // 리스트 뷰
	ArrayList<PlaceInfo> areas; // 검색지역 관련 데이터 리스트
	ArrayList<String> areaNames;
	KTGViewMarker areaSelectListener;

	/**
	 * A fifth of the screen width by integer division. The spinner takes four units and the button
	 * one, so a 1080 px screen gives 864 px and 216 px.
	 */
	private int unitWidth; // 검색지역 스피너, 검색버튼 너비

	private Context context;

	public KTGTuTuAreaListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		unitWidth = ScreenUtil.getScreenWidth(context) / 5;
		this.context = context;

		initViews();
	}

	public KTGTuTuAreaListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		unitWidth = ScreenUtil.getScreenWidth(context) / 5;
		this.context = context;
		
		initViews();
	}
	
	public KTGTuTuAreaListView(Context context) {
		super(context);
		unitWidth = ScreenUtil.getScreenWidth(context) / 5;
		this.context = context;
		
		initViews();
	}

	private void initViews() {

		/* Search ZONE */
		LinearLayout areaContainer = new LinearLayout(context);
		// The list view's BELOW rule refers to this id, so the row needs one.
		areaContainer.setId(1);
		areaContainer.setPadding(UiConfig.gapSmall, UiConfig.gapSmall, UiConfig.gapSmall, UiConfig.gapSmall);

		RelativeLayout.LayoutParams layoutParams_areaSearch = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams_areaSearch.setMargins(0, 0, 0, 0);
		layoutParams_areaSearch.addRule(ALIGN_PARENT_TOP);
		addView(areaContainer, layoutParams_areaSearch);

		/* ListView */
		listView = new ListView(context);
		listView.setBackgroundColor(UiConfig.colorCardWhite);
		listView.setOnItemClickListener(new KTGAreaItemClickListener(KTGTuTuAreaListView.this));

		RelativeLayout.LayoutParams layoutParams_listView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams_listView.setMargins(0, 0, 0, 0);
		layoutParams_listView.addRule(RelativeLayout.BELOW, areaContainer.getId());
		// With BELOW and ALIGN_PARENT_BOTTOM together, the list stretches from under the search
		// row to the bottom edge.
		layoutParams_listView.addRule(ALIGN_PARENT_BOTTOM);
		addView(listView, layoutParams_listView);
		
		unitWidth = ScreenUtil.getScreenWidth(context) / 5;

		spinner = new Spinner(context);

		LinearLayout.LayoutParams layoutParams_spinner = new LinearLayout.LayoutParams(unitWidth * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
		areaContainer.addView(spinner, layoutParams_spinner);

		searchButton = new Button(context);

		LinearLayout.LayoutParams layoutParams_btnSearch = new LinearLayout.LayoutParams(unitWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		areaContainer.addView(searchButton, layoutParams_btnSearch);
		searchButton.setText("검색");

		// 대표 지역 검색 버튼 클릭
		searchButton.setOnClickListener(new KTGAreaConfirmListener(KTGTuTuAreaListView.this));
	}

	/**
	 * 대표지역의 정보를 넣어줍니다.
	 * @param areas
	 */
	public void setAreas(ArrayList<PlaceInfo> areas) {
		
		// The place list is replaced on every call, but the spinner labels and adapter are built
		// only while areaNames is null or empty, so later calls keep the first set of labels. On
		// that first call areas must not be null.
		this.areas = areas;
		
			if(areaNames == null || areaNames.size() == 0) {
			areaNames = new ArrayList<String>();
			for(int i=0; i < areas.size(); i++) {
				areaNames.add(areas.get(i).name + " > " + areas.get(i).address);
			}

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.main_area_spinner_item, areaNames);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// setDropDownWidth exists only from API 16. The width is four fifths of the display,
			// computed as widthPixels / 5 * 4, so 1080 gives 864, the same as the spinner's width.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {  // API 16(jelly bean) 이상에서만 지원되며, 화면 너비의 4/5로 지정
				spinner.setDropDownWidth(ScreenUtil.getDisplayMetrics(context).widthPixels / 5 * 4);
			}

			spinner.setAdapter(adapter);
			spinner.setOnItemSelectedListener(new KTGAreaItemSelectListener(KTGTuTuAreaListView.this));
		} 
	}

	/**
	 * ListView에 Adapter를 적용합니다.
	 * @param adapter
	 */
	public void setListAdapter(ListAdapter adapter){
		listView.setAdapter(adapter);
	}

	public void setOnTuTuAreaSelectListener(KTGViewMarker listener) {
		areaSelectListener = listener;
	}
}
