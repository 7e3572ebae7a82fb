// Stand-in for the adlib SDK's AdlibConfig: counts banner impressions and clicks.
package com.mocoplex.adlib;

public class AdlibConfig {
	private static final AdlibConfig instance = new AdlibConfig();
	int impressions, clicks;

	public static AdlibConfig getInstance() {
		return instance;
	}

	public void bannerImp(SubAdlibAdViewCore view) {
		impressions++;
	}

	public void bannerClk(SubAdlibAdViewCore view) {
		clicks++;
	}
}
