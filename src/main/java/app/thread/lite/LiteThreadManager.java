/*
 * Singleton handing out reusable named HandlerThreads and two shared executors. getHandler returns
 * the LiteHandler cached under a name, or starts a new thread and caches its handler;
 * quitCallback, called by an idle LiteHandler, removes that name and quits its looper, so the next
 * getHandler for that name starts a fresh thread.
 */
package app.thread.lite;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * @Description HandlerThread的一个复用管理。
 */
public class LiteThreadManager {
  /**
   * Static, so shared by every instance; keyed by the caller's name, not the prefixed thread name.
   */
  public final static ConcurrentHashMap<String, LiteHandler> handlers = new ConcurrentHashMap<String, LiteHandler>();

  public static class Holder {
    public static final LiteThreadManager INSTANCE = new LiteThreadManager();
  }

  public LiteThreadManager() {
  }

  /** IO work: ThreadUtils' cached pool, where a thread is made when none is idle, so each task starts at once. */
  public final ExecutorService ioExecutor = ThreadUtils.getPool(-2);
  /** CPU work: ThreadUtils' cpu pool, sized by the processor count. */
  public final ExecutorService computingExecutor = ThreadUtils.getPool(-8);

  public static LiteThreadManager getInstance() {
    return Holder.INSTANCE;
  }

  /**
   * Sends the task to the same IO pool as executeTask; no thread is created here directly.
   */
  public final void runNewIOThread(Runnable task) {
    ioExecutor.execute(task);
  }

  public final void executeTask(Runnable task) {
    ioExecutor.execute(task);
  }

  public final void dispatchComputingTask(Runnable task) {
    computingExecutor.execute(task);
  }

  public final static QuitCallback quitCallback = new QuitCallback() {
    @Override
    public void quitThread(String threadName) {
      // Takes the same class lock as getHandler, so removal and creation for a name never
      // interleave.
      synchronized (LiteThreadManager.class) {
                LogUtils.b("LiteTPool", "quit QuitThreadCallBack");
        LiteHandler remove = handlers.remove(threadName);
        if (remove != null) {
          Looper looper = remove.getLooper();
          if (looper != null) {
                        LogUtils.b("LiteTPool", "real quit " + threadName);
            looper.quit();
          }
        }
      }
    }
  };

  public final Handler getHandler(String name) {
    synchronized (LiteThreadManager.class) {
      LiteHandler handler = handlers.get(name);
      if (handler == null) {
        HandlerThread thread = new NamedHandlerThread(name);
        // The thread must be started first, since getLooper waits for the looper of a running
        // thread.
        thread.start();
        handler = new LiteHandler(thread.getLooper(), quitCallback, name);
        handlers.put(name, handler);
      }
      return handler;
    }
  }
}
