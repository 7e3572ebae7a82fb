// Stand-in for the Kakao SDK's AppActionInfo: an app button's parameters for one OS.
package com.kakao.kakaolink.internal;

public class AppActionInfo {
	final String os, executeParam, marketParam;

	public AppActionInfo(String os, String executeParam, String marketParam) {
		this.os = os;
		this.executeParam = executeParam;
		this.marketParam = marketParam;
	}
}
