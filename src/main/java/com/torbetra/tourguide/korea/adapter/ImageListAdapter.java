/*
 * Backs a list of TourItem rows, each showing a thumbnail, a colour strip for the content type,
 * the title, a category name and an address. getView recycles rows through an ItemViewHolder kept
 * in the row tag. It colours the row by content type code and starts an asynchronous image load
 * into the thumbnail through the shared TourGuideManager loader. setItems swaps the list the
 * adapter reads from.
 */
package com.torbetra.tourguide.korea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.torbetra.platform.util.Logger;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.UiConfig;
import com.torbetra.tourguide.korea.model.TourItem;

import java.util.ArrayList;

public class ImageListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TourItem> items;
	private String title = "";
	private int layoutResId = 0;

	private int selectedPosition = -1;
	private int lastItemId = 0;

	private DisplayImageOptions imageOptions;

	public ImageListAdapter(Context context, int resId, ArrayList<TourItem> items, String title) {
		this.context = context;
		layoutResId = resId;
		this.items = items;
		this.title = title;
	}

	/**
	 * The display options are built once, on first use, and then reused. They set a loading
	 * placeholder, separate images for an empty URI and a failure, a 1000 ms delay before each
	 * load, and memory and disk caching. If no shared loader exists yet, one is created with this
	 * adapter's context.
	 */
	private void loadImage(String uri, ImageView imageView) {
		if (imageOptions == null) {
			this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_loading).showImageForEmptyUri(R.drawable.img_no).showImageOnFail(R.drawable.image_fail)
					.delayBeforeLoading(1000).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisc(true).build();
		}

		if (TourGuideManager.getInstance().hasImageLoader()) {
			TourGuideManager.getInstance().getImageLoader().displayImage(uri, imageView, imageOptions);
		} else {
			TourGuideManager.getInstance().initImageLoader(context);
			TourGuideManager.getInstance().getImageLoader().displayImage(uri, imageView, imageOptions);
		}
	}

	/**
	 * Only replaces the reference; the list view reflects the change once notifyDataSetChanged is
	 * called on this adapter.
	 */
	public void setItems(ArrayList<TourItem> items) {
		this.items = items;
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	@Override
	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		lastItemId = position;
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ItemViewHolder holder;
		ItemViewHolder holderLocal;
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates the row and looks up its five child views only when there is no row to recycle.
		if (convertView == null) {
			holderLocal = new ItemViewHolder();
			convertView = inflater.inflate(layoutResId, parent, false);
			holderLocal.backImage = (ImageView) convertView.findViewById(R.id.main_listview_item_backimage);
			holderLocal.typeColor = (ImageView) convertView.findViewById(R.id.list_item_type_color);
			holderLocal.titleText = (TextView) convertView.findViewById(R.id.main_listview_item_title);
			holderLocal.typeText = (TextView) convertView.findViewById(R.id.main_listview_item_type);
			holderLocal.addrText = (TextView) convertView.findViewById(R.id.main_listview_item_addr);

			convertView.setTag(holderLocal);
		}

		holder = (ItemViewHolder) convertView.getTag();

		Logger.info("selectPosition(" + selectedPosition + ", " + position + ")");
		if (selectedPosition == position) {
			convertView.setBackgroundColor(UiConfig.colorWhite);
		} else {
			convertView.setBackgroundColor(UiConfig.colorWhite);
		}

		// Without a category the type text is cleared, so a recycled row does not keep an earlier
		// item's category.
		if (items.get(position).category != null)
			holder.typeText.setText(TourGuideManager.getInstance().getCategoryName(1, items.get(position).category));
		else
			holder.typeText.setText("");

		// The numeric content type is matched as a string. Codes come in pairs that share a
		// colour; for example, "32" and "80" both give sky, and any code not listed keeps the red
		// default.
		String typeCode = String.valueOf(items.get(position).contentTypeId);
		if (typeCode != null) {

			// Pick the type color from the content type code
			int bgColor = UiConfig.colorRed;
			if (typeCode.equals("12") || typeCode.equals("76")) {
				bgColor = UiConfig.colorRed;
			} else if (typeCode.equals("14") || typeCode.equals("78")) {
				bgColor = UiConfig.colorGreen;
			} else if (typeCode.equals("15") || typeCode.equals("85")) {
				bgColor = UiConfig.colorYellow;
			} else if (typeCode.equals("25")) {
				bgColor = UiConfig.colorRed;
			} else if (typeCode.equals("28") || typeCode.equals("75")) {
				bgColor = UiConfig.colorTealLight;
			} else if (typeCode.equals("32") || typeCode.equals("80")) {
				bgColor = UiConfig.colorSky;
			} else if (typeCode.equals("38") || typeCode.equals("79")) {
				bgColor = UiConfig.colorPurple;
			} else if (typeCode.equals("39") || typeCode.equals("82")) {
				bgColor = UiConfig.colorIndigo;
			}

			// The strip and the thumbnail's background share the colour, so the thumbnail area
			// shows it wherever the image does not cover it.
			holder.typeColor.setBackgroundColor(bgColor);
			holder.backImage.setBackgroundColor(bgColor);
		}

		// Runs after the colour is set; the load itself finishes later through the image loader.
		loadImage(items.get(position).imageUrl, holder.backImage);

		holder.titleText.setText(items.get(position).title);
		holder.addrText.setText(items.get(position).address);
		return convertView;
	}
}
