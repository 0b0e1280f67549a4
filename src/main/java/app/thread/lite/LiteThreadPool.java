/*
 * Holds one static executor that passes each task straight to a thread through a SynchronousQueue,
 * adding threads without an upper bound; threads beyond four end after 10 idle seconds.
 */
package app.thread.lite;

import app.util2.StringBuilderUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 轻量级线程池。
 */
public class LiteThreadPool {
  public static final Executor executor = new ThreadPoolExecutor(4, Integer.MAX_VALUE,
      10L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
      new NamedThreadFactory());

  public static class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(1);

    public NamedThreadFactory() {
    }

    @Override
    public Thread newThread(Runnable r) {
      // Names run LiteCachePool_1, LiteCachePool_2 and so on; the atomic counter keeps numbers
      // distinct under concurrent creation.
      return new Thread(r, StringBuilderUtils.newBuilderWith("LiteCachePool_")
              .append(threadCount.getAndIncrement())
              .toString());
    }
  }
}
