// Stand-in for the Kakao SDK's Action: what an app button does.
package com.kakao.kakaolink.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Action {
	private final List<AppActionInfo> infos;

	public Action(List<AppActionInfo> infos) {
		this.infos = infos;
	}

	public JSONObject toJson() throws JSONException {
		JSONArray list = new JSONArray();
		for (AppActionInfo info : infos) {
			list.put(new JSONObject().put("os", info.os).put("execparam", info.executeParam).put("marketparam", info.marketParam));
		}
		return new JSONObject().put("type", "app").put("actioninfo", list);
	}
}
