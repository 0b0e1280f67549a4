/*
 * Builds one process-wide ThreadPoolExecutor sized from the CPU count, with a bounded queue and a
 * logging rejection handler. The executor is created once, when the holder's instance is first
 * accessed.
 */
package app.common.thread

import app.log2.LogRejectedExecutionHandler
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadPool private constructor() {
    private val processors = Runtime.getRuntime().availableProcessors()
    /**
     * On 8 processors this gives 9 core threads and, on the next line, 17 maximum threads.
     */
    private val corePoolSize = processors + 1
    private val maxPoolSize = processors * 2 + 1
    private val keepAliveSeconds = 3L
    private val queueCapacity = 128
    private var executor: ThreadPoolExecutor? = null
    
    init {
        executor = ThreadPoolExecutor(
            corePoolSize,
            maxPoolSize,
            keepAliveSeconds,
            TimeUnit.SECONDS,
            ArrayBlockingQueue<Runnable?>(queueCapacity),
            Executors.defaultThreadFactory(),
            LogRejectedExecutionHandler()
        )
        // Idle core threads also exit after the 3-second keep-alive, so the pool can shrink to
        // zero threads.
        executor?.allowCoreThreadTimeOut(true)
    }
    
    object InstanceHolder {
        @JvmField
        val instance = ThreadPool()
    }
}
