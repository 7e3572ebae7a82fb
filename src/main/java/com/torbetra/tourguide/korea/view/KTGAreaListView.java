/*
 * Builds a panel with a header row of two spinners and a search button above a list. The header
 * widths come from a fifth of the screen width: each spinner takes two fifths and the button one.
 * setAreaData fills the area spinner once, and fills the sub-area spinner whenever its names are
 * empty, which clearSubAreas forces. Item clicks, spinner selections and the button go to listener
 * classes that receive this view, and setOnSelectListener stores the AreaSearchListener.
 */
package com.torbetra.tourguide.korea.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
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
import com.torbetra.tourguide.korea.model.ContentGroup;

import java.util.ArrayList;

public class KTGAreaListView extends RelativeLayout 
{
	AreaSearchListener selectListener;	
	ArrayList<String> areaNames;
	ArrayList<String> areaCodes;
	ArrayList<String> subAreaNames;
	ArrayList<String> subAreaCodes;
	
	Spinner areaSpinner = null;
	Spinner subAreaSpinner = null;
	private Button searchButton = null;
	ListView listView = null;
	private int unitWidth;
	private Context context;
		
	public KTGAreaListView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);	
		// One fifth of the screen width, used as the width unit for the header controls.
		unitWidth = ScreenUtil.getScreenWidth(context) / 5;
		this.context = context;
		initViews();
	}

	public KTGAreaListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);			
		unitWidth = ScreenUtil.getScreenWidth(context) / 5;
		this.context = context;
		initViews();
	}

	public KTGAreaListView(Context context)
	{
		super(context);
		unitWidth = ScreenUtil.getScreenWidth(context)/5;
		this.context = context;
		initViews();
	}
	
	private void initViews() {
		
		LinearLayout headerLayout = new LinearLayout(context);
		// A fixed id lets the list's BELOW rule refer to the header.
		headerLayout.setId(1);
		headerLayout.setPadding(UiConfig.gapSmall, UiConfig.gapSmall, UiConfig.gapSmall, UiConfig.gapSmall);
		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		headerParams.setMargins(0, 0, 0, 0);
		headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		addView(headerLayout, headerParams);

		listView = new ListView(context);
		listView.setBackgroundColor(UiConfig.colorCardWhite);
		listView.setOnItemClickListener(new AreaItemClickListener(KTGAreaListView.this));
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		listParams.setMargins(0, 0, 0, 0);
		// With both rules set, the list stretches from under the header to the bottom edge of the
		// panel.
		listParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
		listParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(listView, listParams);
		
		unitWidth = ScreenUtil.getScreenWidth(context)/5;
		
		// The two spinners get two units each and the button one, so together they span the screen
		// width.
		areaSpinner = new Spinner(context);
		LinearLayout.LayoutParams areaParams = new LinearLayout.LayoutParams(
				unitWidth * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
		headerLayout.addView(areaSpinner, areaParams);

		subAreaSpinner = new Spinner(context);
		LinearLayout.LayoutParams cityParams = new LinearLayout.LayoutParams(
				unitWidth * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
		headerLayout.addView(subAreaSpinner, cityParams);

		searchButton = new Button(context);
		LinearLayout.LayoutParams categortParams = new LinearLayout.LayoutParams(
				unitWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		headerLayout.addView(searchButton, categortParams);			
		searchButton.setText("검색");
		searchButton.setOnClickListener(new SearchButtonClickListener(KTGAreaListView.this));
	}
	
	/**
	 * Detaches the adapter and drops the sub-area names, so the next setAreaData rebuilds the
	 * sub-area spinner for the new area.
	 */
	public void clearSubAreas() {
		subAreaSpinner.setAdapter(null);
		subAreaNames = null;
	}
	
	/**
	 * The area list is built only while areaNames is null or empty, so later calls keep the first
	 * list even when given a different root. The spinner shows each group's code, and areaCodes
	 * keeps that group's name at the same index.
	 */
	public void setAreaData(ArrayList<ContentGroup> root, String currentArea) 
	{				
		if(areaNames == null || areaNames.size() == 0)
		{
			areaNames = new ArrayList<String>();
			areaCodes = new ArrayList<String>();
			for (int cnt = 0; cnt < root.size(); cnt++) {
				areaNames.add(root.get(cnt).code);
				areaCodes.add(root.get(cnt).name);
			}
			
			ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(context,
					R.layout.main_area_spinner_item, areaNames);		
			areaAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// setDropDownWidth exists only from API 16, so older devices keep the default
			// drop-down width. Newer devices get two fifths of the display width.
			if (Build.VERSION.SDK_INT >= 16) {
				areaSpinner.setDropDownWidth(ScreenUtil.getDisplayMetrics(context).widthPixels / 5 * 2);
			}
			areaSpinner.setAdapter(areaAdapter);
			areaSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(KTGAreaListView.this));
		}
		
		// Sub-areas come from every group whose name equals currentArea. If none match, the
		// spinner gets an empty adapter, and the next call tries again because the list is still
		// empty.
		if(subAreaNames == null || subAreaNames.size() == 0)
		{
			subAreaNames = new ArrayList<String>();
			subAreaCodes = new ArrayList<String>();	
			for (int cnt = 0; cnt < root.size(); cnt++) {
				if(root.get(cnt).name.equals(currentArea))
				{			
					for (int j = 0; j < root.get(cnt).items.size(); j++) {
						subAreaNames.add(root.get(cnt).items.get(j).code);
						subAreaCodes.add(root.get(cnt).items.get(j).name);
					}
				}
			}
			
			ArrayAdapter<String> subAreaAdapter = new ArrayAdapter<String>(context,
					R.layout.main_area_spinner_item, subAreaNames);		
			subAreaAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			if (Build.VERSION.SDK_INT >= 16) {
				subAreaSpinner.setDropDownWidth(ScreenUtil.getDisplayMetrics(context).widthPixels / 5 * 2);
			}
			subAreaSpinner.setAdapter(subAreaAdapter);			
			subAreaSpinner.setOnItemSelectedListener(new CitySelectedListener(KTGAreaListView.this));
		}
	}

	/**
	 * Only sets the adapter on the list; the list's click listener was set in initViews.
	 */
	public void setListAdapter(ListAdapter adapter)
	{
		listView.setAdapter(adapter);
	}
	
	public void setOnSelectListener(AreaSearchListener listener)
	{
		selectListener = listener;
	}	
}
