package com.torbetra.tourguide.korea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.torbetra.tourguide.korea.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsAtTheHomeScreenFilledFromTheServer() throws Exception {
		MainActivity home = LocalServer.startApp();
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		// most viewed, most liked, nearby, by area, attraction areas, festivals
		assertEquals(6, pager.getAdapter().getCount());
		List<String> texts = LocalServer.texts(home);
		// the nearest place to the device and the first province, as the server has them
		assertTrue(texts.toString(), texts.contains("City Hall Hotel"));
		assertTrue(texts.toString(), texts.contains("Seoul"));
		assertTrue(texts.toString(), !texts.contains("Settings"));
	}
}
