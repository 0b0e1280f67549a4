/*
 * Wraps SecurityCipher to encrypt a parameter map into a query string and to decrypt a string. A
 * static initializer checks once whether SecurityCipher can be loaded and stores the outcome in
 * sIsSecurityInit. Both methods need that flag and a non-null context before they build a cipher,
 * and report their failures as SecurityError.
 */
package com.vivo.upgradelibrary.common.modulebridge;

import android.content.Context;

import com.vivo.security.JVQException;
import com.vivo.security.SecurityCipher;
import com.vivo.upgradelibrary.common.log.Logger;

import java.util.Map;

/**
 * @moduleName: 安全组件
 */
public final class SecurityManager {
    private static final String TAG = "SecurityManager";
    public static boolean sIsSecurityInit = false;

    static {
        try {
            // Referencing the class forces it to load; any Throwable, such as the library being
            // absent, leaves the flag false.
            SecurityCipher.class.getSimpleName().equals("");
            sIsSecurityInit = true;
        } catch (Throwable localThrowable) {
            sIsSecurityInit = false;
            Logger.error(TAG, "SecurityCipher error " + localThrowable);
        }
        Logger.info(TAG, "sIsSecurityInit is " + sIsSecurityInit);
    }

    /**
     * 安全模块异常类
     */
    public static class SecurityError extends Exception {
        public SecurityError(String message) {
            super(message);
        }
    }

    /**
     * 参数加密逻辑
     *
     * @param map     需要加密的参数集合
     * @throws SecurityError
     */
    public static String encryptParams(Context context, Map<String, String> map) throws SecurityError {
        if (context == null) {
            throw new SecurityError("encrypt context is null");
        }
        if (!sIsSecurityInit) {
            throw new SecurityError("encrypt : no com.vivo.security.SecurityCipher");
        }
        SecurityCipher securityCipher = new SecurityCipher(context);
        try {
            Map<String, String> encodeUrlParams = securityCipher.encodeUrlParams(map);
            // The output counts as encrypted only if it is non-empty and contains the jvq key.
            if (encodeUrlParams != null && encodeUrlParams.size() != 0 && encodeUrlParams.containsKey("jvq")) {
                StringBuilder stringBuilder = new StringBuilder();
                // Entries are joined as key=value separated by '&' in the map's iteration order,
                // e.g. {jvq=x, a=1} gives jvq=x&a=1.
                for (Map.Entry<String, String> entry : encodeUrlParams.entrySet()) {
                    if (stringBuilder.length() != 0) {
                        stringBuilder.append('&');
                    }
                    String key = entry.getKey();
                    String value = entry.getValue();
                    stringBuilder.append(key);
                    stringBuilder.append('=');
                    stringBuilder.append(value);
                }
                return stringBuilder.toString();
            }
            throw new SecurityError("encrypt failed, return original url");
        } catch (Throwable e) {
            throw new SecurityError("encrypt failed, return original url \n" + e);
        }
    }

    /**
     * 参数解密处理逻辑
     *
     * @param str     需要解密的参数
     * @throws SecurityError
     */
    public static String decodeString(Context context, String str) throws SecurityError {
        if (context == null) {
            throw new SecurityError("parseDecode context is null");
        } else if (!sIsSecurityInit) {
            throw new SecurityError("parseDecode : no com.vivo.security.SecurityCipher");
        } else {
            // Uses the application context, whereas encryptParams passes the given context
            // straight through.
            SecurityCipher securityCipher = new SecurityCipher(context.getApplicationContext());
            try {
                return securityCipher.decodeString(str);
            } catch (JVQException e) {
                throw new SecurityError("no com.vivo.security.SecurityCipher" + e);
            }
        }
    }


}
