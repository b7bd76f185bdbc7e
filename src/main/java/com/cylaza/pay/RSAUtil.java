package com.cylaza.pay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class RSAUtil {

	/**
	 * Checks an RSA (SHA-256) signature of content against a public key; key and signature are
	 * Base64.
	 */
	public static boolean verify(byte[] content, String publicKey, String sign) throws Exception {
		PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
		Signature signature = Signature.getInstance("SHA256WithRSA");
		signature.initVerify(key);
		signature.update(content);
		return signature.verify(Base64.decode(sign, Base64.DEFAULT));
	}
}
