/*
 * Builds the app-wide thread pool and installs it as the executor of threadManager when the class
 * loads. With 8 CPUs there are 9 core threads and up to 17 threads in all. A 128-slot queue fills
 * before extra threads start. Idle core threads also retire after 3 seconds, and tasks that still
 * don't fit are logged and dropped.
 */
package app.log2;

import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHolder
{
	public static final ActivityDismissCallback threadManager = new ActivityDismissCallback(25); // 线程管理

	static
	{
		int cpuCount = Runtime.getRuntime().availableProcessors();
		ThreadPoolExecutor executor = new ThreadPoolExecutor(cpuCount + 1,
				cpuCount * 2 + 1, 3L, TimeUnit.SECONDS, new ArrayBlockingQueue(128),
				Executors.defaultThreadFactory(), new LogRejectedExecutionHandler());
		executor.allowCoreThreadTimeOut(true);
		threadManager.executor = executor;
	}

}
