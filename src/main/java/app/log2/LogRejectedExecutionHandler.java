/*
 * Rejection policy for the shared pool: a rejected task is not run, and the handler writes one
 * error log line and throws nothing.
 */
package app.log2;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class LogRejectedExecutionHandler implements RejectedExecutionHandler
{
	@Override
	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor)
	{
        Logger.logErrorArgs("ThreadPoolExecutor RejectedExecutionHandler");
	}
}
