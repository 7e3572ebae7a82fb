/*
 * Shows the festival view's list built from typeBWithNote and typeBWithoutNote, passed in that
 * order.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;

class TypeBMoreClickListener implements View.OnClickListener {
	final KTGFestivalView view;

	TypeBMoreClickListener(KTGFestivalView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.showList(view.typeBWithNote, view.typeBWithoutNote);
	}
}
