/*
 * Binds TourItem entries to thumbnail rows: a background image fetched by URL through the shared
 * image loader, a color view picked from the item's content type id, and the title. getView reuses
 * rows through an ImageHolder tag, then sets the color and starts the image load for the current
 * position on every call. The loader belongs to the TourGuideManager singleton and is initialized
 * the first time a row needs it.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.torbetra.platform.util.Logger;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.UiConfig;
import com.torbetra.tourguide.korea.model.TourItem;

import java.util.ArrayList;

public class ThumbAdapter extends BaseAdapter {

	private Context context;
	private int layoutRes;
	private ArrayList<TourItem> items;
	private String label;
	private int lastItemId;
	private int selectedPosition = -1;

	public ThumbAdapter(Context context, int srcViewRes, ArrayList<TourItem> arrayList, String srcText) {
		this.context = context;
		layoutRes = srcViewRes;
		items = arrayList;
		label = srcText;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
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

	/**
	 * Shows a loading drawable, then the image at imgUrl, with separate drawables for an empty URI
	 * and a failed load; results are cached in memory and on disk, and EXIF orientation is
	 * honoured. If the singleton has no loader yet, it is initialized with this adapter's context
	 * before the same displayImage call.
	 */
	private void loadImage(String imgUrl, ImageView imgView)
    {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.img_loading)
        .showImageForEmptyUri(R.drawable.img_no)
        .showImageOnFail(R.drawable.image_fail)
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .considerExifParams(true)
        .build();
        if(TourGuideManager.getInstance().hasImageLoader())
        {
        	TourGuideManager.getInstance().getImageLoader().displayImage(imgUrl, imgView, options);
        }
        else
        {
        	TourGuideManager.getInstance().initImageLoader(context);
        	TourGuideManager.getInstance().getImageLoader().displayImage(imgUrl, imgView, options);
        }
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ImageHolder holder = null;
		if (convertView == null) {

			convertView = vi.inflate(layoutRes, parent, false);

			holder = new ImageHolder();
			holder.backImage = (ImageView) convertView.findViewById(R.id.main_listview_item_backimage);
			holder.typeColor = (ImageView) convertView.findViewById(R.id.list_item_type_color);
			holder.titleView = (TextView) convertView.findViewById(R.id.main_listview_item_title);
			
			convertView.setTag(holder);
		}
		else {
			// A recycled row brings its holder along in the tag.
			holder = (ImageHolder) convertView.getTag();
		}

		Logger.info("selectPosition(" + selectedPosition + ", " +  position + ")");
		if(selectedPosition == position)
			convertView.setBackgroundColor(Color.BLUE);
		else
			convertView.setBackgroundColor(UiConfig.colorRowBackground);

		//////////////////////////////////////////////////////////////////////
		// Fill data
		//////////////////////////////////////////////////////////////////////

		// content type 25 gets no type color
		String contentType = String.valueOf(items.get(position).contentTypeId);
		// contentTypeId is matched as its decimal string, e.g. 39 becomes "39" and selects indigo,
		// as does 82; the palette order matches AreaAdapter's seven indicators.
		if(contentType != null)
		{
			// Each color covers two content type ids. Ids outside these pairs clear the color.
			if(contentType.equals("12") || contentType.equals("76")){
				holder.typeColor.setBackgroundColor(UiConfig.colorRed);
			}else if(contentType.equals("14") || contentType.equals("78")){
				holder.typeColor.setBackgroundColor(UiConfig.colorGreen);
			}else if(contentType.equals("15") || contentType.equals("85")){
				holder.typeColor.setBackgroundColor(UiConfig.colorYellow);
			}else if(contentType.equals("28") || contentType.equals("75")){
				holder.typeColor.setBackgroundColor(UiConfig.colorTealLight);
			}else if(contentType.equals("32") || contentType.equals("80")){
				holder.typeColor.setBackgroundColor(UiConfig.colorSky);
			}else if(contentType.equals("38") || contentType.equals("79")){
				holder.typeColor.setBackgroundColor(UiConfig.colorPurple);
			}else if(contentType.equals("39") || contentType.equals("82")){
				holder.typeColor.setBackgroundColor(UiConfig.colorIndigo);
			}else{
				// Clearing to transparent here matters because a recycled row would otherwise keep
				// the previous item's color.
				holder.typeColor.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		// The image request is made on every bind, so a recycled row's ImageView is pointed at
		// this position's URL while the loading drawable is shown.
		loadImage(items.get(position).imageUrl, holder.backImage);
		
		// Fill ListRow
		holder.titleView.setText(items.get(position).title);
		
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

}
