package com.dorrador.bigbang.ocr.common.utils;

/** Reflection helpers' failure type. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** A reflective lookup or call that failed, carrying the original exception. */
    public static class ReflectException extends RuntimeException {
        public ReflectException(Throwable cause) {
            super(cause);
        }
    }
}
