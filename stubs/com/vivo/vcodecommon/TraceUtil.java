// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodecommon.TraceUtil): marks a traced section with android.os.Trace.
package com.vivo.vcodecommon;

import android.os.Trace;

public final class TraceUtil {
    private TraceUtil() {
    }

    public static void begin(String tag, String section) {
        Trace.beginSection(tag + ":" + section);
    }

    public static void end(String tag, String section) {
        Trace.endSection();
    }
}
