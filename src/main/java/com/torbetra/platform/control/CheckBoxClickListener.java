/*
 * Toggles a TuTuCheckBox on each click and swaps its background to the drawable for the new state.
 * It then passes that state to the owner's check listener, if one is set.
 */
package com.torbetra.platform.control;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {
	final TuTuCheckBox owner;
	
	CheckBoxClickListener(TuTuCheckBox owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.checked = !owner.checked;
		if (owner.checked) {
			owner.setBackground(owner.checkedDrawable);
		} else {
			owner.setBackground(owner.uncheckedDrawable);
		}
		if (owner.checkListener != null) {
			owner.checkListener.onCheckChanged(owner.checked);
		}
	}
}
