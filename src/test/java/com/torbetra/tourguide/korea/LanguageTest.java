/*
 * Checks how TourGuideManager picks a service name for the language. A Korean system gives
 * KorService, Taiwanese Chinese gives ChtService, and an unlisted language falls back to
 * EngService. A language saved through saveLanguage overrides the system one and is stored in the
 * Language preference.
 */
package com.torbetra.tourguide.korea;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.torbetra.platform.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	@Config(qualifiers = "ko")
	public void theSystemLanguagePicksTheService() {
		assertEquals("KorService", TourGuideManager.getInstance().resolveLanguage(context));
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void chineseOutsideChinaIsTraditional() {
		assertEquals("ChtService", TourGuideManager.getInstance().resolveLanguage(context));
	}

	@Test
	@Config(qualifiers = "fi")
	public void aSavedLanguageWinsAndUnknownOnesAreEnglish() {
		assertEquals("EngService", TourGuideManager.getInstance().resolveLanguage(context));
		// The fi qualifier still sets the system language here, so the next assertion shows that
		// the saved choice outranks it.
		TourGuideManager.getInstance().saveLanguage(context, "JpnService");
		assertEquals("JpnService", TourGuideManager.getInstance().resolveLanguage(context));
		assertEquals("JpnService", AppUtils.getPreference(context, "Language"));
	}
}
