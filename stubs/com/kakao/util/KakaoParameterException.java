// Stand-in for the Kakao SDK's KakaoParameterException: a message part or link that can't be built.
package com.kakao.util;

public class KakaoParameterException extends Exception {
	public KakaoParameterException(String message) {
		super(message);
	}
}
