/*
 * Static record mapping job ids to process ids, used to tell whether a job belongs to the running
 * process. The lookup reads the map while holding the shared lock object.
 */
package app.job;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.MapsKt;

public abstract class JobProcessTracker {
    public static final ArrayMap pidMap;
    public static final int currentPid;
    public static final Object lock;
    public static AtomicInteger pendingCount;

    static {
        new ArrayList<>();
        // Keys are boxed job ids and values boxed pids, matching the Integer lookup below; initial
        // capacity is 10.
        pidMap = new ArrayMap(10);
        lock = new Object();
        currentPid = android.os.Process.myPid();
        pendingCount = null;
    }

    // True when the process id recorded for this job is the current process
    public static boolean isOwnedByCurrentProcess(int jobId) {
        synchronized (lock) {
            // An empty map, or a job with no entry, yields false, since Integer.equals(null) is
            // false.
            if (!pidMap.isEmpty()
                    && Integer.valueOf(android.os.Process.myPid()).equals(pidMap.get(Integer.valueOf(jobId)))) {
                return true;
            }
            return false;
        }
    }
}
