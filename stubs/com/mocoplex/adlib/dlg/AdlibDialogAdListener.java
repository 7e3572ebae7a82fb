// Stand-in for the adlib SDK's dialog listener.
package com.mocoplex.adlib.dlg;

public interface AdlibDialogAdListener {
	void onLeftClicked();
	void onRightClicked();
}
