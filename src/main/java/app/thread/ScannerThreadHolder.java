/*
 * Lazily creates one scanner HandlerThread and a Handler on its looper under a static lock, so
 * every caller posts to the same thread. threadCount is read into the name before it increments.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;

import app.util.StringUtil;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

public class ScannerThreadHolder {

    public static int threadCount;

    public static HandlerThread thread;

    public static Handler handler;

    public static synchronized Handler getHandler(){
        LogUtils.i("ScannerThread", "ScannerThread-->getHandler");

        if (thread == null) {
            String name = StringUtil.newBuilderWith("ScannerThread").append(threadCount).toString();
            thread = new HandlerThread(name);
            LogUtils.i("ScannerThread", StringUtil.concatTwo("create ScannerThread = ", name));
            thread.setPriority(Thread.MAX_PRIORITY);
            // Starting must come before getLooper, which returns null for a thread that is not
            // running.
            thread.start();
            threadCount++;
        }

        if (handler == null) {
            handler = new Handler(thread.getLooper());
            LogUtils.i("ScannerThread", StringUtil.newBuilderWith("ScannerThread-->getHandler-->sHandler = ").append(handler.hashCode()).toString());
        }

        return handler;
    }
}
