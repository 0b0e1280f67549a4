/*
 * Hands out job ids inside one fixed block of 10,000 values and records, in a static map guarded
 * by one lock, the pid of the process that created each id. An id is counted as this process's own
 * only if it was generated here and the pid stored for it equals the current pid. An id generated
 * in another process is missing from this map, so it reads as foreign. The range check uses only
 * the numeric bounds and does not consult the map.
 */
package com.vivo.vcodeimpl.job;

import android.os.Process;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.vivo.vcodecommon.SystemUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.util.ArrayMapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class JobIdHelper {

    private static final List<Integer> idList = new ArrayList<>();
    private static ArrayMap<Integer, Integer> jobPidMap = new ArrayMap<>(10);
    private static final Object lock = new Object();
    public static int pid = Process.myPid();
    public static int noPid = -1;
    private static AtomicInteger idCounter = null;

    /**
     * Creates a job id in the range [7355608, 7365608) and remembers the pid of the creating process.
     */
    public static int generateJobId() {
        synchronized (lock) {
            String processName = SystemUtil.getProcessName(TrackerConfigImpl.getInstance().getContext());
            if (idCounter == null) {
                idCounter = new AtomicInteger(1);
            }
            int newId;
            if (TextUtils.isEmpty(processName)) {
                // The counter starts at 1, so the first id with no process name is 7355608 + 2 =
                // 7355610.
                newId = 7355608 + idCounter.incrementAndGet();
            } else {
                // The name hash spreads ids from different processes across the block, with a
                // value from 0 to 9999 that is then added to the counter.
                int nameId = Math.abs(processName.hashCode()) % (10 * 1000);
                newId = 7355608 + nameId + idCounter.incrementAndGet();
                // 简单处理ID重复概率
                if (newId >= 7365608) {
                    // Worked example: nameId 9999 and counter value 2 give 7365609, which is past
                    // the upper bound, so it drops to 7365509. Only ids that land just past the
                    // limit are pulled back.
                    newId = newId - 100;
                }
            }
            LogUtil.i("JobIdHelper", "newId=" + newId + " process=" + processName + " pid=" + pid);
            jobPidMap.put(newId, pid);
            return newId;
        }
    }

    public static boolean isJobForThisProcess(int jobId) {
        synchronized (lock) {
            if (jobPidMap.isEmpty()) {
                return false;
            }
            Integer jobPid = ArrayMapUtils.get(jobPidMap, jobId);
            if (jobPid == null) {
                return false;
            }
            return jobPid == Process.myPid();
        }
    }

    public static boolean isJobIdInRange(int jobId) {
        return jobId >= 7355608 && jobId < 7365608;
    }
}
