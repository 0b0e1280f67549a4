/*
 * A task of type 2 that tells its listener onStart before the inherited start, and after the
 * inherited run reports onResult with killed set to false.
 */
package app.cloud.sync2

import android.content.Context

class CallbackOnlyTask(context: Context?) : CommonTask(context) {
    @JvmField
    var listener: TaskCallback? = null

    init {
        taskType = 2
    }

    override fun init() {
        super.init()
    }

    override fun run() {
        super.run()
        controller?.let {

        }
        listener?.onResult(taskType, false)
    }

    override fun start() {
        listener?.onStart(taskType)
        super.start()
    }

    override fun setListener(callback: TaskCallback?) {
        this.listener = callback
    }
}
