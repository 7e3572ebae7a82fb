/*
 * Opens the first entry of the festival view's typeBWithNote list, which must hold at least one
 * item when tapped.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;

class TypeBClickListener implements View.OnClickListener {
	final KTGFestivalView view;

	TypeBClickListener(KTGFestivalView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.openDetail(view.typeBWithNote.get(0));
	}
}
