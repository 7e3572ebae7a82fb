package com.torbetra.tourguide.korea.activity;

import android.app.AlertDialog;
import android.view.View;

class SettingEmailListener implements View.OnClickListener {
	final SettingActivity activity;
	SettingEmailListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog is built on activity.context, and its OK listener gets this listener, not the
		// activity.
		AlertDialog.Builder alt_bld = new AlertDialog.Builder( activity.context );
		alt_bld.setTitle( "E-mail" );
		alt_bld.setIcon( android.R.drawable.ic_dialog_info );
		alt_bld.setMessage( "developer@mail.example" );
		alt_bld.setPositiveButton( android.R.string.ok, new DismissDialogListener(this) );
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
}
