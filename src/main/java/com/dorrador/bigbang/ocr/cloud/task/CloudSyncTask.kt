/*
 * Base for cloud sync tasks: subclasses do the work in startTask, and this class holds shared
 * counters and flags, turns failures into MyThrowable codes and checks the Wi-Fi setting before
 * sync. Network errors become Int.MAX_VALUE, cancelled requests 2147483646 and all other errors
 * -1000. The delete callbacks pass failures through toMyThrowable, and
 * DoOperationFlowErrorCallback reads these codes to decide what to report. statusHolder gets the
 * task's type only once init has run.
 */
package com.dorrador.bigbang.ocr.cloud.task

import android.text.TextUtils
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.cloud.utils.SyncSettingUtils
import com.dorrador.bigbang.ocr.common.net.NetCallback
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import app.log2.Logger
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

abstract class CloudSyncTask : ProxyWorker() {

    open val tag = "CommonTask"
    /**
     * Nullable; DoOperationFlowSuccessCallback reports no progress while this is unset.
     */
    var successCount: AtomicInteger? = null
    var totalCount: Int = 0
    var stopped = false
    var forceSync = false
    /** Set by SyncProxyWorker.postTask: whether the user started this sync. */
    @JvmField
    var fromUser = false

    @JvmField
    val statusHolder = NoOpTask()

    companion object {
        @JvmStatic
        fun toRspMsg(throwable: MyThrowable): RspMsg<Any> {
            val rspMsg = RspMsg<Any>()
            rspMsg.code = throwable.code
            rspMsg.desc = throwable.message
            return rspMsg
        }

        @JvmStatic
        fun isNetworkError(e: Throwable): Boolean {
            return when (e) {
                is UnknownHostException -> true
                is ConnectException -> true
                is SocketTimeoutException -> true
                else -> {
                    if (TextUtils.isEmpty(e.message)) {
                        false
                    } else {
                        e.message!!.lowercase(Locale.getDefault()).contains("timeout")
                    }
                }
            }
        }
    }

    override fun init() {
        statusHolder.taskType = taskType
    }

    /**
     * The network check runs first, so a timeout whose message also holds "Canceled" still maps to
     * Int.MAX_VALUE with the initErrorTip text.
     */
    fun toMyThrowable(e: Throwable): MyThrowable {
        return when {
            isNetworkError(e) -> {
                Logger.logError(tag, "net error, message = ${e.message}")
                val error: String = initErrorTip
                MyThrowable(Int.MAX_VALUE, error)
            }
            // An IOException whose message contains "Canceled", ignoring case, counts as a
            // cancelled request.
            e is IOException && !TextUtils.isEmpty(e.message) && e.message!!.contains("Canceled", true) -> {
                Logger.logError(tag, "other error, request is canceled")
                val error: String = "request is canceled"
                MyThrowable(2147483646, error)
            }
            else -> {
                Logger.logError(tag, "other error, message = ${e.message}")
                MyThrowable(-1000, e.message.toString())
            }
        }
    }

    abstract fun startTask(callback: NetCallback?)

    /**
     * A setting of -1 blocks sync even when forceSync is set; forceSync only skips the Wi-Fi
     * check.
     */
    fun isSyncAllowed(): Boolean {
        // Allowed when forced, when any network may be used, or when Wi-Fi only is set and Wi-Fi is connected
        return if (SyncSettingUtils.getOnlyWifiSync() != -1
            && (forceSync || SyncSettingUtils.getOnlyWifiSync() == 1
                    || (SyncSettingUtils.getOnlyWifiSync() == 0 && AppUtils2.isWifiConnected()))
        ) {
            true
        } else {
            false
        }
    }

}
