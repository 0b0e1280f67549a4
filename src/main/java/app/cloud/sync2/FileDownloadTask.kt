/*
 * A task of type 11 that tells its listener onStart before the inherited start. After the
 * inherited run it reports onResult, unless the controller's killSync returns true.
 */
package app.cloud.sync2

import android.content.Context
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils

class FileDownloadTask(context: Context?) : CommonTask(context) {
    val tag = "FileDownTask"
    @JvmField
    var listener: TaskCallback? = null
    var killed = false

    init {
        taskType = 11
    }

    override fun init() {
        super.init();
        // killed is reset on each init so that a run does not carry a kill from an earlier run.
        killed = false
    }

    override fun run() {
        super.run()
        controller?.let {
            if(it.killSync()){
                LogUtils.i(true, tag, "==========killSync==========")
                killed = true
                return
            }
        }
        listener?.onResult(taskType, killed)
    }

    override fun start() {
        listener?.onStart(taskType)
        super.start()
    }

    override fun setListener(callback: TaskCallback?) {
        this.listener = callback
    }

}
