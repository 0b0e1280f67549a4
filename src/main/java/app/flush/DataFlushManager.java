/*
 * Flushes pending state when the process is about to be killed. onKillProcess first commits an
 * edit on the shared PrefsManager preferences, then calls onKillProcess on each registered
 * listener in the order they were added. Registration and dispatch both lock the static listener
 * list, so a thread calling addKillProcessListener waits until a dispatch in progress ends.
 */
package app.flush;

import com.vivo.vcode.interf.IKillProcess;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.TraceUtil;

import java.util.ArrayList;

import prefs.PrefsManager;

public final class DataFlushManager implements IKillProcess {

    public static final String TAG = RuleUtil.genTag("DataFlushManager");

    public static final ArrayList<IKillProcess> killProcessListeners = new ArrayList<>();

    public static void addKillProcessListener(IKillProcess iFlush) {
        synchronized (killProcessListeners) {
            // Duplicates are judged by equals, so an equal listener passed twice is stored only
            // once.
            if (!killProcessListeners.contains(iFlush)) {
                killProcessListeners.add(iFlush);
            }
        }
    }

    @Override
    public final void onKillProcess() {
        TraceUtil.begin(TAG, "onKillProcess");

        TraceUtil.begin(TAG, "onKillProcess PrefsManager");
        // Commits an edit with no changes, before any listener runs.
        PrefsManager.preferences.edit().commit();
        TraceUtil.end(TAG, "onKillProcess PrefsManager");

        synchronized (killProcessListeners) {
            for (IKillProcess flush : killProcessListeners) {
                // A null passed to addKillProcessListener is stored, so dispatch skips null
                // entries.
                if (flush != null) {
                    TraceUtil.begin(TAG, "onKillProcess " + flush);
                    flush.onKillProcess();
                    TraceUtil.end(TAG, "onKillProcess " + flush);
                }
            }
        }
        TraceUtil.end(TAG, "onKillProcess");
    }

}
