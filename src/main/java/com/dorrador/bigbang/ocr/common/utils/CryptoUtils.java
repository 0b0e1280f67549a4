/*
 * Hashes text to lowercase hex with SHA-256, and encrypts text with AES in CBC mode with PKCS5
 * padding, returning Base64 without line wrapping. encryptAes replaces the key string with its
 * 64-character hex digest. buildKey then takes the first 32 characters of that digest as a 256-bit
 * key, and buildIv takes the first 16 as the IV.
 */
package com.dorrador.bigbang.ocr.common.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtils {
    public static final String TAG;
    private static final Charset UTF_8;

    public static String sha256Hex(String str) {
        // If SHA-256 is unavailable the array stays empty and the method returns an empty string.
        byte[] bytes = new byte[0];
        try {
            bytes = MessageDigest.getInstance("SHA-256").digest(str.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String hexString = Integer.toHexString(bytes[i] & 255);
            // Single-digit bytes get a leading zero, e.g. 0x0a gives "0a", so a successful hash
            // always yields 64 characters.
            if (hexString.length() == 1) {
                sb.append('0');
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    public static String encryptAes(String plainText, String key) {
        try {
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            key = sha256Hex(key);
            instance.init(Cipher.ENCRYPT_MODE, buildKey(key), new IvParameterSpec(buildIv(key)));
            return Base64.encodeToString(instance.doFinal(plainText.getBytes()), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, TAG + e);
            return null;
        }
    }

    // pads with '0' or truncates to 16 characters
    public static byte[] buildIv(String value) {
        // Length is counted in characters but the result is bytes in the default charset, so
        // exactly 16 bytes come out only when each character encodes to one byte, as hex digits
        // do. Example: "abc" becomes "abc" followed by thirteen '0'.
        int length = value.length();
        String str = length < 16 ? new StringBuilder().append(value).toString() : value.substring(0, 16);
        while (length < 16) {
            str = str + "0";
            length++;
        }
        return str.getBytes();
    }

    // pads with '0' or truncates to 32 characters
    public static SecretKeySpec buildKey(String value) {
        int length = value.length();
        String strD = length < 32 ? new StringBuilder().append(value).toString() : value.substring(0, 32);
        while (length < 32) {
            strD = strD + "0";
            length++;
        }
        return new SecretKeySpec(strD.getBytes(), "AES");
    }

    static {
        String simpleName = CryptoUtils.class.getSimpleName();
        // Every log message starts with "CryptoUtils --> ".
        TAG = simpleName + " --> ";
        UTF_8 = StandardCharsets.UTF_8;
    }
}
