// Stand-in for Daum Ad@m's AdView (ads are not rebuilt): every request ends in "no ad".
package net.daum.adam.publisher;

import android.content.Context;
import android.widget.RelativeLayout;

import net.daum.adam.publisher.impl.AdError;

/**
 * Only the failed listener is kept, and resume posts a no-ad failure; a real Ad@m view fetches
 * ads.
 */
public class AdView extends RelativeLayout {
	public interface OnAdLoadedListener { void OnAdLoaded(); }
	public interface OnAdFailedListener { void OnAdFailed(AdError error, String message); }

	private OnAdFailedListener failedListener;

	public AdView(Context context) {
		super(context);
	}

	public void setClientId(String id) {
	}

	public void setOnAdLoadedListener(OnAdLoadedListener listener) {
	}

	public void setOnAdFailedListener(OnAdFailedListener listener) {
		failedListener = listener;
	}

	public void resume() {
		if (failedListener != null) {
			post(new Runnable() {
				public void run() { failedListener.OnAdFailed(AdError.AD_DOWNLOAD_ERROR_NOAD, "no ad"); }
			});
		}
	}

	public void pause() {
	}
}
