/*
 * Fills a ListView with one row per PointItem, showing two area names and seven category counts,
 * each count in its own colour with a matching colour swatch. getView reuses recycled rows through
 * an AreaHolder stored in the row's tag and rebinds every field on each call. Rows alternate
 * between white and light grey backgrounds, with a darker grey while pressed. The constructor
 * keeps a reference to the given list, and later reads go through that reference.
 */
package com.torbetra.tourguide.korea.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.torbetra.tourguide.korea.model.PointItem;

import java.util.ArrayList;

public class AreaListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<PointItem> items;
	private String title = "";
	private int layoutResId = 0;

	/**
	 * -1 matches no row, since list positions start at 0.
	 */
	private int selectedPosition = -1;
	private int lastItemId = 0;

	public AreaListAdapter(Context context, int resId,
			ArrayList<PointItem> items, String title) {
		this.context = context;
		layoutResId = resId;
		this.items = items;
		this.title = title;
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	@Override
	public int getCount() {
		// Returns 0 for a null list, but getItem and getView index the list directly and need it
		// non-null.
		return (items != null) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Records the last position asked for; the id is simply the position.
		lastItemId = position;
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AreaHolder holder;
		AreaHolder holderLocal;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null convertView means there is no row to recycle. The layout is inflated once, its 16
		// child views are looked up and kept in the tag, and later calls skip findViewById.
		if (convertView == null) {
			holderLocal = new AreaHolder();
			convertView = inflater.inflate(layoutResId, parent, false);
			holderLocal.nameView = (TextView) convertView
					.findViewById(R.id.main_arealistview_item1);
			holderLocal.subView = (TextView) convertView
					.findViewById(R.id.main_arealistview_item2);
			holderLocal.imageView1 = (ImageView) convertView
					.findViewById(R.id.main_arealistview_image1);
			holderLocal.imageView2 = (ImageView) convertView
					.findViewById(R.id.main_arealistview_image2);
			holderLocal.imageView3 = (ImageView) convertView
					.findViewById(R.id.main_arealistview_image3);
			holderLocal.imageView4 = (ImageView) convertView
					.findViewById(R.id.main_arealistview_image4);
			holderLocal.imageView5 = (ImageView) convertView
					.findViewById(R.id.main_arealistview_image5);
			holderLocal.imageView6 = (ImageView) convertView
					.findViewById(R.id.main_arealistview_image6);
			holderLocal.imageView7 = (ImageView) convertView
					.findViewById(R.id.main_arealistview_image7);
			holderLocal.typeView1 = (TextView) convertView
					.findViewById(R.id.main_arealistview_type1);
			holderLocal.typeView2 = (TextView) convertView
					.findViewById(R.id.main_arealistview_type2);
			holderLocal.typeView3 = (TextView) convertView
					.findViewById(R.id.main_arealistview_type3);
			holderLocal.typeView4 = (TextView) convertView
					.findViewById(R.id.main_arealistview_type4);
			holderLocal.typeView5 = (TextView) convertView
					.findViewById(R.id.main_arealistview_type5);
			holderLocal.typeView6 = (TextView) convertView
					.findViewById(R.id.main_arealistview_type6);
			holderLocal.typeView7 = (TextView) convertView
					.findViewById(R.id.main_arealistview_type7);

			convertView.setTag(holderLocal);
		}

		holder = (AreaHolder) convertView.getTag();

		Logger.info("selectPosition(" + selectedPosition + ", " + position + ")");
		// The selected row gets a blue background and the others the standard row colour.
		if (selectedPosition == position) {
			convertView.setBackgroundColor(Color.BLUE);
		} else {
			convertView.setBackgroundColor(UiConfig.colorRowBackground);
		}

		// Bind data to holder
		holder.nameView.setText(items.get(position).area1Name);
		holder.subView.setText(items.get(position).area2Name);

		// Seven stroke drawables are created afresh on every getView call, one per category
		// colour.
		Drawable imgRed = ShapeDrawables.createGradientStrokeDrawable(
				UiConfig.colorRed, UiConfig.colorRed, 5, 0, 0);
		Drawable imgGreen = ShapeDrawables.createGradientStrokeDrawable(
				UiConfig.colorGreen, UiConfig.colorGreen, 5, 0, 0);
		Drawable imgYellow = ShapeDrawables.createGradientStrokeDrawable(
				UiConfig.colorYellow, UiConfig.colorYellow, 5, 0, 0);
		Drawable imgTeal = ShapeDrawables.createGradientStrokeDrawable(
				UiConfig.colorTealLight, UiConfig.colorTealLight, 5, 0, 0);
		Drawable imgSky = ShapeDrawables.createGradientStrokeDrawable(
				UiConfig.colorSky, UiConfig.colorSky, 5, 0, 0);
		Drawable imgPurple = ShapeDrawables.createGradientStrokeDrawable(
				UiConfig.colorPurple, UiConfig.colorPurple, 5, 0, 0);
		Drawable imgIndigo = ShapeDrawables.createGradientStrokeDrawable(
				UiConfig.colorIndigo, UiConfig.colorIndigo, 5, 0, 0);

		// The column order fixes the colour mapping: tourist red, cultural facilities green,
		// festivals yellow, leisure teal, accommodation sky, shopping purple, dining indigo.
		holder.imageView1.setBackground(imgRed);
		holder.imageView2.setBackground(imgGreen);
		holder.imageView3.setBackground(imgYellow);
		holder.imageView4.setBackground(imgTeal);
		holder.imageView5.setBackground(imgSky);
		holder.imageView6.setBackground(imgPurple);
		holder.imageView7.setBackground(imgIndigo);

		holder.typeView1.setTextColor(UiConfig.colorRed);
		holder.typeView2.setTextColor(UiConfig.colorGreen);
		holder.typeView3.setTextColor(UiConfig.colorYellow);
		holder.typeView4.setTextColor(UiConfig.colorTealLight);
		holder.typeView5.setTextColor(UiConfig.colorSky);
		holder.typeView6.setTextColor(UiConfig.colorPurple);
		holder.typeView7.setTextColor(UiConfig.colorIndigo);

		holder.typeView1.setWidth(UiConfig.itemWidth);
		holder.typeView2.setWidth(UiConfig.itemWidth);
		holder.typeView3.setWidth(UiConfig.itemWidth);
		holder.typeView4.setWidth(UiConfig.itemWidth);
		holder.typeView5.setWidth(UiConfig.itemWidth);
		holder.typeView6.setWidth(UiConfig.itemWidth);
		holder.typeView7.setWidth(UiConfig.itemWidth);

		holder.typeView1.setTextSize(UiConfig.smallTextSize);
		holder.typeView2.setTextSize(UiConfig.smallTextSize);
		holder.typeView3.setTextSize(UiConfig.smallTextSize);
		holder.typeView4.setTextSize(UiConfig.smallTextSize);
		holder.typeView5.setTextSize(UiConfig.smallTextSize);
		holder.typeView6.setTextSize(UiConfig.smallTextSize);
		holder.typeView7.setTextSize(UiConfig.smallTextSize);

		// Each count is shown as decimal text through String.valueOf.
		holder.typeView1.setText(String.valueOf(items.get(position).tourist));
		holder.typeView2.setText(String.valueOf(items.get(position).culturalFacilities));
		holder.typeView3.setText(String.valueOf(items.get(position).festivals));
		holder.typeView4.setText(String.valueOf(items.get(position).leisure));
		holder.typeView5.setText(String.valueOf(items.get(position).accommodation));
		holder.typeView6.setText(String.valueOf(items.get(position).shopping));
		holder.typeView7.setText(String.valueOf(items.get(position).dining));

		// Alternate row backgrounds, grey while pressed
		if (position % 2 == 1) {
			// Odd positions get white and even ones grey 245. For example, position 3 is white and
			// position 4 grey, and both turn grey 135 while pressed. Because it is set last, this
			// drawable is the row's final background.
			convertView.setBackground(StateDrawables.createPressedStateDrawable(
					ShapeDrawables.createSolidRectDrawable(Color.rgb(255, 255, 255)),
					ShapeDrawables.createSolidRectDrawable(Color.rgb(135, 135, 135))));
		} else {
			convertView.setBackground(StateDrawables.createPressedStateDrawable(
					ShapeDrawables.createSolidRectDrawable(Color.rgb(245, 245, 245)),
					ShapeDrawables.createSolidRectDrawable(Color.rgb(135, 135, 135))));
		}
		return convertView;
	}
}
