/*
 * Opens the first entry of the festival view's typeAWithNote list, which must hold at least one
 * item when tapped.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;

class TypeAClickListener implements View.OnClickListener {
	final KTGFestivalView view;

	TypeAClickListener(KTGFestivalView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.openDetail(view.typeAWithNote.get(0));
	}
}
