/*
 * Builds a mode-selection screen from a list of LocationItems: the constructor copies each into a
 * ModeItem and then lays out views for the selected mode. Only mode 3 produces content: a large
 * main item for the first entry fills the upper part, and a bottom strip holds eight square
 * category icons in two rows of four, each badged with how many entries fall into its category,
 * the last with the total. Taps on the icons and on the main item are routed through
 * ModeTouchListener and ModeItemViewListener to the listener given to setOnItemSelectListener;
 * until one is set, those taps are dropped.
 */
package com.torbetra.tourguide.korea.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbetra.platform.control.TuTuImageView;
import com.torbetra.platform.control.ViewTouchListener;
import com.torbetra.platform.util.Logger;
import com.torbetra.platform.util.ScreenUtil;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.UiConfig;
import com.torbetra.tourguide.korea.model.LocationItem;

import java.util.ArrayList;

public class ModeSelectLayout extends RelativeLayout {
	
	/**
	 * Public, static and not final, so any code can reassign these shared values.
	 */
	public static int colorPrimary = Color.rgb(65, 97, 166);
	public static int colorSecondary = Color.rgb(65, 72, 189);	
	public static int colorBlack = Color.rgb(0, 0, 0);
	
	public static int gapSmall = 4;
	public static int paddingLarge = 10;
	public static int paddingMedium = 10;
	public static int titleBarTypeDefault = 1;
	
	public static int gapTiny = 5;
	
	private Activity activity;
	private Context context;
	/**
	 * One ModeItem per LocationItem passed in, in the same order; index 0 feeds the main item.
	 */
	private ArrayList<ModeItem> modeItems = null;
	/**
	 * Mode chosen by the caller; buildTypeGrid builds views only for 3, and ModeClickListener
	 * reads it too.
	 */
	int selectedMode = 0;
	/**
	 * Package-private so ModeItemViewListener and ModeTouchListener can reach it; null until
	 * setOnItemSelectListener is called.
	 */
	ModeSelectListener itemSelectListener; 
	
	/**
	 * items must not be null; with an empty list in mode 3, buildTypeGrid's get(0) throws
	 * IndexOutOfBoundsException.
	 */
	public ModeSelectLayout(Context context, Activity activity, ArrayList<LocationItem> items, int selectedType) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.selectedMode = selectedType;
		this.modeItems = new ArrayList<ModeItem>();
		for(int i=0; i<items.size(); i++){
			ModeItem item = new ModeItem();
			item.title = items.get(i).title; 
			item.imageUrl = items.get(i).firstImage;
			item.contentId = items.get(i).contentId;
			item.subtitle = items.get(i).addr1;
			item.contentType = items.get(i).contentTypeId;
			// extra copies contentId, and it is extra that ends up on the main item as its content
			// id.
			item.extra = items.get(i).contentId;
			this.modeItems.add(item);
		}
		// Views are built inside the constructor, so modeItems and selectedMode must be set before
		// this call.
		buildTypeGrid();
	}
	
	/**
	 * Uses a margin of 0, so the top and bottom branches below set every margin to 0.
	 */
	private RelativeLayout.LayoutParams createLayoutParams(int width, int height, int addRule) {
		return createLayoutParams(width, height, addRule, 0);
	}

	/**
	 * Pass -1 as addRule for no rule. Margins are set only for ALIGN_PARENT_TOP and
	 * ALIGN_PARENT_BOTTOM: with margin 10, top gets 15 above and 5 below, bottom gets 5 above and
	 * 15 below.
	 */
	private RelativeLayout.LayoutParams createLayoutParams(int width, int height, int addRule, int margin) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		if (addRule != -1) {
			params.addRule(addRule);
		}
		if (addRule == RelativeLayout.ALIGN_PARENT_TOP) {
			params.setMargins(0, margin/2+margin, 0, margin/2);
		}else if (addRule == RelativeLayout.ALIGN_PARENT_BOTTOM) {
			params.setMargins(0, margin/2, 0, margin/2+margin);
		}
		return params;
	}

	/**
	 * Adds child views for selectedMode; every size is computed once here from screen height,
	 * status bar height and UiConfig values.
	 */
	private void buildTypeGrid() {
		int marginEnd = UiConfig.getDimenForIndex(context, 0);
		int modeHeight = ScreenUtil.getScreenHeight(context, activity)-marginEnd;
		switch (selectedMode) {
		case 3: {
			// TYPE_BASEDLIST_LOCATION: main item on top, category grid below
			MainItemLayout mainItemLayout = new MainItemLayout(context, this.modeItems.get(0).imageUrl, this.modeItems.get(0).title, this.modeItems.get(0).contentId);
			// Id 1 sets the main item apart from the category icons, which use 1001 to 1008.
			mainItemLayout.setId(1);
			mainItemLayout.setOnItemViewListener(new ModeItemViewListener(this));
			// ModeItemViewListener later reports exactly these values: the first entry's extra,
			// which holds its contentId, and its contentType.
			mainItemLayout.setContentIdAndType(this.modeItems.get(0).extra, this.modeItems.get(0).contentType);
			mainItemLayout.setOnClickListener(this.clickListener);
			
			// Two thirds of the screen height less dimension 0, status bar and top bar; the
			// division comes first, so 1000 available pixels give 333*2 = 666, not 667.
			int mainItemHeight = (ScreenUtil.getScreenHeight(context, activity) - UiConfig.getDimenForIndex(context, 0) - ScreenUtil.getStatusBarHeight(activity) - UiConfig.topBarHeight)/3*2;
			RelativeLayout.LayoutParams mainItemParams = createLayoutParams(LayoutParams.MATCH_PARENT, mainItemHeight, ALIGN_PARENT_TOP); 
			addView(mainItemLayout, mainItemParams);
			
			RelativeLayout grayLayout = new RelativeLayout(context);
			// Unlike mainItemHeight this adds the status bar height; e.g. screen minus dimension 0
			// of 1200, status bar 60 and top bar 140 give (1200+60-140)/3 = 373.
			int itemHeight = (ScreenUtil.getScreenHeight(context, activity) - UiConfig.getDimenForIndex(context, 0) + ScreenUtil.getStatusBarHeight(activity) - UiConfig.topBarHeight)/3;
			RelativeLayout.LayoutParams grayLayoutParams = createLayoutParams(LayoutParams.MATCH_PARENT, itemHeight, ALIGN_PARENT_BOTTOM);
			// Keeps all four margins at zero so the strip sits flush with the parent's bottom
			// edge.
			grayLayoutParams.setMargins(0, 0, 0, 0);
			addView(grayLayout, grayLayoutParams);
			
			// One eighth of the width is held back, leaving seven eighths for the four icons of a
			// row.
			int widthPadding = ScreenUtil.getScreenWidth(context)/8;
			int newWidth = ScreenUtil.getScreenWidth(context) - widthPadding;
			int itemWidth = (ScreenUtil.getScreenHeight(context, activity) - UiConfig.getDimenForIndex(context, 0))/3;
			int modeWidth = 0;
			int modePadding = 0;
			int marginTemp = 0;
			// itemWidth is derived from screen height. If a quarter of newWidth exceeds half of
			// it, icons are half that size with no padding; e.g. width 1080 gives newWidth 945 and
			// quarter 236, and with itemWidth 400, 236 > 200, so icons are 200 square.
			if(newWidth/4 > itemWidth/2){
				modeWidth = itemWidth/2;
				marginTemp = 0;
			}else{
				modePadding = UiConfig.gapMedium;
				modeWidth = newWidth/4-modePadding*2;
				// Half of what remains when a quarter-width slot is taken from half the strip
				// base, e.g. (400/2 - 180)/2 = 10; used as the upper row's top margin and the
				// lower row's bottom margin.
				marginTemp = (itemWidth/2 - newWidth/4)/2;
			}

			// index 0 holds the total, 1-7 the count per category
			int[] counts=new int[8];
			// Slot 0 counts every entry, including ones whose type matches no category.
			counts[0] = this.modeItems.size();
			for (int i = 0; i < this.modeItems.size(); i++) {				
				// Each category accepts two contentType codes; any other value is counted only in
				// slot 0, and a null contentType throws NullPointerException here.
				if(this.modeItems.get(i).contentType.equals("12") || this.modeItems.get(i).contentType.equals("76")){
					counts[1]++;
				}else if(this.modeItems.get(i).contentType.equals("14") || this.modeItems.get(i).contentType.equals("78")){
					counts[2]++;
				}else if(this.modeItems.get(i).contentType.equals("15") || this.modeItems.get(i).contentType.equals("85")){
					counts[3]++;
				}else if(this.modeItems.get(i).contentType.equals("28") || this.modeItems.get(i).contentType.equals("75")){
					counts[4]++;
				}else if(this.modeItems.get(i).contentType.equals("32") || this.modeItems.get(i).contentType.equals("80")){
					counts[5]++;
				}else if(this.modeItems.get(i).contentType.equals("38") || this.modeItems.get(i).contentType.equals("79")){
					counts[6]++;
				}else if(this.modeItems.get(i).contentType.equals("39") || this.modeItems.get(i).contentType.equals("82")){
					counts[7]++;
				}
			}
			
			// The upper row holds the first four icons, centered at the strip's top.
			LinearLayout topItemLayout = new LinearLayout(context);
			topItemLayout.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout.LayoutParams topItemParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			topItemParams.addRule(ALIGN_PARENT_TOP);
			topItemParams.addRule(CENTER_HORIZONTAL);
			topItemParams.setMargins(0, marginTemp, 0, 0);
			grayLayout.addView(topItemLayout, topItemParams);
			
			// The lower row holds the other four icons, centered at the strip's bottom.
			LinearLayout bottomItemLayout = new LinearLayout(context);
			// This call targets topItemLayout again; bottomItemLayout keeps LinearLayout's default
			// horizontal orientation.
			topItemLayout.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout.LayoutParams bottomItemParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			bottomItemParams.addRule(ALIGN_PARENT_BOTTOM);
			bottomItemParams.addRule(CENTER_HORIZONTAL);
			bottomItemParams.setMargins(0, 0, 0, marginTemp);
			grayLayout.addView(bottomItemLayout, bottomItemParams);
			
			TuTuImageView touristView = new TuTuImageView(context);
			// ModeTouchListener maps ids 1001 to 1008 back to types 1 to 8, so ids, badge slots
			// and type numbers must change together.
			touristView.setId(1001);
			touristView.setImageResource(R.drawable.mode_tourist_);
			touristView.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) UiConfig.paddingTiny);
			// Badges use slots 1 to 7 in icon order, and the eighth icon shows the total from slot
			// 0.
			touristView.setBadge(counts[1]);
			touristView.setColors(UiConfig.colorRed, UiConfig.colorLime);
			touristView.setOnViewListener(this.typeTouchListener);
			LinearLayout.LayoutParams touristParams = new LinearLayout.LayoutParams(modeWidth, modeWidth);
			touristParams.setMargins(modePadding, modePadding, modePadding, modePadding);
			topItemLayout.addView(touristView, touristParams);
			
			TuTuImageView cultureView = new TuTuImageView(context);
			cultureView.setId(1002);
			cultureView.setImageResource(R.drawable.mode_culture_);
			cultureView.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) UiConfig.paddingTiny);
			cultureView.setBadge(counts[2]);
			cultureView.setColors(UiConfig.colorGreen, UiConfig.colorLime);
			cultureView.setOnViewListener(this.typeTouchListener);
			LinearLayout.LayoutParams cultureParams = new LinearLayout.LayoutParams(modeWidth, modeWidth);
			cultureParams.setMargins(modePadding, modePadding, modePadding, modePadding);
			topItemLayout.addView(cultureView, cultureParams);
			
			TuTuImageView festivalsView = new TuTuImageView(context);
			festivalsView.setId(1003);
			festivalsView.setImageResource(R.drawable.mode_festivals_);
			festivalsView.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) UiConfig.paddingTiny);
			festivalsView.setBadge(counts[3]);
			festivalsView.setColors(UiConfig.colorYellow, UiConfig.colorLime);
			festivalsView.setOnViewListener(this.typeTouchListener);
			LinearLayout.LayoutParams festivalsParams = new LinearLayout.LayoutParams(modeWidth, modeWidth);
			festivalsParams.setMargins(modePadding, modePadding, modePadding, modePadding);
			topItemLayout.addView(festivalsView, festivalsParams);
			
			TuTuImageView leisureView = new TuTuImageView(context);
			leisureView.setId(1004);
			leisureView.setImageResource(R.drawable.mode_leisure_);
			leisureView.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) UiConfig.paddingTiny);
			leisureView.setBadge(counts[4]);
			leisureView.setColors(UiConfig.colorTealLight, UiConfig.colorLime);
			leisureView.setOnViewListener(this.typeTouchListener);
			LinearLayout.LayoutParams leisureParams = new LinearLayout.LayoutParams(modeWidth, modeWidth);
			leisureParams.setMargins(modePadding, modePadding, modePadding, modePadding);
			topItemLayout.addView(leisureView, leisureParams);
			
			TuTuImageView acommodationView = new TuTuImageView(context);
			acommodationView.setId(1005);
			acommodationView.setImageResource(R.drawable.mode_acommodation_);
			acommodationView.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) UiConfig.paddingTiny);
			acommodationView.setBadge(counts[5]);
			acommodationView.setColors(UiConfig.colorSky, UiConfig.colorLime);
			acommodationView.setOnViewListener(this.typeTouchListener);
			LinearLayout.LayoutParams acommodationParams = new LinearLayout.LayoutParams(modeWidth, modeWidth);
			acommodationParams.setMargins(modePadding, modePadding, modePadding, modePadding);
			bottomItemLayout.addView(acommodationView, acommodationParams);	
			
			TuTuImageView shoppingView = new TuTuImageView(context);
			shoppingView.setId(1006);
			shoppingView.setImageResource(R.drawable.mode_shopping_);
			shoppingView.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) UiConfig.paddingTiny);
			shoppingView.setBadge(counts[6]);
			shoppingView.setColors(UiConfig.colorPurple, UiConfig.colorLime);
			shoppingView.setOnViewListener(this.typeTouchListener);
			LinearLayout.LayoutParams shoppingParams = new LinearLayout.LayoutParams(modeWidth, modeWidth);
			shoppingParams.setMargins(modePadding, modePadding, modePadding, modePadding);
			bottomItemLayout.addView(shoppingView, shoppingParams);
			
			TuTuImageView diningView = new TuTuImageView(context);
			diningView.setId(1007);
			diningView.setImageResource(R.drawable.mode_dining_);
			diningView.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) UiConfig.paddingTiny);
			diningView.setBadge(counts[7]);
			diningView.setColors(UiConfig.colorIndigo, UiConfig.colorLime);
			diningView.setOnViewListener(this.typeTouchListener);
			LinearLayout.LayoutParams diningParams = new LinearLayout.LayoutParams(modeWidth, modeWidth);
			diningParams.setMargins(modePadding, modePadding, modePadding, modePadding);
			bottomItemLayout.addView(diningView, diningParams);
			
			TuTuImageView allView = new TuTuImageView(context);
			allView.setId(1008);
			allView.setImageResource(R.drawable.mode_all_);
			allView.setBadgeTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) UiConfig.paddingTiny);
			// The total goes on the eighth icon, which ModeTouchListener reports as type 8.
			allView.setBadge(counts[0]);
			allView.setColors(UiConfig.colorPink, UiConfig.colorLime);
			allView.setOnViewListener(this.typeTouchListener);
			LinearLayout.LayoutParams allParams = new LinearLayout.LayoutParams(modeWidth, modeWidth);
			allParams.setMargins(modePadding, modePadding, modePadding, modePadding);
			bottomItemLayout.addView(allView, allParams);

			Logger.info("devlog", "TYPE_BASEDLIST_LOCATION notifyDataSetChanged");
			break;
		}
		// Any other mode leaves the layout empty.
		default:
			break;
		}
	}

	/**
	 * Field initializers run after super(context) and before the constructor body, so this
	 * listener exists when buildTypeGrid attaches it.
	 */
	ViewTouchListener typeTouchListener = new ModeTouchListener(this);

	/**
	 * Created before the constructor body as well; it is attached only to the main item.
	 */
	OnClickListener clickListener = new ModeClickListener(this);

	/**
	 * May be called after construction, since the listeners read itemSelectListener when a tap
	 * arrives, not when they are attached.
	 */
	public void setOnItemSelectListener(ModeSelectListener listener) {
		this.itemSelectListener = listener;
	}
}
