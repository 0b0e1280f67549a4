/*
 * Base for sync workers. Subclasses set taskType and the shared taskStatus, and start() drives
 * them by calling init() and then run(), logging any exception from either step instead of
 * rethrowing it.
 */
package com.dorrador.bigbang.ocr.cloud.task

import app.guard.StateGuard
import app.log2.Logger
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.resource.R

abstract class ProxyWorker {
    @JvmField
    var taskType: Int = 0

    @JvmField
    var taskStatus: StateGuard? = null

    @JvmField
    val initErrorTip: String = AppUtils.getStringRes(R.string.sync_error_tip)

    @JvmField
    val serverErrorTip: String = AppUtils.getStringRes(R.string.sync_server_error_tip)

    abstract fun init()

    abstract fun run()

    open fun start() {
        // Separate try blocks mean a failed init() is only logged and run() still executes, so
        // run() must cope with half-initialised state.
        try {
            init()
        } catch (e: Exception) {
            Logger.logError("ProxyWorker", "<start> init e = $e")
            e.printStackTrace()
        }

        try {
            run()
        } catch (e: Exception) {
            Logger.logError("ProxyWorker", "<start> run e = $e")
            e.printStackTrace()
        }
    }
}
