/*
 * Base sync task on top of ProxyWorker that decides whether a sync may run and turns failures into
 * MyThrowable codes and RspMsg replies. It owns a notifier, an EmptySyncTask by default, which
 * receives the task's taskType in init, the callback in setListener and the kill controller in
 * setSyncToken. taskType must therefore be set before init runs, or the notifier keeps the older
 * value. Subclasses override run, clear and setListener and may bypass the notifier entirely.
 */
package app.cloud.sync2

import android.content.Context
import android.text.TextUtils
import app.sync.killer.SyncKiller
import h.s.a.a.k1.sync.SyncSettings
import app.cloud.sync2.CallbackWorker.TaskCallback
import app.common.FileUtils
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

open class CommonTask(context: Context?) : ProxyWorker(context) {

    val tag = "CommonTask"
    var forceSync = false
    var pendingCount: AtomicInteger? = null
    var retryCount = 0
    var cancelled = false
    var notifier: CallbackWorker? = EmptySyncTask(context)

    override fun init() {
        notifier?.taskType = taskType
    }

    override fun run() {
        LogUtils.info(true, tag, "run task type: $taskType")
    }

    open fun clear() {
    }

    open fun setListener(callback: TaskCallback?) {
        notifier?.callback = callback
    }

    /**
     * onlyWifiSync -1 refuses sync even when forceSync is set, 1 always allows it, and 0 allows it
     * only on a connected wifi. Any other value allows sync only when forced. Example: 0, not
     * forced, wifi off gives false.
     */
    open fun canSync(): Boolean {
        val res = if (SyncSettings.onlyWifiSync == -1) {
            false
        } else {
            forceSync
                    || SyncSettings.onlyWifiSync == 1
                    || (SyncSettings.onlyWifiSync == 0
                    && FileUtils.isWifiConnected())
        }
        LogUtils.info(true, tag, "<isCanSync> ret = $res")
        return res
    }

    open fun toRspMsg(throwable: MyThrowable): RspMsg<*> {
        val code = throwable.code
        val desc = throwable.message
        val rsp = RspMsg<Any>()
        rsp.code = code
        rsp.desc = desc
        return rsp
    }

    /**
     * Branch order matters: the network check runs first, so an IOException whose message holds
     * both "timeout" and "Canceled" maps to Int.MAX_VALUE with errorTip rather than to 2147483646.
     * An error with no message falls to the last branch as -1000 with the text "null".
     */
    open fun toMyThrowable(throwable: Throwable): MyThrowable {
        return when {
            throwable.isNetworkError() -> {
                LogUtils.error(true, tag, "net error, message = ${throwable.message}")
                MyThrowable(Int.MAX_VALUE, errorTip)
            }
            throwable is IOException && !TextUtils.isEmpty(throwable.message) && throwable.message!!.contains("Canceled", true) -> {
                LogUtils.error(true, tag, "other error, request is canceled")
                MyThrowable(2147483646, "request is canceled")
            }
            else -> {
                LogUtils.error(true, tag, "other error, message = ${throwable.message}")
                MyThrowable(-1000, throwable.message.toString())
            }
        }
    }

    /**
     * Any throwable, not only an IOException, counts as a network error when its message contains
     * "timeout" in any letter case, after lowercasing with the default locale.
     */
    open fun Throwable.isNetworkError(): Boolean {
        return this is UnknownHostException || this is ConnectException
                || this is SocketTimeoutException
                || (!TextUtils.isEmpty(this.message) && this.message!!.lowercase(Locale.getDefault()).contains("timeout"))
    }

    /**
     * Both the notifier and this task get the same controller, so a kill seen by one is seen by
     * the other.
     */
    open fun setSyncToken(syncKiller: SyncKiller?) {
        notifier?.controller = syncKiller
        controller = syncKiller
    }
}
