package com.vivo.wallet.pay.plugin.util.common;

import com.vivo.seckeysdk.SecurityKeyCipher;
import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.util.Map;

/**
 * Encrypts the plug-in's request parameters and decrypts its answers with vivo's security-key
 * cipher, created once for the application context.
 */
public class SecurityUtil {
    private static final SecurityUtil INSTANCE = new SecurityUtil();
    private SecurityKeyCipher mCipher;

    public static SecurityUtil getInstance() {
        return INSTANCE;
    }

    private synchronized SecurityKeyCipher getCipher() throws SecurityKeyException {
        if (mCipher == null) {
            SecurityKeyCipher cipher = SecurityKeyCipher.getInstance(BaseLib.getContext());
            cipher.setCipherMode(4);
            mCipher = cipher;
        }
        return mCipher;
    }

    public Map<String, String> encryptParams(Map<String, String> params) throws SecurityKeyException {
        return getCipher().toSecurityMap(params, 1);
    }

    public String decryptParams(String data) throws SecurityKeyException {
        return getCipher().decryptResponse(data);
    }
}
