/*
 * Handler for a named background looper that stops its thread after 20 seconds without work. Every
 * handled message re-arms a -100 timeout message. Every newly queued message cancels the pending
 * one. When the timeout fires, the thread's entry is removed from ThreadManager.threads and the
 * looper quits. The removal takes the same class lock that ThreadManager.getOrStartThread uses.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import download.DownloadStatusCallback;
import app.log2.Logger;

public final class IdleLooperHandler extends Handler {
    public long lastSendTime = -1L;
    public final DownloadStatusCallback callback;
    public final String threadTag;

    public IdleLooperHandler(Looper looper, DownloadStatusCallback callback, String tag) {
        super(looper);
        this.callback = callback;
        this.threadTag = tag;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        StringBuilder sb = new StringBuilder("msg ");
        sb.append(msg.what);
        String tag = Logger.lineSeparator;
        // -100 is the idle timeout: the thread is unregistered and its looper stopped
        if (msg.what == -100) {
            DownloadStatusCallback fun = this.callback;
            if (fun != null) {
                // Holding the ThreadManager lock keeps a concurrent getOrStartThread from fetching
                // this entry while it is removed.
                synchronized (ThreadManager.class) {
                    Handler handler = (IdleLooperHandler) ThreadManager.threads.remove(threadTag);
                    if (handler != null) {
                        Looper looper = handler.getLooper();
                        if (looper != null) {
                            looper.quit();
                        }
                    }
                }
            }
        } else {
            super.dispatchMessage(msg);
            // Re-arming after each message means a message handled at time t schedules shutdown
            // for t+20000 ms, unless more work arrives.
            removeMessages(-100);
            sendEmptyMessageDelayed(-100, 20000L);
        }
    }

    @Override
    public final boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        // Only real messages whose time is later than any seen so far cancel the timeout. The
        // timeout's own send never cancels itself.
        if (msg.what != -100 && lastSendTime < uptimeMillis) {
            lastSendTime = uptimeMillis;
            String tag = Logger.lineSeparator;
            removeMessages(-100);
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }
}
