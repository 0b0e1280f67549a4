// Stand-in for the vivo V5 web kernel SDK (no registry serves it): number parsing that answers -1 for text that is no number.
package com.vivo.v5.common;

public final class ValueParser {
    private ValueParser() {
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return -1L;
        }
    }
}
