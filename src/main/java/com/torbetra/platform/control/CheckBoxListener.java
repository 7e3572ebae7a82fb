/*
 * Receives the new checked state after a click toggles the box.
 */
package com.torbetra.platform.control;

public interface CheckBoxListener {
	public void onCheckChanged(boolean checked);
}
