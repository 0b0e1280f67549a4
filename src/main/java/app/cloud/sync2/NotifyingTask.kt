/*
 * Task that does no syncing: run reports a start and then a false result straight to its own
 * listener, without using the inherited notifier. Because init does not call super, the notifier
 * is never given this task's type.
 */
package app.cloud.sync2

import android.content.Context
import app.cloud.sync2.CallbackWorker.TaskCallback

class NotifyingTask(context: Context?) : CommonTask(context) {

    @JvmField
    var listener: TaskCallback? = null

    init {
        taskType = 1
    }

    override fun init() {

    }

    override fun run() {
        listener?.onStart(taskType)
        listener?.onResult(taskType, false)
    }

    override fun clear() {

    }

    override fun setListener(callback: TaskCallback?) {
        listener = callback
    }
}
