// Stand-in for vivo's security SDK (com.vivo.security.SecurityCipher), which needs vivo's native key service: there is
// none here, so every encode/decode fails with JVQException and callers keep their plain data.
package com.vivo.security;

import android.content.Context;

import java.util.Map;

public class SecurityCipher {
    public SecurityCipher(Context context) {
    }

    public Map<String, String> encodeUrlParams(Map<String, String> params) throws JVQException {
        throw new JVQException("security service is not available");
    }

    public String decodeString(String data) throws JVQException {
        throw new JVQException("security service is not available");
    }
}
