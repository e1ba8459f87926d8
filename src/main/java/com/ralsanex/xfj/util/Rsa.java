package com.ralsanex.xfj.util;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's public key: phones and passwords go out encrypted with it, and what the
 * server encrypts with its private key (the auth_token) is read back with it. Base64 text.
 */
public class Rsa {
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCC7c19fEphTfIhVGIRD47EPsnrUbe7UiS+WHWDh+mX6ubG3H4TS7XZoSSydBc3MfWs3gOYi+e8FDKGJxUMXgyahaJ1Ttu/gok5/MaTOl1kbRu5eWnemco0uv4lSc7MOuXxSle1ysbSVYTtpAMjJw048UobEmiAaKIGU2GwZbfy8QIDAQAB";

	public static String encryptByPublic(String content) {
		try {
			byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(content.getBytes("UTF-8"));
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns null when the text is not the server's encryption.
	 */
	public static String decryptByPublic(String content) {
		try {
			byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(content, Base64.DEFAULT));
			return new String(out, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Cipher cipher(int mode) throws Exception {
		Key key = KeyFactory.getInstance("RSA").generatePublic(
				new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(mode, key);
		return cipher;
	}
}
