/*
 * A timer task that closes the intro screen and opens the main screen when it runs. The main
 * screen slides in from the right. It keeps only the activity it acts on, which supplies the
 * context, the launch and the animation.
 */
package com.torbetra.tourguide.korea.activity;

import android.content.Intent;

import com.torbetra.platform.util.Logger;
import com.torbetra.tourguide.korea.R;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	final IntroActivity activity;

	SplashTimerTask(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Logger.info("app.dev", "KTGv3 Intro");

		// close the intro and open the main screen
		activity.finish();

		Intent i = new Intent(activity.context, MainActivity.class);
		activity.startActivity(i);
		// animate
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

	}
}
