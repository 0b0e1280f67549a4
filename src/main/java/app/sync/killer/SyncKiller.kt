/*
 * Decides whether a running sync must stop. killSync checks network availability first and the
 * cancelled flag second. On either hit, it reports killReason and a fixed code to the optional
 * KillCallback and returns true.
 */
package app.sync.killer

import android.content.Context

import app.common.FileUtils

import com.dorrador.bigbang.ocr.cloud.ModuleApplication
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils

/**
 * 文件： SyncKiller
 * 描述：终结者
 */
open class SyncKiller {
    //停止会话需要reason
    var killReason: Int = 0


    var cancelled = false
        private set
    private var callback: KillCallback? = null

    @JvmOverloads
    constructor(context: Context?, callback: KillCallback?) {
        this.callback = callback
    }

    //停止会话
    open fun killSync(): Boolean {
        val nowTime = System.currentTimeMillis()
        // Offline takes priority, so when the sync is also cancelled, only code 11 is reported.
        if (!FileUtils.isNetworkAvailable(ModuleApplication.getApplication())) {
            if (callback != null) {
                callback!!.onKill(killReason, 11)
            }
            LogUtils.d(true, "SyncKiller", "<killSync> netDisalbed")
            return true
        }
        if (cancelled) {
            if (callback != null) {
                callback!!.onKill(killReason, 13)
            }
            LogUtils.d(true, "SyncKiller", "<killSync> isCancelled")
            return true
        }
        // False means neither condition holds, so the sync may continue.
        return false
    }

    interface KillCallback {
        fun onKill(reason: Int, code: Int)
    }
}
