// Stand-in for the Kakao SDK's AppActionInfoBuilder: the Android part of an app button.
package com.kakao.kakaolink;

import com.kakao.kakaolink.internal.AppActionInfo;

public class AppActionInfoBuilder {
	private String executeParam, marketParam;

	public static AppActionInfoBuilder createAndroidActionInfoBuilder() {
		return new AppActionInfoBuilder();
	}

	public AppActionInfoBuilder setExecuteParam(String param) {
		executeParam = param;
		return this;
	}

	public AppActionInfoBuilder setMarketParam(String param) {
		marketParam = param;
		return this;
	}

	public AppActionInfo build() {
		return new AppActionInfo("android", executeParam, marketParam);
	}
}
