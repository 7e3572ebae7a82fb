/*
 * Callback from BackPressHandler: false on an opening back press, true on a confirming one.
 */
package com.torbetra.tourguide.korea;

public interface ExitPromptListener{

		public abstract void onExitPromptChanged(boolean isReady);
	
}
