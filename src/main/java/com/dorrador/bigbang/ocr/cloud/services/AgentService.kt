/*
 * A bound Android service that gives every client the same CloudAgentStub binder and, in onCreate,
 * builds the SyncProxyWorker that runs cloud sync. A handler on the main looper takes message 1
 * and forwards its arg1 to the worker's startSync. The worker gets its own handler on a background
 * HandlerThread and keeps the main handler as menu. It also receives four StateGuard fields that
 * share one ActivityDismissCallback, an empty callback list and a NetCallback. onDestroy stops the
 * background thread.
 */
package com.dorrador.bigbang.ocr.cloud.services

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import app.log2.Logger
import com.dorrador.bigbang.ocr.cloud.ModuleApplication
import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback
import com.dorrador.bigbang.ocr.common.net.NetCallback
import cloud.welterex.CloudAgentStub
import cloud.welterex.SyncProxyWorker
import app.guard.StateGuard
import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback
import java.util.ArrayDeque
import java.util.ArrayList

class AgentService : Service() {

    @JvmField
    val logTag: String = "AgentService"
    @JvmField
    val lock = Object()

    @JvmField
    var serviceHandler: Handler? = null
    @JvmField
    var handlerThread: HandlerThread? = null
    @JvmField
    var agent: SyncProxyWorker? = null
    @JvmField
    val binder: CloudAgentStub = CloudAgentStub(this)

    override fun onBind(intent: Intent): IBinder {
        val tag = Logger.TAG
        return binder
    }

    override fun onCreate() {
        Logger.logInfo(logTag, "<onCreate>")
        super.onCreate()
        // Message 1 (arg1 = sync type), queued by CloudAgentStub.startBackup, starts the worker's sync.
        serviceHandler = Handler(mainLooper) { msg ->
            if (msg.what == 1) {
                agent?.startSync(msg.arg1)
            }
            // Returning true marks every message as handled, including messages whose what is not
            // 1, which are dropped silently.
            true
        }
        val thread = HandlerThread("Cloud-HandlerThread", 10)
        handlerThread = thread
        // start must run before the looper is read below, because HandlerThread.getLooper returns
        // null for a thread that is not alive; after start, it waits until the looper exists.
        thread.start()
        val application = ModuleApplication.getApplication()
        val looper = handlerThread!!.looper
        val handler = serviceHandler as Handler
        // Build the sync worker on the background thread's looper
        val worker = SyncProxyWorker()
        // The looper is null only if the thread is no longer alive; in that case the worker gets
        // no background handler.
        worker.handler = if (looper != null) Handler(looper, worker) else null
        worker.menu = handler
        // This one callback instance is shared by all four StateGuard fields set below.
        val callback = ActivityDismissCallback(worker, 28)
        worker.killerDefault = StateGuard(callback)
        worker.killerOne = StateGuard(callback)
        val thirdQueue = StateGuard(callback)
        ArrayDeque<Any>(10)
        worker.killerTwo = thirdQueue
        worker.killerThree = StateGuard(callback)
        worker.callbacks = ArrayList<ICloudCallback?>()
        worker.netCallback = NetCallback(worker, 26)
        agent = worker
    }

    override fun onDestroy() {
        // quitSafely lets messages that are already due finish on the background looper before it
        // stops.
        handlerThread?.quitSafely()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val tag = Logger.TAG
        return super.onStartCommand(intent, flags, startId)
    }
}
