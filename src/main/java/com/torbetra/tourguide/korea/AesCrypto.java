/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding and returns the ciphertext as Base64
 * text. encrypt supplies a built-in key to encryptWithKey, which passes the raw bytes to
 * encodeBase64, which reaches the commons-codec Base64 class through reflection.
 */
package com.torbetra.tourguide.korea;

import java.lang.reflect.Method;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

	public static String encrypt(String in) {
		String out = "";
		try {
			// Encryption exceptions are caught inside encryptWithKey, so this catch only sees what
			// escapes that method; in that case out stays the empty string.
			out = encryptWithKey(in, "REPLACE_ME_16CHR");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}
	
	public static String encryptWithKey(String input,String Key) {
		// 입력 문자열을 key 로 암호화합니다.
		SecretKeySpec secureKey = null;
		byte[] encrypted = null;
		try {
			secureKey = new SecretKeySpec(Key.getBytes(), "AES");
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		
			c.init(Cipher.ENCRYPT_MODE, secureKey);
			encrypted = c.doFinal(input.getBytes("UTF-8"));
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return new String(encodeBase64(encrypted));
	}

	// commons-codec 의 Base64 를 리플렉션으로 호출한다.
	private static byte[] encodeBase64(byte[] encrypted) {

		byte[] encodedBytes = null;

		try {
			Class base64Clazz = Class.forName("org.apache.commons.codec.binary.Base64");
			
			// org.apache.commons.codec.binary.Base64.encodeBase64(byte[])

			Method method = base64Clazz.getMethod("encodeBase64", byte[].class);
			encodedBytes = (byte[]) method.invoke(base64Clazz, new Object[]{encrypted});

		} catch (Exception e) {
			e.printStackTrace();
		}

		return encodedBytes;
	}
	

}
