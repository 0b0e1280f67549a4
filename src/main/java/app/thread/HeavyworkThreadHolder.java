/*
 * Lazily creates a single HandlerThread for heavy work and a Handler on its looper, shared by all
 * callers. Being static synchronized, concurrent first calls still create just one thread.
 * threadCount is read into the name before it is incremented, so the first thread carries count 0.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;

import app.util.StringUtil;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

public class HeavyworkThreadHolder {

    public static int threadCount;

    public static HandlerThread thread;

    public static Handler handler;

    public static synchronized Handler getHandler(){
        LogUtils.i("HeavyworkThread", "HeavyworkThread-->getHandler");

        if (thread == null) {
            String name = StringUtil.newBuilderWith("HeavyworkThread").append(threadCount).toString();
            thread = new HandlerThread(name);
            LogUtils.i("HeavyworkThread", StringUtil.concatTwo("create HeavyworkThread = ", name));
            thread.setPriority(Thread.MAX_PRIORITY);
            // The thread must be started before getLooper, which returns null for a thread that is
            // not alive.
            thread.start();
            threadCount ++;
        }

        // Checked separately from thread because the fields are public: a cleared handler is
        // rebuilt on the existing thread's looper.
        if (handler == null) {
            handler = new Handler(thread.getLooper());
            LogUtils.i("HeavyworkThread", StringUtil.newBuilderWith("HeavyworkThread-->getHandler-->sHandler = ").append(handler.hashCode()).toString());
        }

        return handler;
    }
}
