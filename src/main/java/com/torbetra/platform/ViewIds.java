/*
 * Groups int id constants under one final class. No two constants share a value, so ids can be
 * compared with ==. The values are not in declaration order: logo_only is declared after classic
 * but has the smaller value. Most fields are compile-time constants that the compiler inlines into
 * callers. The fields assigned in the static block are not, so reading them loads this class, and
 * they cannot be used as switch case labels.
 */
package com.torbetra.platform;

public final class ViewIds {

	public static final int cast_notification_id = 0x7f080000;
	public static final int adjust_height = 0x7f080001;
	public static final int adjust_width = 0x7f080002;
	public static final int none = 0x7f080003;
	public static final int hybrid = 0x7f080004;
	public static final int normal = 0x7f080005;
	public static final int satellite = 0x7f080006;
	public static final int terrain = 0x7f080007;
	public static final int holo_dark = 0x7f080008;
	public static final int holo_light = 0x7f080009;
	public static final int production = 0x7f08000a;
	public static final int sandbox = 0x7f08000b;
	public static final int strict_sandbox = 0x7f08000c;
	public static final int test = 0x7f08000d;
	public static final int buyButton = 0x7f08000e;
	public static final int selectionDetails = 0x7f08000f;
	public static final int match_parent = 0x7f080010;
	public static final int wrap_content = 0x7f080011;
	public static final int book_now = 0x7f080012;
	public static final int buy_now = 0x7f080013;
	public static final int buy_with = 0x7f080014;
	public static final int buy_with_google = 0x7f080015;
	public static final int donate_with = 0x7f080016;
	public static final int donate_with_google = 0x7f080017;
	public static final int classic = 0x7f080019;
	public static final int google_wallet_classic = 0x7f08001a;
	public static final int google_wallet_grayscale = 0x7f08001b;
	public static final int google_wallet_monochrome = 0x7f08001c;
	public static final int grayscale = 0x7f08001d;
	public static final int logo_only = 0x7f080018;
	public static final int monochrome = 0x7f08001e;
	public static final int slide = 0x7f08001f;
	public static final int imgCustomToast;
	public static final int txtCustomToast;
	public static final int kakao_login_activity_progress_bar = 0x7f08007a;

	static {
		imgCustomToast = 0x7f08007d;
		txtCustomToast = 0x7f08007e;
	}

}
