/*
 * Holds int layout constants. toast_layout is assigned in a static block, so it is not a
 * compile-time constant.
 */
package com.torbetra.platform;

public final class LayoutIds {

	public static final int kakao_internal_login_activity = 0x7f03000c;
	public static final int kakao_login_layout = 0x7f03000d;
	public static final int toast_layout;

	static {
		toast_layout = 0x7f030015;
	}

}
