/*
 * Shows the festival view's list built from typeAWithNote and typeAWithoutNote, passed in that
 * order.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;

class TypeAMoreClickListener implements View.OnClickListener {
	final KTGFestivalView view;

	TypeAMoreClickListener(KTGFestivalView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.showList(view.typeAWithNote, view.typeAWithoutNote);
	}
}
