/*
 * Static logging helpers that pass each call straight to VLog and return its result unchanged. Two
 * extras sit beside them: printStackTrace flattens a throwable into one info-level message, and
 * getUidPidTid formats the calling process and thread ids for log lines.
 */
package com.vivo.vcodetransfer.utils;

import android.os.Process;

import vivo.util.VLog;

/**
 * some util to print log
 */
public final class LogUtil {
    public static int v(String tag, String msg) {
        return VLog.v(tag, msg);
    }

    public static int v(String tag, String msg, Throwable tr) {
        return VLog.v(tag, msg, tr);
    }

    public static int i(String tag, String msg) {
        return VLog.i(tag, msg);
    }

    public static int i(String tag, String msg, Throwable tr) {
        return VLog.i(tag, msg, tr);
    }

    public static int d(String tag, String msg) {
        return VLog.d(tag, msg);
    }

    public static int d(String tag, String msg, Throwable tr) {
        return VLog.d(tag, msg, tr);
    }

    public static int w(String tag, String msg) {
        return VLog.w(tag, msg);
    }

    public static int w(String tag, String msg, Throwable tr) {
        return VLog.w(tag, msg, tr);
    }

    public static int e(String tag, String msg) {
        return VLog.e(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return VLog.e(tag, msg, tr);
    }

    /**
     * Builds the whole trace in memory and emits it in a single VLog.i call. A null tag or
     * throwable throws NullPointerException before anything is logged.
     */
    public static void printStackTrace(String tag, Throwable throwable){
        if (tag == null || throwable == null) {
            throw new NullPointerException();
        }
        StringBuilder builder = new StringBuilder();
        builder.append(throwable).append("\n");
        for (StackTraceElement element : throwable.getStackTrace()) {
            builder.append("\tat ").append(element).append("\n");
        }
        // The Suppressed header is written even when the array is empty, and each suppressed
        // throwable appears only as its toString, without its frames.
        builder.append("\n").append("Suppressed: ").append("\n");
        for (Throwable suppressed : throwable.getSuppressed()) {
            builder.append("\t").append(suppressed);
        }

        builder.append("\n");

        // Only the direct cause is shown, by its toString; deeper causes and the cause's frames
        // are not walked.
        Throwable cause = throwable.getCause();
        if (cause != null) {
            builder.append("Caused by: ").append("\n").append("\t").append(cause).append("\n");
        }

        VLog.i(tag, builder.toString());
    }

    /**
     * Gives both thread ids: Process.myTid is the kernel thread id and the value in parentheses is
     * the Java Thread id, and the two generally differ, e.g. "uid: 10123, pid: 4567, tid:
     * 4590(2)".
     */
    public static String getUidPidTid() {
        return "uid: " + Process.myUid() + ", pid: " + Process.myPid()
                + ", tid: " + Process.myTid() + "(" + Thread.currentThread().getId() + ")";
    }
}
