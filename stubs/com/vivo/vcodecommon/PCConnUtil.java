// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodecommon.PCConnUtil): reports an event's upload outcome to a
// connected PC debugging tool. No such tool here: the reports are kept in memory only.
package com.vivo.vcodecommon;

import java.util.ArrayList;
import java.util.List;

public final class PCConnUtil {
    private static final List<String> reports = new ArrayList<>();

    private PCConnUtil() {
    }

    public static synchronized void eventReport(String rid, int status, String msg) {
        reports.add(rid + "," + status + "," + msg);
    }
}
