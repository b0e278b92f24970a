/*
 * Stand-in for the signing helper of the Alipay SDK's demo code, which the app keeps under
 * com.evvovo.alipay.sdk.demo and the tree lacks: signs the order string with SHA1withRSA and
 * a Base64 PKCS#8 private key; the signature comes back in Base64, or null if the key is unusable.
 */
package com.evvovo.alipay.sdk.demo;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

    public static String sign(String content, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
