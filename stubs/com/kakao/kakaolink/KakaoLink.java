// Stand-in for the Kakao SDK's KakaoLink (the sharing service is not rebuilt): hands a built link
// message to KakaoTalk with an intent.
package com.kakao.kakaolink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kakao.util.KakaoParameterException;

public class KakaoLink {
	private final String appKey;

	private KakaoLink(String appKey) {
		this.appKey = appKey;
	}

	public static KakaoLink getKakaoLink(Context context) throws KakaoParameterException {
		return new KakaoLink(context.getPackageName());
	}

	public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
		return new KakaoTalkLinkMessageBuilder(appKey);
	}

	public void sendMessage(String linkMessage, Context context) throws KakaoParameterException {
		if (linkMessage == null || !linkMessage.startsWith("kakaolink://")) {
			throw new KakaoParameterException("not a KakaoLink message: " + linkMessage);
		}
		Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse(linkMessage));
		intent.setPackage("com.kakao.talk");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
