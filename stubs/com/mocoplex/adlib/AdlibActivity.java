// Stand-in for the adlib SDK's AdlibActivity (ads are not rebuilt): no ad is ever served; the ad
// dialog is a plain dialog with its two buttons.
package com.mocoplex.adlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.mocoplex.adlib.dlg.AdlibDialogAdListener;

public class AdlibActivity extends Activity {
	private String adlibKey;

	public void setAdlibKey(String key) {
		adlibKey = key;
	}

	/** No full-screen ad is ever available. */
	public void loadFullInterstitialAd() {
	}

	public void showAdDialog(String left, String right, String title, int[] colors, final AdlibDialogAdListener listener) {
		new AlertDialog.Builder(this).setTitle(title)
				.setNegativeButton(left, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { listener.onLeftClicked(); }
				})
				.setPositiveButton(right, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { listener.onRightClicked(); }
				})
				.show();
	}
}
