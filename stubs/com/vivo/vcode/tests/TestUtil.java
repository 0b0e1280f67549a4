// Stand-in for vivo's VCode tracking SDK (com.vivo.vcode.tests): whether sensitive values may be logged, for tests;
// never here.
package com.vivo.vcode.tests;

public final class TestUtil {
    private TestUtil() {
    }

    public static boolean isLogSensitiveTestMode() {
        return false;
    }
}
