package com.torbetra.tourguide.korea.activity;

import com.mocoplex.adlib.AdlibActivity;
import com.torbetra.tourguide.korea.BackPressHandler;

/**
 * A second main screen that asks to exit on back, with no two-second guard.
 */
public class MainActivity2 extends AdlibActivity
{
	private final BackPressHandler backPressHandler = new BackPressHandler(this, new MainActivity2ExitCallback(this));

	@Override
	public void onBackPressed() {
		backPressHandler.onBackPressed();
	}
}
