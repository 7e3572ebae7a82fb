/*
 * Searches places by a typed keyword. The constructor adds a row of text field and button, then
 * calls init. A click points the manager's NetworkSender at onDataListener, calls showTitleBar and
 * sends request 4003; the answer is parsed and replaces the list.
 */
package com.torbetra.tourguide.korea.inview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torbetra.platform.callback.ResponseCallback;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.adapter.ImageListAdapter;
import com.torbetra.tourguide.korea.parser.TourListParser;

/**
 * 이름 검색 View: places whose name holds the word typed.
 */
public class KTGView0300 extends KTGView0200 {

	EditText keywordText;

	public KTGView0300(Context context, Activity activity) {
		super(context, activity);
		mContext = context;
		mActivity = activity;
		// The search row becomes this view's first child, added before init runs.
		setOrientation(LinearLayout.VERTICAL);
		LinearLayout searchRow = new LinearLayout(mContext);
		keywordText = new EditText(mContext);
		keywordText.setSingleLine(true);
		// Width 0 with weight 1 lets the field take all the room the button leaves.
		searchRow.addView(keywordText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button searchButton = new Button(mContext);
		searchButton.setText(getResources().getString(R.string.menu_name));
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sender comes from the manager, so its listener is set again on every click;
				// without this the 4003 answer would go to whichever listener was set last.
				TourGuideManager.getInstance().getNetworkSender().setListener(onDataListener);
				TourGuideManager.getInstance().showTitleBar();
				// Only page "1" and the keyword are given and the other filters stay null; an
				// empty field still sends the request.
				TourGuideManager.getInstance().getNetworkSender().sendRequest(4003, TourGuideManager.getInstance().getUrlBuilder()
						.getKeywordSearchUrl("1", null, keywordText.getText().toString(), null, null, null, null, null));
			}
		});
		searchRow.addView(searchButton);
		addView(searchRow);
		init();
		TourGuideManager.getInstance().getTitleBarView().setTitleBarText(getResources().getString(R.string.menu_name));
	}

	/**
	 * A field initializer, so it is assigned before the constructor body runs and before any
	 * click.
	 */
	ResponseCallback onDataListener = new ResponseCallback() {
		@Override
		public void OnResponseEvent(int reqID, String response, String extra) {
			TourGuideManager.getInstance().hideTitleBar();
			// Parsed items go through convertLodgings before they replace itemList and get a new
			// adapter.
			itemList = TourGuideManager.getInstance().convertLodgings(new TourListParser().parseTourItems(response), mContext);
			itemlistview.setAdapter(new ImageListAdapter(mContext, R.layout.item_list_main, itemList, TourGuideManager.getInstance().resolveLanguage(mContext)));
		}

		@Override
		public void OnErrorResponseEvent(int errCode, int reqID, String errMessage, String errData) {
			// hideTitleBar runs on errors as on success, pairing with showTitleBar in the click.
			TourGuideManager.getInstance().hideTitleBar();
		}

		@Override
		public void OnNetworkStateEvent(int reqID, boolean isOn) {
		}
	};
}
