package com.torbetra.tourguide.korea.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * On click, builds an info dialog from the settings activity's context. It has the title E-mail,
 * the contact address as its message and an OK button wired to DismissDialogListener, and then it
 * is shown.
 */
class SettingEmailListener implements View.OnClickListener {
	final SettingActivity activity;
	SettingEmailListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder( activity.context );
		builder.setTitle( "E-mail" );
		builder.setIcon( android.R.drawable.ic_dialog_info );
		builder.setMessage( "developer@mail.example" );
		builder.setPositiveButton( android.R.string.ok, new DismissDialogListener(this) );
		AlertDialog alert = builder.create();
		alert.show();
	}
}
