/*
 * Drives a cloud sync run as a Handler.Callback. startSync selects a state guard, marks the worker
 * as syncing and asks postTask for the download task (index 3). postTask builds the task, starts
 * it with netCallback, and, when a guard and a network are available, sends it to handler as
 * message 1. handleMessage attaches the guard, records the task as currentTask and calls its
 * start(). notifyAllComplete reports the user's operation-flow count to every callback and clears
 * both flags. netCallback must be assigned before startSync; otherwise postTask's access to it
 * throws, and its catch resets the flags.
 */
package cloud.welterex

import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AlertDialog
import app.dao.OperationFlowDao
import app.guard.StateGuard
import app.log2.Logger
import com.dorrador.bigbang.ocr.cloud.ModuleApplication
import com.dorrador.bigbang.ocr.cloud.task.CloudSyncTask
import com.dorrador.bigbang.ocr.cloud.task.DataDownTask
import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask
import com.dorrador.bigbang.ocr.cloud.task.DeleteDataUpTask
import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback
import com.dorrador.bigbang.ocr.common.net.NetCallback
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

/**
 * 同步发起者，具体实现由[CloudSyncTask]完成
 */
class SyncProxyWorker() : Handler.Callback {

    /**
     * pending is cleared along with syncing whenever a run starts, completes, or fails inside
     * postTask.
     */
    var pending: Boolean = false

    /** 标记当前是否正在同步 */
    var syncing: Boolean = false

    @JvmField
    var fromUser: Boolean = false

    /** 标记当前执行的任务 */
    @JvmField
    var currentTask: CloudSyncTask? = null

    /** 自定义的杀手对象 */
    @JvmField
    var killerDefault: StateGuard? = null
    @JvmField
    var killerOne: StateGuard? = null
    @JvmField
    var killerTwo: StateGuard? = null
    @JvmField
    var killerThree: StateGuard? = null

    /**
     * killerIndex keeps the last requested index even when that index selects no guard.
     */
    var killerIndex: Int = 0
    @JvmField
    var killer: StateGuard? = null

    var spaceDialog: AlertDialog? = null
    var clockSkewDialog: AlertDialog? = null
    var handler: Handler? = null
    @JvmField
    var callbacks: ArrayList<ICloudCallback?>? = null
    var menu: Handler? = null
    lateinit var netCallback: NetCallback

    /**
     * Indices 0 to 3 map to the four guard fields, and any other index leaves killer unchanged.
     * For example, selectKiller(7) keeps the previous guard but sets killerIndex to 7. If the
     * selected guard is null, postTask later reports the task as failed.
     */
    fun selectKiller(index: Int) {
        killerIndex = index
        killer = when (index) {
            0 -> killerDefault
            1 -> killerOne
            2 -> killerTwo
            3 -> killerThree
            else -> killer
        }
    }

    /**
     * flowCount is 0 whenever the login service, the dao or the user info is missing.
     */
    fun notifyAllComplete() {
        val api = ServiceManager.get(ILoginModuleApi::class.java)
        val flowCount = if (api != null) {
            val dao = ServiceManager.get(OperationFlowDao::class.java)
            val userInfo = api.userInfo
            if (userInfo != null && dao != null) {
                dao.queryUserOperationFlowCount(userInfo.uid)
            } else {
                0
            }
        } else {
            0
        }
        // The callback list is copied under this object's lock, the same lock @Synchronized
        // startSync uses, and the copy is iterated outside the lock.
        synchronized(this) { callbacks?.toList() }?.forEach {
            it?.onAllTaskComplete(flowCount)
        }
        syncing = false
        pending = false
    }

    fun postTask(index: Int, type: Int) {
        var count = 0
        var total = 0
        try {
            if (currentTask != null) {
                // Progress carries over from the previous task. If it had 4 successes out of 10,
                // the new task starts with successCount 4 and totalCount 10.
                count = currentTask!!.successCount?.get() ?: 0
                total = currentTask!!.totalCount
            }
            // Task types: 3 download, 4 to-do, 5 upload, 6 delete upload; any other index has no task.
            val task: CloudSyncTask? = when (index) {
                3 -> DataDownTask()
                4 -> DataToDoTask()
                5 -> DataUpTask()
                6 -> DeleteDataUpTask()
                else -> null
            }
            if (task == null) {
                Logger.logError(
                    "ProxyWorker",
                    "<postTask> task == null, return"
                )
                // An index other than 3 to 6 reports completion with task type -1 and failure, and
                // no task is started.
                netCallback.onTaskComplete(-1, false)
            } else {
                task.fromUser = fromUser
                // The task is started with netCallback before the guard and network checks. Those
                // checks can still end it at once with a failed completion.
                task.startTask(netCallback)
                if (killer == null) {
                    Logger.logError(
                        "ProxyWorker",
                        "<postTask> mKiller == null, return"
                    )
                    netCallback.onTaskComplete(task.taskType, false)
                } else if (!AppUtils2.isNetworkAvailable(ModuleApplication.getApplication())) {
                    // Every registered callback receives onSyncError with code -1 and the
                    // no-network text before the task is reported as failed.
                    synchronized(this) { callbacks?.toList() }?.forEach {
                        it?.onSyncError(
                            -1,
                            ModuleApplication.getApplication().getString(R.string.sync_no_net_tip)
                        )
                    }
                    netCallback.onTaskComplete(task.taskType, false)
                } else {
                    task.successCount = AtomicInteger(count)
                    task.totalCount = total
                    val handler = this.handler
                    // With a null handler no message is obtained or sent. When a message is sent,
                    // type rides in arg1 and the task in obj.
                    val msg = handler?.obtainMessage(1)
                    msg?.arg1 = type
                    msg?.obj = task
                    msg?.also {
                        handler?.sendMessage(it)
                    }
                    task.toString()
                    Objects.toString(killer)
                }
            }
        } catch (e: Exception) {
            Logger.logError("ProxyWorker", "<postTask> e = $e")
            // Any exception here clears both flags, so a later startSync is not blocked by the
            // syncing check.
            syncing = false
            pending = false
        }
    }

    @Synchronized
    fun startSync(index: Int) {
        selectKiller(index)
        Objects.toString(killer)
        Objects.toString(currentTask)
        // A call made while a sync is running returns here. selectKiller has already run by then,
        // so the guard is switched even for the ignored call.
        if (syncing) {
            Logger.logError("ProxyWorker", "<postTask> is syncing")
            return
        }
        syncing = true
        pending = false
        // The previous task's counters are zeroed first, so postTask copies 0 and 0 into the new
        // download task.
        currentTask?.successCount = AtomicInteger(0)
        currentTask?.totalCount = 0
        postTask(3, 1)
    }

    override fun handleMessage(msg: Message): Boolean {
        Objects.toString(msg.obj)
        val obj = msg.obj
        // Messages whose obj is not a CloudSyncTask are ignored. The selected guard is set on both
        // the task and its status holder. The task becomes currentTask before start(), so later
        // postTask calls copy its counters. Exceptions from start() are logged and not rethrown.
        if (obj is CloudSyncTask) {
            obj.statusHolder?.taskStatus = killer
            obj.taskStatus = killer
            currentTask = obj
            try {
                obj.start()
            } catch (e: Exception) {
                Logger.logError("ProxyWorker", "<handleMessage> e = $e")
                e.printStackTrace()
            }
        }
        handler?.hasMessages(1)
        // Returning true marks every message as handled by this callback.
        return true
    }
}
