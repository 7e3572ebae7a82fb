package com.torbetra.tourguide.korea.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mocoplex.adlib.AdlibActivity;
import com.torbetra.tourguide.korea.BackPressHandler;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.view.KTGMapFragment;
import com.torbetra.tourguide.korea.view.KTGPageActionListener;
import com.torbetra.tourguide.korea.view.KTGSlidingLayout;

/**
 * The main screen: the title bar with its four sliding panels, the shared map, and the in-views,
 * starting at the home view "0000". Back closes an open panel, then steps back through the
 * in-views, then asks to exit.
 */
public class MainActivity extends AdlibActivity
{
	long lastBackPressTime = 0;
	TourGuideManager appManager;
	private BackPressHandler backPressHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAdlibKey( "YOUR_ADLIB_KEY" );
		appManager = TourGuideManager.getInstance();

		RelativeLayout root = new RelativeLayout(this);
		RelativeLayout contents = new RelativeLayout(this);
		root.addView(contents, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		LinearLayout[] panels = new LinearLayout[4];
		for (int i = 0; i < panels.length; i++) {
			panels[i] = new LinearLayout(this);
			panels[i].setVisibility(View.GONE);
			root.addView(panels[i], new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}

		// The shared map stays hidden until an in-view shows it.
		RelativeLayout mapContainer = new RelativeLayout(this);
		mapContainer.setId(R.id.map_container);
		mapContainer.setVisibility(View.GONE);
		root.addView(mapContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		KTGMapFragment mapFragment = new KTGMapFragment();
		// A touch on the map closes the filter panel over it.
		mapFragment.setOnMapTouchListener(new KTGPageActionListener() {
			@Override
			public void onPageAction() {
				appManager.getTitleBarView().closeTopPanel();
			}
		});
		getFragmentManager().beginTransaction().add(mapContainer.getId(), mapFragment).commit();
		setContentView(root);

		appManager.initTitleBar(this, this, contents, true, panels[0], panels[1], panels[2], panels[3]);
		appManager.attachMapView(this, mapContainer, mapFragment.getMap());
		backPressHandler = new BackPressHandler(this, new MainExitCallback(this));
		// initialize has already put "0000" in the history.
		appManager.searchItems("0000");
	}

	@Override
	public void onBackPressed() {
		KTGSlidingLayout titleBar = appManager.getTitleBarView();
		if (titleBar.isLeftShown())
			titleBar.closeLeftPanel();
		else if (titleBar.isRightShown())
			titleBar.closeRightPanel();
		else if (titleBar.isTopShown())
			titleBar.closeTopPanel();
		else if (appManager.canGoBack())
			appManager.goBack();
		else
			backPressHandler.onBackPressed();
	}
}
