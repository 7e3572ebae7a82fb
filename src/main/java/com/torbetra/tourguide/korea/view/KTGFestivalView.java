/*
 * Builds the festival screen from the list held by TourGuideManager when the view is constructed.
 * buildLayout sorts the festivals into four lists, then fills the top half from the first category
 * and the bottom half from the second. Each half is a MainItemLayout with a count button laid over
 * it. Click listener objects receive this view. openDetail starts the detail screen for one item,
 * and showList offers a chooser over one category. Festivals whose cat2 matches neither code are
 * left out of every list and count.
 */
package com.torbetra.tourguide.korea.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.torbetra.platform.util.ScreenUtil;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.UiConfig;
import com.torbetra.tourguide.korea.activity.DetailInfoActivity;
import com.torbetra.tourguide.korea.model.LocationItem;

import java.util.ArrayList;

/**
 * Splits the festivals by two category codes, and within each by whether contentId is present. The
 * first item with a contentId in each category is shown in the top and bottom halves, each with an
 * "other (n)" button.
 */
public class KTGFestivalView extends RelativeLayout
{		
	KTGLayoutMarker selectListener;	
	ArrayList<LocationItem> items;
	ArrayList<LocationItem> typeAWithNote;
	ArrayList<LocationItem> typeAWithoutNote;
	ArrayList<LocationItem> typeBWithNote;
	ArrayList<LocationItem> typeBWithoutNote;
	
	private int itemHeight;
	Activity activity;
	Context context;
			
	public KTGFestivalView(Context context, Activity activity)
	{
		super(context);
		itemHeight = ScreenUtil.getScreenWidth(context)/3;
		this.context = context;
		this.activity = activity;
						
		buildLayout();
	}

	public KTGFestivalView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		itemHeight = ScreenUtil.getScreenWidth(context)/3;
		this.context = context;
		
		buildLayout();
	}

	public KTGFestivalView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		itemHeight = ScreenUtil.getScreenWidth(context)/3;
		this.context = context;

		buildLayout();
	}
	
	private void buildLayout()
	{
		// The bottom padding reserves the indicator's height below both halves.
		setPadding(0, 0, 0, UiConfig.indicatorHeight);	
		setBackgroundColor(Color.rgb(255, 255, 255));
				
		items = TourGuideManager.getInstance().getFestivals();		
		
		typeAWithNote = new ArrayList<LocationItem>();
		typeAWithoutNote = new ArrayList<LocationItem>();
		typeBWithNote = new ArrayList<LocationItem>();
		typeBWithoutNote = new ArrayList<LocationItem>();

		for (int i = 0; i < items.size(); i++) {
			// An item counts as having a contentId only when it is non-null and non-empty. A null
			// cat2 throws NullPointerException at the equals call.
			if (items.get(i).contentId != null && !items.get(i).contentId.equals(""))
			{			//	contentid check
				if (items.get(i).cat2.equals("A0207")) 
				{
					typeAWithNote.add(items.get(i));
				} 
				else if (items.get(i).cat2.equals("A0208")) 
				{
					typeBWithNote.add(items.get(i));
				}
			}
			else
			{
				if (items.get(i).cat2.equals("A0207")) 
				{
					typeAWithoutNote.add(items.get(i));
				} 
				else if (items.get(i).cat2.equals("A0208")) 
				{
					typeBWithoutNote.add(items.get(i));
				}
			}
		}

		// The space for the two halves is the screen height minus UiConfig dimension 0 and the top
		// bar. Each half gets dialogHeight/2, so 1000 pixels left gives 500 each.
		int dialogHeight = ScreenUtil.getScreenHeight(context, activity)
				- UiConfig.getDimenForIndex(
						context, 0) - UiConfig.topBarHeight;
		
		// Each half shows the first item of its category with a contentId; with none it stays empty.
		if (!typeAWithNote.isEmpty())
		{
			String contentId = typeAWithNote.get(0).contentId;
			String typeId = typeAWithNote.get(0).title;
			String imagePath = typeAWithNote.get(0).firstImage;				
		
			MainItemLayout dialogLayout = new MainItemLayout(context, imagePath, typeId, contentId);
			// Ids 100 and 101 let each count button align to the bottom-right corner of its own
			// item.
			dialogLayout.setId(100);
			RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, dialogHeight/2);
			dialogParams.setMargins(0, 0, 0, 0);
			dialogParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			dialogLayout.setOnClickListener(new TypeAClickListener(this));
			addView(dialogLayout, dialogParams);

			Button otherBtn = new Button(context);
			otherBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.avatarSize);
			// The count covers both lists of the category, including items without a contentId.
			otherBtn.setText(getResources().getString(R.string.main_other) + "(" 
					+ (typeAWithNote.size() + typeAWithoutNote.size()) + ")");
			otherBtn.setTextColor(Color.rgb(255, 255, 255));
			
			otherBtn.setSingleLine(true);
			RelativeLayout.LayoutParams otherBtnParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			otherBtnParams.addRule(RelativeLayout.ALIGN_BOTTOM, dialogLayout.getId());
			otherBtnParams.addRule(RelativeLayout.ALIGN_RIGHT, dialogLayout.getId());
			otherBtnParams.setMargins(UiConfig.gapMedium, UiConfig.gapMedium, UiConfig.gapMedium, UiConfig.gapMedium);
			addView(otherBtn, otherBtnParams);
								
			otherBtn.setOnClickListener(new TypeAMoreClickListener(this));
		}

		if (!typeBWithNote.isEmpty())
		{
			String contentId2 = typeBWithNote.get(0).contentId;
			String typeId2 = typeBWithNote.get(0).title;
			String imagePath2 = typeBWithNote
					.get(0).firstImage;
			MainItemLayout dialogLayout2 = new MainItemLayout(context, imagePath2, typeId2, contentId2);
			dialogLayout2.setId(101);
			RelativeLayout.LayoutParams itemParams2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, dialogHeight/2);
			itemParams2.setMargins(0, 0, 0, 0);
			// The second category is anchored to the bottom, so the two halves fill the space
			// without referring to each other.
			itemParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			dialogLayout2.setOnClickListener(new TypeBClickListener(this));
			addView(dialogLayout2, itemParams2);

			Button otherBtn2 = new Button(context);
			otherBtn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.avatarSize);
			otherBtn2.setText(getResources().getString(R.string.main_other) + "(" 
					+ (typeBWithNote.size() + typeBWithoutNote.size()) + ")");
			otherBtn2.setTextColor(Color.rgb(255, 255, 255));
		
			otherBtn2.setSingleLine(true);
			RelativeLayout.LayoutParams otherBtn2Params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			otherBtn2Params.addRule(RelativeLayout.ALIGN_BOTTOM, dialogLayout2.getId());
			otherBtn2Params.addRule(RelativeLayout.ALIGN_RIGHT, dialogLayout2.getId());
			otherBtn2Params.setMargins(UiConfig.gapMedium, UiConfig.gapMedium, UiConfig.gapMedium, UiConfig.gapMedium);
			addView(otherBtn2, otherBtn2Params);
								
			otherBtn2.setOnClickListener(new TypeBMoreClickListener(this));
		}
	}
	
	/**
	 * Opens DetailInfoActivity with the item's contentId, its contentTypeId and the fixed type
	 * "Tour", launched from the stored activity.
	 */
	void openDetail(LocationItem item)
	{
		Intent intent = new Intent(context, DetailInfoActivity.class);
		intent.putExtra("CONTENTID", item.contentId);
		intent.putExtra("CONTENTTYPEID", item.contentTypeId);
		intent.putExtra("TYPE", "Tour");
		activity.startActivity(intent);
	}

	/**
	 * Lists the festivals of one category; each opens its detail.
	 */
	void showList(ArrayList<LocationItem> withNote, ArrayList<LocationItem> withoutNote)
	{
		// Items with a contentId come first, then the rest. The list is copied, so addAll does not
		// extend the category list itself. The dialog's which index points into this combined
		// list.
		final ArrayList<LocationItem> list = new ArrayList<LocationItem>(withNote);
		list.addAll(withoutNote);
		// Titles follow the combined order, so a tapped row and list.get(which) are the same
		// festival. An empty category gives a dialog with no rows.
		String[] titles = new String[list.size()];
		for (int i = 0; i < titles.length; i++)
			titles[i] = list.get(i).title;
		new AlertDialog.Builder(activity).setItems(titles, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openDetail(list.get(which));
			}
		}).show();
	}

	public void setOnSelectListener(KTGLayoutMarker listener)
	{
		selectListener = listener;
	}	
}
