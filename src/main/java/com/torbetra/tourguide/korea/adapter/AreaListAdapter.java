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
import com.torbetra.tourguide.korea.model.AreaItem2;

import java.util.ArrayList;

/**
 * Lists area rows: a title, a subtitle and seven type counts, each count in a fixed color. The
 * color order matches the type colors used by ImageListAdapter.
 */
public class AreaListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<AreaItem2> items;
	private String title = "";
	private int layoutResId = 0;

	private int selectedPosition = -1;
	private int lastItemId = 0;

	public AreaListAdapter(Context context, int resId,
			ArrayList<AreaItem2> items, String title) {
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
		// A null list shows as an empty list rather than throwing.
		return (items != null) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Accesses the list without a null check, so an out-of-range position throws
		// IndexOutOfBoundsException.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when items are inserted or removed.
		lastItemId = position;
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AreaViewHolder holder;
		AreaViewHolder holderLocal;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates and looks up children only for a new row. Recycled rows reuse the holder stored
		// in the tag.
		if (convertView == null) {
			holderLocal = new AreaViewHolder();
			// Passing false lets the parent supply layout params without attaching the view. The
			// ListView adds the returned row itself.
			convertView = inflater.inflate(layoutResId, parent, false);
			holderLocal.itemText1 = (TextView) convertView
					.findViewById(R.id.main_arealistview_item1);
			holderLocal.itemText2 = (TextView) convertView
					.findViewById(R.id.main_arealistview_item2);
			holderLocal.typeImage1 = (ImageView) convertView
					.findViewById(R.id.main_arealistview_image1);
			holderLocal.typeImage2 = (ImageView) convertView
					.findViewById(R.id.main_arealistview_image2);
			holderLocal.typeImage3 = (ImageView) convertView
					.findViewById(R.id.main_arealistview_image3);
			holderLocal.typeImage4 = (ImageView) convertView
					.findViewById(R.id.main_arealistview_image4);
			holderLocal.typeImage5 = (ImageView) convertView
					.findViewById(R.id.main_arealistview_image5);
			holderLocal.typeImage6 = (ImageView) convertView
					.findViewById(R.id.main_arealistview_image6);
			holderLocal.typeImage7 = (ImageView) convertView
					.findViewById(R.id.main_arealistview_image7);
			holderLocal.typeText1 = (TextView) convertView
					.findViewById(R.id.main_arealistview_type1);
			holderLocal.typeText2 = (TextView) convertView
					.findViewById(R.id.main_arealistview_type2);
			holderLocal.typeText3 = (TextView) convertView
					.findViewById(R.id.main_arealistview_type3);
			holderLocal.typeText4 = (TextView) convertView
					.findViewById(R.id.main_arealistview_type4);
			holderLocal.typeText5 = (TextView) convertView
					.findViewById(R.id.main_arealistview_type5);
			holderLocal.typeText6 = (TextView) convertView
					.findViewById(R.id.main_arealistview_type6);
			holderLocal.typeText7 = (TextView) convertView
					.findViewById(R.id.main_arealistview_type7);

			convertView.setTag(holderLocal);
		}

		holder = (AreaViewHolder) convertView.getTag();

		Logger.info("selectPosition(" + selectedPosition + ", " + position + ")");
		if (selectedPosition == position) {
			convertView.setBackgroundColor(Color.BLUE);
		} else {
			convertView.setBackgroundColor(UiConfig.colorRowBackground);
		}

		// Bind data to holder
		holder.itemText1.setText(items.get(position).title);
		holder.itemText2.setText(items.get(position).subtitle);

		// New drawables are built on every bind, so no two rows share one drawable instance.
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

		// Slot n shows the same color in its image and its count text, for example slot 1 is red
		// in both.
		holder.typeImage1.setBackground(imgRed);
		holder.typeImage2.setBackground(imgGreen);
		holder.typeImage3.setBackground(imgYellow);
		holder.typeImage4.setBackground(imgTeal);
		holder.typeImage5.setBackground(imgSky);
		holder.typeImage6.setBackground(imgPurple);
		holder.typeImage7.setBackground(imgIndigo);

		holder.typeText1.setTextColor(UiConfig.colorRed);
		holder.typeText2.setTextColor(UiConfig.colorGreen);
		holder.typeText3.setTextColor(UiConfig.colorYellow);
		holder.typeText4.setTextColor(UiConfig.colorTealLight);
		holder.typeText5.setTextColor(UiConfig.colorSky);
		holder.typeText6.setTextColor(UiConfig.colorPurple);
		holder.typeText7.setTextColor(UiConfig.colorIndigo);

		holder.typeText1.setWidth(UiConfig.itemWidth);
		holder.typeText2.setWidth(UiConfig.itemWidth);
		holder.typeText3.setWidth(UiConfig.itemWidth);
		holder.typeText4.setWidth(UiConfig.itemWidth);
		holder.typeText5.setWidth(UiConfig.itemWidth);
		holder.typeText6.setWidth(UiConfig.itemWidth);
		holder.typeText7.setWidth(UiConfig.itemWidth);

		holder.typeText1.setTextSize(UiConfig.smallTextSize);
		holder.typeText2.setTextSize(UiConfig.smallTextSize);
		holder.typeText3.setTextSize(UiConfig.smallTextSize);
		holder.typeText4.setTextSize(UiConfig.smallTextSize);
		holder.typeText5.setTextSize(UiConfig.smallTextSize);
		holder.typeText6.setTextSize(UiConfig.smallTextSize);
		holder.typeText7.setTextSize(UiConfig.smallTextSize);

		// Counts 1 to 7 go to slots 1 to 7. Changing this order breaks the color pairing above.
		holder.typeText1.setText(String.valueOf(items.get(position).typeCount1));
		holder.typeText2.setText(String.valueOf(items.get(position).typeCount2));
		holder.typeText3.setText(String.valueOf(items.get(position).typeCount3));
		holder.typeText4.setText(String.valueOf(items.get(position).typeCount4));
		holder.typeText5.setText(String.valueOf(items.get(position).typeCount5));
		holder.typeText6.setText(String.valueOf(items.get(position).typeCount6));
		holder.typeText7.setText(String.valueOf(items.get(position).typeCount7));

		// Alternate row backgrounds, grey while pressed
		if (position % 2 == 1) {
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
