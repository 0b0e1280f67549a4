/*
 * Hands out one IdleLooperHandler per tag, starting a "LiteThread_"+tag HandlerThread the first
 * time a tag is asked for. Entries leave the map when their handler's idle timeout fires, so a
 * later call starts a fresh thread. execute passes one-off tasks to the shared pool.
 */
package app.thread;

import java.util.concurrent.ConcurrentHashMap;

import download.DownloadStatusCallback;

public final class ThreadManager {
    public static final ConcurrentHashMap threads = new ConcurrentHashMap();
    public static final DownloadStatusCallback listener = new DownloadStatusCallback(0);

    public static IdleLooperHandler getOrStartThread(String tag) {
        IdleLooperHandler handler;
        // The class lock makes concurrent callers with the same tag share one thread.
        // HandlerThread.getLooper blocks until the new thread's looper exists.
        synchronized (ThreadManager.class) {
            ConcurrentHashMap map = threads;
            handler = (IdleLooperHandler) map.get(tag);
            if (handler == null) {
                String threadName = "LiteThread_".concat(tag);
                NamedHandlerThread thread = new NamedHandlerThread(threadName);
                thread.start();
                handler = new IdleLooperHandler(thread.getLooper(), listener, tag);
                map.put(tag, handler);
            }
        }

        return handler;
    }

    public static void execute(Runnable runnable) {
        TaskExecutor.executor.execute(runnable);
    }
}
