/*
 * Feeds a list of AreaItem rows to an AdapterView, each row showing the area and sigungu names
 * plus seven colored counts. getView inflates the layout only when no view is offered for reuse
 * and caches its child views in an AreaHolder stored as the view's tag. Every field is then
 * rebound on each call, so a reused row never keeps another position's data. The seven indicators
 * and counts share one UiConfig color each in a fixed order, and rows alternate between two
 * pressed-state backgrounds by position parity.
 */
package com.torbetra.tourguide.korea.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbetra.platform.drawable.ShapeDrawables;
import com.torbetra.platform.drawable.StateDrawables;
import com.torbetra.platform.util.Logger;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.UiConfig;
import com.torbetra.tourguide.korea.model.AreaItem;

import java.util.ArrayList;

public class AreaAdapter extends BaseAdapter {

	private Context context;
	private int layoutRes;
	private ArrayList<AreaItem> items;
	private String label;
	private int lastItemId;
	/**
	 * Starts at -1, which matches no row position.
	 */
	private int selectedPosition = -1;

	public AreaAdapter(Context context, int srcViewRes, ArrayList<AreaItem> arrayList, String srcText) {
		this.context = context;
		layoutRes = srcViewRes;
		items = arrayList;
		label = srcText;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the adapter can be created before any data is loaded.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes if the list is reordered.
		lastItemId = position;
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		AreaHolder holder = null;
		// A null convertView means nothing can be recycled, so the layout is inflated with
		// attachToRoot false, letting the AdapterView add it, and the child views are looked up
		// once into the holder.
		if (convertView == null) {

			convertView = vi.inflate(layoutRes, parent, false);

			holder = new AreaHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.main_arealistview_item1);
			holder.subView = (TextView) convertView.findViewById(R.id.main_arealistview_item2);

			holder.imageView1 = (ImageView) convertView.findViewById(R.id.main_arealistview_image1);
			holder.imageView2 = (ImageView) convertView.findViewById(R.id.main_arealistview_image2);
			holder.imageView3 = (ImageView) convertView.findViewById(R.id.main_arealistview_image3);
			holder.imageView4 = (ImageView) convertView.findViewById(R.id.main_arealistview_image4);
			holder.imageView5 = (ImageView) convertView.findViewById(R.id.main_arealistview_image5);
			holder.imageView6 = (ImageView) convertView.findViewById(R.id.main_arealistview_image6);
			holder.imageView7 = (ImageView) convertView.findViewById(R.id.main_arealistview_image7);

			holder.typeView1 = (TextView) convertView.findViewById(R.id.main_arealistview_type1);
			holder.typeView2 = (TextView) convertView.findViewById(R.id.main_arealistview_type2);
			holder.typeView3 = (TextView) convertView.findViewById(R.id.main_arealistview_type3);
			holder.typeView4 = (TextView) convertView.findViewById(R.id.main_arealistview_type4);
			holder.typeView5 = (TextView) convertView.findViewById(R.id.main_arealistview_type5);
			holder.typeView6 = (TextView) convertView.findViewById(R.id.main_arealistview_type6);
			holder.typeView7 = (TextView) convertView.findViewById(R.id.main_arealistview_type7);

			convertView.setTag(holder);
		}
		else {
			// A recycled view already carries its holder in the tag, so the findViewById lookups
			// are skipped.
			holder = (AreaHolder) convertView.getTag();
		}

		Logger.info("selectPosition(" + selectedPosition + ", " +  position + ")");
		if(selectedPosition == position)
			convertView.setBackgroundColor(Color.BLUE);
		else
			convertView.setBackgroundColor(UiConfig.colorRowBackground);

		//////////////////////////////////////////////////////////////////////
		// Fill data
		//////////////////////////////////////////////////////////////////////

		holder.nameView.setText(items.get(position).areaName);
		// Every field has to be set on every call because a recycled holder's views may still show
		// an earlier row.
		holder.subView.setText(items.get(position).sigunguName);
		
		
		// Stroke and fill get the same color, so each indicator is a solid swatch of its category
		// color.
		holder.imageView1.setBackground(ShapeDrawables.createGradientStrokeDrawable(UiConfig.colorRed, UiConfig.colorRed, 5, 0, 0));
		holder.imageView2.setBackground(ShapeDrawables.createGradientStrokeDrawable(UiConfig.colorGreen, UiConfig.colorGreen, 5, 0, 0));
		holder.imageView3.setBackground(ShapeDrawables.createGradientStrokeDrawable(UiConfig.colorYellow, UiConfig.colorYellow, 5, 0, 0));
		holder.imageView4.setBackground(ShapeDrawables.createGradientStrokeDrawable(UiConfig.colorTealLight, UiConfig.colorTealLight, 5, 0, 0));
		holder.imageView5.setBackground(ShapeDrawables.createGradientStrokeDrawable(UiConfig.colorSky, UiConfig.colorSky, 5, 0, 0));
		holder.imageView6.setBackground(ShapeDrawables.createGradientStrokeDrawable(UiConfig.colorPurple, UiConfig.colorPurple, 5, 0, 0));
		holder.imageView7.setBackground(ShapeDrawables.createGradientStrokeDrawable(UiConfig.colorIndigo, UiConfig.colorIndigo, 5, 0, 0));
		
		// Count n uses the same color as indicator n, so the two groups below must stay in the
		// same order as the images above.
		holder.typeView1.setTextColor(UiConfig.colorRed);
		holder.typeView2.setTextColor(UiConfig.colorGreen);
		holder.typeView3.setTextColor(UiConfig.colorYellow);
		holder.typeView4.setTextColor(UiConfig.colorTealLight);
		holder.typeView5.setTextColor(UiConfig.colorSky);
		holder.typeView6.setTextColor(UiConfig.colorPurple);
		holder.typeView7.setTextColor(UiConfig.colorIndigo);
		
		// itemWidth is screen-scaled only once UiConfig.loadDimens has run; before that it is the
		// raw 30.
		holder.typeView1.setWidth(UiConfig.itemWidth);
		holder.typeView2.setWidth(UiConfig.itemWidth);
		holder.typeView3.setWidth(UiConfig.itemWidth);
		holder.typeView4.setWidth(UiConfig.itemWidth);
		holder.typeView5.setWidth(UiConfig.itemWidth);
		holder.typeView6.setWidth(UiConfig.itemWidth);
		holder.typeView7.setWidth(UiConfig.itemWidth);
		
		// The one-argument setTextSize takes sp units, so smallTextSize 13 means 13sp, not 13
		// pixels.
		holder.typeView1.setTextSize(UiConfig.smallTextSize);
		holder.typeView2.setTextSize(UiConfig.smallTextSize);
		holder.typeView3.setTextSize(UiConfig.smallTextSize);
		holder.typeView4.setTextSize(UiConfig.smallTextSize);
		holder.typeView5.setTextSize(UiConfig.smallTextSize);
		holder.typeView6.setTextSize(UiConfig.smallTextSize);
		holder.typeView7.setTextSize(UiConfig.smallTextSize);
		
		holder.typeView1.setText(String.valueOf(items.get(position).tourist));
		holder.typeView2.setText(String.valueOf(items.get(position).culturalFacilities));
		holder.typeView3.setText(String.valueOf(items.get(position).festivals));
		holder.typeView4.setText(String.valueOf(items.get(position).leisure));
		holder.typeView5.setText(String.valueOf(items.get(position).accommodation));
		holder.typeView6.setText(String.valueOf(items.get(position).shopping));
		holder.typeView7.setText(String.valueOf(items.get(position).dining));
		
		// The final background is a pressed-state drawable: odd positions rest white and even ones
		// 245 gray, both showing 135 gray while pressed, e.g. position 3 is white until touched.
		if(position % 2 == 1)	// 1,3,5
		{
			convertView.setBackground(StateDrawables.createPressedStateDrawable(
	    				ShapeDrawables.createSolidRectDrawable(Color.rgb(255, 255, 255)), 
	    				ShapeDrawables.createSolidRectDrawable(Color.rgb(135, 135, 135))));
		}
		else	// 0,2,4
		{
			convertView.setBackground(StateDrawables.createPressedStateDrawable(
	    				ShapeDrawables.createSolidRectDrawable(Color.rgb(245, 245, 245)), 
	    				ShapeDrawables.createSolidRectDrawable(Color.rgb(135, 135, 135))));
		}

		return convertView;
	}

	/**
	 * Keeps BaseAdapter's single view type, which is what lets any recycled row be rebound to any
	 * position.
	 */
	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

}
