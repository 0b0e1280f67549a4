// Stand-in for vivo's security-key SDK (com.vivo.seckeysdk.SecurityKeyCipher), which needs vivo's key service: there
// is none here, so getInstance fails: the account code (SecuritySdk) then sends its data unencrypted, as it does when
// the SDK is missing; the wallet plug-in's SecurityInterceptor sends nothing and answers a network error (99999999).
package com.vivo.seckeysdk;

import android.content.Context;

import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.util.Map;

public class SecurityKeyCipher {
    private SecurityKeyCipher() {
    }

    public static SecurityKeyCipher getInstance(Context context) throws SecurityKeyException {
        throw new SecurityKeyException("security key service is not available", 1000);
    }

    public void setCipherMode(int mode) {
    }

    public Map<String, String> toSecurityMap(Map<String, String> map, int type) {
        return map;
    }

    public String decryptResponse(String data) {
        return data;
    }
}
