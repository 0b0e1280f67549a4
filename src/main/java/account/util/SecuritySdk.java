/*
 * Holds a SecurityKeyCipher in static state so request maps can be encrypted and responses
 * decrypted. Until init succeeds, or while enableSecuritySdk is false, toSecurityMap and
 * decryptResponse return their input unchanged.
 */
package account.util;

import android.content.Context;

import com.vivo.seckeysdk.SecurityKeyCipher;
import com.vivo.utils.VALog;

import java.util.HashMap;

public class SecuritySdk {

    private static final String TAG = "SecurityMDSDK";

    public static boolean enableSecuritySdk = true;
    public static boolean initSuccess;

    public static SecurityKeyCipher cipher;

    public static void init(Context context) {
        if (enableSecuritySdk) {
            try {
                // A cipher from an earlier call is reused; initSuccess becomes true only if
                // creating and configuring it did not throw.
                if (cipher == null) {
                    SecurityKeyCipher newCipher = SecurityKeyCipher.getInstance(context.getApplicationContext());
                    newCipher.setCipherMode(4);
                    cipher = newCipher;
                }
                initSuccess = true;
            } catch (Throwable e) {
                VALog.e(TAG, "", e);
            }
        }
        VALog.d(TAG, "init security sdk mEnableSecuritySDK : " + enableSecuritySdk
                + ", mInitSuccess" + initSuccess);
    }

    public static HashMap<String, String> toSecurityMap(HashMap<String, String> map) {
        VALog.d(TAG, "toSecurityMap");
        if (enableSecuritySdk && initSuccess) {
            VALog.d(TAG, "toSecurityMap yes");
            // The caller gets the cipher's map in place of the one passed in.
            map = (HashMap<String, String>) cipher.toSecurityMap(map, 1);
        }
        return map;
    }

    public static String decryptResponse(String data) {
        VALog.d(TAG, "decryptResponse");
        if (enableSecuritySdk && initSuccess) {
            VALog.d(TAG, "decryptResponse yes");
            // The decrypted text replaces data; when the SDK is off, the input string is returned
            // as given.
            data = cipher.decryptResponse(data);
        }
        return data;
    }
}
