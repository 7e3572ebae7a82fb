/*
 * Robolectric test that builds a set-up activity and makes a CustomToast with the text Saved. It
 * then checks that the TextView found in the toast's view under the ViewIds constant shows exactly
 * that text.
 */
package com.torbetra.platform.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.torbetra.platform.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomToastTest {
	@Test
	public void showsItsTextThroughTheNumericIds() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CustomToast toast = new CustomToast(activity, activity, "Saved", Toast.LENGTH_SHORT, 40);
		TextView text = (TextView) toast.getView().findViewById(ViewIds.txtCustomToast);
		assertEquals("Saved", text.getText().toString());
	}
}
