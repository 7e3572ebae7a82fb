/*
 * Wraps the Google Maps MapFragment so that a transparent, full-size KTGMapTouchLayout, built with
 * a reference to this fragment, covers the map view the base class creates. setOnMapTouchListener
 * only stores a listener in a package-visible field.
 */
package com.torbetra.tourguide.korea.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapFragment;

public class KTGMapFragment extends MapFragment {

	KTGPageActionListener listener;

	public void setOnMapTouchListener(KTGPageActionListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = super.onCreateView(inflater, container, savedInstanceState);

		// It is added after the base class has built the map, so it is the last child and lies
		// above the map. The cast assumes that view is a ViewGroup.
		KTGMapTouchLayout layoutTouch = new KTGMapTouchLayout(this, getActivity());
		layoutTouch.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		((ViewGroup) layout).addView(layoutTouch, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		return layout;
	}

}
