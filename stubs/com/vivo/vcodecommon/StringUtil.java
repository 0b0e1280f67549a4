// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodecommon.StringUtil): concat joins its parts as text.
package com.vivo.vcodecommon;

public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
