package com.dorrador.bigbang.ocr.common.utils;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

import app.log2.Logger;

/**
 * Start-up timing: mark(name) starts a named span and end(thresholdMs, name) logs how long it took
 * when that is over the threshold. Does nothing while enabled is false.
 */
public final class PerfLog {
    public static boolean enabled;
    private static final ConcurrentHashMap<String, Long> marks = new ConcurrentHashMap<>();

    private PerfLog() {
    }

    public static void mark(String name) {
        if (!enabled) {
            return;
        }
        marks.put(name, SystemClock.elapsedRealtime());
    }

    public static void end(long thresholdMs, String name) {
        if (!enabled) {
            return;
        }
        Long start = marks.remove(name);
        if (start == null) {
            return;
        }
        long elapsed = SystemClock.elapsedRealtime() - start;
        if (elapsed > thresholdMs) {
            Logger.logInfo("PerfLog", name + " took " + elapsed + " ms");
        }
    }
}
