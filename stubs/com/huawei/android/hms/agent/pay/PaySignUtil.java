/*
 * Stand-in for HMS's pay signing helper (Huawei Mobile Services, not served here). It does the
 * real work with java.security: RSA with SHA-256, keys and signatures in Base64.
 */
package com.huawei.android.hms.agent.pay;

import java.lang.reflect.Field;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

public final class PaySignUtil {
    private static final String ALGORITHM = "SHA256WithRSA";

    /** The request's (or result's) own public fields but "sign", sorted by name, non-null ones as k=v joined with "&". */
    public static String getStringForSign(Object request) {
        Field[] fields = request.getClass().getFields();
        Arrays.sort(fields, Comparator.comparing(Field::getName));
        StringBuilder content = new StringBuilder();
        try {
            for (Field field : fields) {
                Object value = field.get(request);
                if ("sign".equals(field.getName()) || value == null) {
                    continue;
                }
                content.append(content.length() == 0 ? "" : "&").append(field.getName()).append('=').append(value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return content.toString();
    }

    /** The Base64 signature of content, or null when the key is empty or bad. */
    public static String rsaSign(String content, String privateKey) {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
            signature.update(content.getBytes("UTF-8"));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the result's sign is its own fields signed with the key matching publicKey. */
    public static boolean checkSign(Object result, String publicKey) {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            signature.update(getStringForSign(result).getBytes("UTF-8"));
            return signature.verify(Base64.getDecoder().decode((String) result.getClass().getField("sign").get(result)));
        } catch (Exception e) {
            return false;
        }
    }
}
