/*
 * Base of the sync workers: it loads two error tip strings from resources when built, and start
 * runs init and then run.
 */
package app.cloud.sync2

import android.content.Context
import android.os.RemoteException
import app.sync.killer.SyncKiller
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.cloud.R
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils

abstract class ProxyWorker(context: Context?) {
    var taskType = 0
    var controller: SyncKiller? = null
    /**
     * These are filled in the base initializer, so they are set before any subclass initializer
     * runs.
     */
    var errorTip: String
    var serverErrorTip: String

    init {
        errorTip = AppUtils.getStringRes(R.string.sync_error_tip)
        serverErrorTip = AppUtils.getStringRes(R.string.sync_server_error_tip)
    }

    open fun start() {
        // init and run are guarded separately, so an Exception from init is logged and run still
        // goes ahead; Errors are not caught.
        try {
            init()
        } catch (e: Exception) {
            LogUtils.e(true, "ProxyWorker", "<start> init e = $e")
            e.printStackTrace()
        }
        try {
            run()
        } catch (e : Exception) {
            LogUtils.e(true, "ProxyWorker", "<start> run e = $e")
            e.printStackTrace()
        }
    }

    @Throws(RemoteException::class)
    abstract fun init()

    @Throws(RemoteException::class)
    abstract fun run()
}
