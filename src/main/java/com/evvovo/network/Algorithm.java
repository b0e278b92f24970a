/*
 * Static helpers that turn request text into DES ciphertext as Base64, decrypt it back, or produce
 * an MD5 digest as hex. Each DES call builds a fresh Cipher through des(), so the helpers hold no
 * shared state between calls.
 */
package com.evvovo.network;

import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Request signing: DES (ECB, PKCS5 padding, the first 8 bytes of the key) with Base64 text, and
 * MD5 as lowercase hex.
 */
public class Algorithm {

    public static String DesEncrypt(String s, String key) throws Exception {
        // Defaults the charset of the text to UTF-8; the key itself is always read as UTF-8 in
        // des().
        return DesEncrypt(s, key, "UTF-8");
    }

    public static String DesEncrypt(String s, String key, String charset) throws Exception {
        return Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, key).doFinal(s.getBytes(charset)));
    }

    public static String DesDecrypt(String s, String key, String charset) throws Exception {
        // Recovers the plain text only when the same key and charset were used by DesEncrypt.
        return new String(des(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(s)), charset);
    }

    public static String Md5Encrypt(String s, String charset) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(charset))) {
            // b & 0xff turns the signed byte into 0..255 so %02x always gives two digits: -1
            // becomes ff and 10 becomes 0a. The 16 digest bytes make 32 characters.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static Cipher des(int mode, String key) throws Exception {
        // DESKeySpec throws InvalidKeyException when the key has fewer than 8 bytes, so keys must
        // be at least 8 bytes long in UTF-8.
        SecretKey secret = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8")));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, secret);
        return cipher;
    }
}
