/*
 * Turns an app signing certificate into a lowercase hex digest using a named MessageDigest
 * algorithm. It also holds a static list of expected hash strings.
 */
package app.common;

import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class SignatureUtils {
    public static ArrayList<String> expectedHashes = new ArrayList<>();

    static {
        new ArrayList<String>();
        new ArrayList<String>();
        expectedHashes.add("069073CFCEBC0DD61D65A4155DED1CF7");
    }

    public static String computeDigest(Signature sig, String algorithm) {
        byte[] certBlob = sig.toByteArray();
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            if (null == md) {
                return "error!";
            }
            byte[] digest = md.digest(certBlob);
            StringBuilder hexDigest = new StringBuilder();
            for (int i = 0; i < digest.length; ++i) {
                // OR-ing with 0x100 always yields three hex digits, so substring(1,3) keeps a
                // zero-padded byte; for example, 0x0a becomes "10a" and then "0a".
                String newstr = Integer.toHexString(0x100 | (int)(digest[i] & 0xff)).substring(1,3);
                hexDigest.append(newstr);
            }

            return hexDigest.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // An unknown algorithm name gives the text "error!" instead of a digest.
        return "error!";
    }
}
