// Stand-in for the Kakao SDK's KakaoTalkLinkMessageBuilder: builds the kakaolink:// message from the
// text, image and app button given, one of each kind.
package com.kakao.kakaolink;

import android.net.Uri;

import com.kakao.kakaolink.internal.Action;
import com.kakao.util.KakaoParameterException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class KakaoTalkLinkMessageBuilder {
	private final String appKey;
	private final Map<String, JSONObject> parts = new LinkedHashMap<String, JSONObject>();

	KakaoTalkLinkMessageBuilder(String appKey) {
		this.appKey = appKey;
	}

	private KakaoTalkLinkMessageBuilder put(String type, Object... keyValues) throws KakaoParameterException {
		try {
			JSONObject part = new JSONObject().put("objtype", type);
			for (int i = 0; i < keyValues.length; i += 2) {
				if (keyValues[i + 1] == null) {
					throw new KakaoParameterException(type + " needs " + keyValues[i]);
				}
				part.put((String) keyValues[i], keyValues[i + 1]);
			}
			parts.put(type, part);
			return this;
		} catch (JSONException e) {
			throw new KakaoParameterException(e.getMessage());
		}
	}

	public KakaoTalkLinkMessageBuilder addText(String text) throws KakaoParameterException {
		return put("label", "text", text);
	}

	public KakaoTalkLinkMessageBuilder addImage(String src, int width, int height) throws KakaoParameterException {
		return put("image", "src", src, "width", width, "height", height);
	}

	public KakaoTalkLinkMessageBuilder addAppButton(String text, Action action) throws KakaoParameterException {
		try {
			return put("button", "text", text, "action", action.toJson());
		} catch (JSONException e) {
			throw new KakaoParameterException(e.getMessage());
		}
	}

	public String build() throws KakaoParameterException {
		if (parts.isEmpty()) {
			throw new KakaoParameterException("empty message");
		}
		return "kakaolink://send?appkey=" + Uri.encode(appKey) + "&objs=" + Uri.encode(new JSONArray(parts.values()).toString());
	}
}
