/*
 * Binds ListRow entries to rows showing an edit date, a title and a score. Views are recycled
 * through a PointHolder kept in each row's tag, as in the other list adapters, and every row is
 * painted white.
 */
package com.torbetra.tourguide.korea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.UiConfig;
import com.torbetra.tourguide.korea.model.ListRow;

import java.util.ArrayList;

public class PointAdapter extends BaseAdapter {

	private Context context;
	private int layoutRes;
	private ArrayList<ListRow> items;
	private String label;
	private int lastItemId;
	private int selectedPosition = -1;

	public PointAdapter(Context context, int srcViewRes, ArrayList<ListRow> arrayList, String srcText) {
		this.context = context;
		layoutRes = srcViewRes;
		items = arrayList;
		label = srcText;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list simply shows nothing.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		lastItemId = position;
		// The position serves as the id, so ids change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		PointHolder holder = null;
		// Inflates only when nothing can be recycled, and caches the three text views in the
		// holder so later binds skip the lookups.
		if (convertView == null) {

			convertView = vi.inflate(layoutRes, parent, false);

			holder = new PointHolder();
			holder.dateView = (TextView) convertView.findViewById(R.id.item_date);
			holder.textView = (TextView) convertView.findViewById(R.id.item_text);
			holder.pointView = (TextView) convertView.findViewById(R.id.item_point);

			convertView.setTag(holder);
		}
		else {
			holder = (PointHolder) convertView.getTag();
		}

		// The row background is white whether or not the position is selected.
		if(selectedPosition == position)
			convertView.setBackgroundColor(UiConfig.colorWhite);
		else
			convertView.setBackgroundColor(UiConfig.colorWhite);

		//////////////////////////////////////////////////////////////////////
		// Fill data
		//////////////////////////////////////////////////////////////////////

		// Fill ListRow
		holder.dateView.setText(items.get(position).editDate);
		holder.textView.setText(items.get(position).title);

        // String.valueOf turns the score into text before it is shown.
        holder.pointView.setText(String.valueOf(items.get(position).score));
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

}
