/*
 * Drives a fixed chain of cloud sync tasks on a worker Looper. startSync picks a killer, marks the
 * run as syncing and posts type 3. Each result comes back through taskCallback.onResult, which
 * posts the next type in the order 3, 4, 6, 5; when 5 ends, notifyAllComplete reports the count of
 * deleted items still pending. Every task reaches handleMessage as a message whose what is
 * startFlag; handleMessage gives it the current killer as its sync token, stores it as currentTask
 * and starts it. postTask copies pendingCount and retryCount from currentTask into each new task,
 * so these counters carry along the chain, while task events and errors fan out to every entry in
 * callbacks.
 */
package app.cloud.sync.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.dorrador.bigbang.ocr.cloud.ModuleApplication
import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask
import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback
import com.dorrador.bigbang.ocr.common.R
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.login.bean.User
import com.xiaojinzi.component.impl.service.ServiceManager
import app.cloud.sync2.CallbackOnlyTask
import app.cloud.sync2.CallbackWorker
import app.cloud.sync2.CloudDataSyncTask
import app.cloud.sync2.CommonTask
import app.cloud.sync2.DeleteDataUploadTask
import app.cloud.sync2.FileDownloadTask
import app.cloud.sync2.NotifyingTask
import app.cloud.sync2.UserTask
import app.common.DateUtils2
import app.common.FileUtils
import app.file.store.ScanFileStore
import app.login.api.LoginApi
import app.session.ActivityStack
import app.storage.KeyValueStore
import app.sync.killer.BackupSyncKiller
import app.sync.killer.QueuedSyncKiller
import app.sync.killer.RetrySyncKiller
import app.sync.killer.ScanSyncKiller
import app.sync.killer.SyncKiller
import app.sync.killer.SyncListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs the cloud sync task chain:
 * - posts tasks to the worker thread one after another
 * - forwards task events to the registered callbacks and reacts to killed syncs
 */
open class ProxySyncWorker(
    context: Context,
    looper: Looper?,
    handler: Handler,
    listener: SyncListener
) :
    Handler.Callback {

    val logTag = "ProxyWorker"

    // 开始任务
    val startFlag = 1

    // 开启下一个任务
    val nextFlag = 2

    /**
     * Delay before the restart message that KillerListener sends to mainHandler: 3 * 60 * 1000 =
     * 180000 ms.
     */
    val killDelayMillis = 3 * 60 * 1000

    /**
     * Set in init only when a looper is given; when it is null, postTask sends nothing and
     * isFinished is always true.
     */
    var workerHandler: Handler? = null

    /**
     * 主线程Handler
     */
    var mainHandler: Handler? = null

    var killerListener: KillerListener?

    var syncListener: SyncListener? = null

    /**
     * Each of the four killers is built in init with the same killerListener; selectKiller maps
     * types 0 to 3 onto them.
     */
    var networkKiller: SyncKiller? = null

    var storageKiller: SyncKiller? = null

    var batteryKiller: SyncKiller? = null

    var headKiller: SyncKiller? = null

    /**
     * The task most recently started by handleMessage; postTask reads its counters to seed the
     * next task, and startSync zeroes them before a new run.
     */
    var currentTask: CommonTask? = null

    var currentKiller: SyncKiller? = null

    /**
     * Last type passed to selectKiller, including values outside 0 to 3; KillerListener sends it
     * as arg1 of the delayed restart message.
     */
    var syncType = 0

    /**
     * Created empty in init. Every loop over it stops at the first RemoteException, so callbacks
     * later in the list miss that event.
     */
    var callbacks: MutableList<ICloudCallback?>? = null

    var context: Context?

    var myDialog: AlertDialog? = null
    var spaceDialog: AlertDialog? = null

    /**
     * Guard checked by startSync. It is set there and cleared by any error event, a killed result,
     * notifyAllComplete or an exception in postTask.
     */
    var syncing = false

    /**
     * Copied into each task's forceSync when postTask creates it, so a change affects only tasks
     * posted afterwards.
     */
    var allowMobileDataOnce = false

    /**
     * Ensures that error 101404 starts at most one warm-up Observable per run; startSync,
     * notifyAllComplete and a postTask exception reset it.
     */
    var retryPending = false

    /**
     * 同步工作回调
     */
    var taskCallback: CallbackWorker.TaskCallback = object : CallbackWorker.TaskCallback {
        // Receives events from whichever task is running. Despite its name, this method handles
        // errors: every code first clears syncing, and some codes also show a dialog before the
        // callbacks are notified.
        @SuppressLint("CheckResult")
        override fun onProgress(code: Int, msg: String) {
            LogUtils.a(true, logTag, "<onTaskError> code = $code, msg = $msg")
            syncing = false
            try {
                when (code) {
                    101404 -> {
                        if (!retryPending) {
                            retryPending = true
                            // Built on an io thread and observed on the main thread, where
                            // SyncErrorConsumer receives this worker and the code.
                            Observable.create(ServiceWarmupSubscribe())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(SyncErrorConsumer(this@ProxySyncWorker, code))
                        }
                    }

                    2147483645 -> {
                        val oldSpaceDialog = spaceDialog
                        // If the space dialog is already showing, this returns before the
                        // callbacks are notified, so they get nothing for this event.
                        if (oldSpaceDialog != null && oldSpaceDialog.isShowing) {
                            return
                        }

                        //同步失败，弹框提示
                        val activity: Activity? = ActivityStack.getInstance().getTopActivity()
                        // The dialog task is posted to the activity's UI thread because this
                        // callback may not run on the main thread; a missing or destroyed top
                        // activity gets no dialog, but callbacks are still told.
                        if (activity != null && !activity.isDestroyed()) {
                            activity.runOnUiThread(
                                ShowSyncFailDialogTask(
                                    this@ProxySyncWorker,
                                    activity
                                )
                            )
                        }
                        if (callbacks != null) {
                            for (callback in callbacks!!) {
                                // For this code and for 100407/100408 the callbacks get an empty
                                // message instead of msg.
                                callback?.onSyncError(code, "")
                            }
                        }
                    }

                    100407, 100408 -> {
                        // Returns early only when myDialog is showing and the stored class name
                        // matches the top activity's simple name. For example, a stored
                        // "MainActivity" with MainActivity on top skips the event; a different top
                        // activity falls through and handles it.
                        if (myDialog != null && myDialog!!.isShowing) {
                            LogUtils.a(
                                true, logTag,
                                "<onTaskError> myDialog?.isShowing = " + myDialog?.isShowing + ", return"
                            )
                            val synByClass = KeyValueStore.store.getString("toast_sync_by_Class", "")
                            val topActivity = ActivityStack.getInstance().topActivity
                            if (topActivity != null && !TextUtils.isEmpty(synByClass)) {
                                val name = topActivity.javaClass.simpleName
                                if (!TextUtils.isEmpty(name) && name == synByClass) {
                                    return
                                }
                            }
                        }

                        //网盘空间不足
                        //是否是今天首次收到网盘空间不足
                        val lastShowTime =
                            KeyValueStore.getLong("show_dialog_cloud_space_no_enough", 0L)
                        // When the stored flag "get_sync_by_user" is true, the once-per-day check
                        // is skipped and the dialog may appear again on the same day.
                        if (!KeyValueStore.store.getBoolean("get_sync_by_user", false)) {
                            //今天不是第一次提示
                            if (DateUtils2.isToday(lastShowTime)) {
                                //是今天并已经弹出过提示框了 则直接返回
                                LogUtils.a(
                                    true, logTag,
                                    "show_dialog_cloud_space_no_enough today has show, return"
                                )
                                return
                            }
                        }
                        //同步失败，弹框提示
                        val activity = ActivityStack.getInstance().topActivity
                        if (activity != null && !activity.isDestroyed) {
                            activity.runOnUiThread(
                                ShowSpaceNotEnoughDialogTask(
                                    activity,
                                    this@ProxySyncWorker
                                )
                            )
                        }
                        if (callbacks != null) {
                            for (callback in callbacks!!) {
                                callback?.onSyncError(code, "")
                            }
                        }
                    }

                    else -> if (callbacks != null) {
                        for (callback in callbacks!!) {
                            callback?.onSyncError(code, msg)
                        }
                    }
                }
            } catch (e: RemoteException) {
                LogUtils.c(true, logTag, "<onTaskError> e = $e")
            }
        }

        // Forwards the task type to every callback; unlike the error path, it leaves syncing as it
        // is.
        override fun onStart(taskType: Int) {
            LogUtils.a(true, logTag, "<onTaskStart> taskType = $taskType")
            try {
                if (callbacks != null) {
                    for (callback in callbacks!!) {
                        callback?.onStart(taskType)
                    }
                }
            } catch (e: RemoteException) {
                LogUtils.c(true, logTag, "<onTaskStart> onStart e = $e")
            }
        }

        override fun onCount(current: Int, total: Int) {
            try {
                //上传进度数据返回
                if (callbacks != null) {
                    for (callback in callbacks!!) {
                        callback?.onSyncing(current, total)
                    }
                }
            } catch (e: RemoteException) {
                LogUtils.c(true, logTag, "<onTaskUpload> e = $e")
            }
        }

        // Forwards parentId and fid to each callback's onScanFileSyncSuccess.
        override fun onFileUploaded(parentId: String, fid: String) {
            try {
                if (callbacks != null) {
                    for (callback in callbacks!!) {
                        callback?.onScanFileSyncSuccess(parentId, fid)
                    }
                }
            } catch (e: RemoteException) {
                LogUtils.c(true, logTag, "<onTaskScanFileSyncSuccess> e = $e")
            }
        }

        // Forwards fid to each callback's onScanFileUpdateSuccess.
        override fun onWarning(fid: String) {
            try {
                if (callbacks != null) {
                    for (callback in callbacks!!) {
                        callback?.onScanFileUpdateSuccess(fid)
                    }
                }
            } catch (e: RemoteException) {
                LogUtils.c(true, logTag, "<onTaskScanFileUpdateSuccess> e = $e")
            }
        }

        // Forwards fid to each callback's onFolderThumbDownloadSuccess.
        override fun onFailure(fid: String) {
            try {
                if (callbacks != null) {
                    for (callback in callbacks!!) {
                        callback?.onFolderThumbDownloadSuccess(fid)
                    }
                }
            } catch (e: RemoteException) {
                LogUtils.c(true, logTag, "<onTaskFolderThumbDownloadSuccess> e = $e")
            }
        }

        // Forwards fid and a possibly null value to each callback's onFolderSyncSuccess.
        override fun onSuccess(fid: String, value: String?) {
            try {
                if (callbacks != null) {
                    for (callback in callbacks!!) {
                        callback?.onFolderSyncSuccess(fid, value)
                    }
                }
            } catch (e: RemoteException) {
                LogUtils.c(true, logTag, "<onTaskFolderSyncSuccess> e = $e")
            }
        }

        // Forwards to each callback's onUpdate with no arguments.
        override fun onFinish() {
            try {
                if (callbacks != null) {
                    for (callback in callbacks!!) {
                        callback?.onUpdate()
                    }
                }
            } catch (e: RemoteException) {
                LogUtils.c(true, logTag, "<onTaskUpdate> e = $e")
            }
        }

        @Throws(RemoteException::class)
        override fun onResult(taskType: Int, killed: Boolean) {
            LogUtils.a(
                true,
                logTag,
                "<onTaskComplete> taskType = " + taskType + ", killed = " + killed
            )

            //任务全部结束的回调通知
            if (taskType == -1) {
                // postTask sends -1 when it cannot create a task; the chain ends here without
                // clearing currentTask.
                notifyAllComplete()
                return
            }

            //当前任务状态恢复初始状态
            try {
                if (currentTask != null) {
                    // Clears the task held in currentTask; the next task takes its place only when
                    // handleMessage runs it.
                    currentTask!!.clear()
                }

                //任务被杀死，允许延时重新开始同步
                if (killed) {
                    // A killed result posts no next task; clearing syncing lets the delayed
                    // restart from KillerListener, or any other caller, run startSync again.
                    syncing = false
                }

                //任务未被杀死，执行下一个任务
                if (!killed) {
                    LogUtils.a(true, logTag, "<nextTask> taskType = $taskType")
                    // Chain order: 2→3, 3→4, 4→6, 6→5, and 5 ends the run. Types 1, 7 and 11 have
                    // no entry here, so their results end nothing and post nothing.
                    when (taskType) {
                        2 -> postTask(3, nextFlag)

                        3 -> postTask(4, nextFlag)

                        4 -> postTask(6, nextFlag)

                        5 -> notifyAllComplete()

                        6 -> postTask(5, nextFlag)
                    }
                }
            } catch (e: Exception) {
                LogUtils.c(true, logTag, "<onTaskComplete> e = $e")
                e.printStackTrace()
            }
            LogUtils.a(true, logTag, "<onTaskComplete> isFinished = " + isFinished)
        }
    }

    /**
     * 选择同步杀手
     *
     * @param type 杀手类型
     */
    fun selectKiller(type: Int) {
        // syncType is updated for every value, but a value outside 0 to 3 leaves currentKiller
        // unchanged.
        syncType = type
        when (type) {
            0 -> currentKiller = networkKiller
            1 -> currentKiller = storageKiller
            2 -> currentKiller = batteryKiller
            3 -> currentKiller = headKiller
            else -> {}
        }
    }

    /**
     * 是否处于结束状态
     *
     * @return boolean
     */
    open val isFinished: Boolean
        get() = (workerHandler == null || !workerHandler!!.hasMessages(startFlag))

    /**
     * 通知所有的任务结束事件
     */
    @Throws(RemoteException::class)
    fun notifyAllComplete() {
        // Defaults to 0 unless the login service, the current user and the scan file store are all
        // available; otherwise it is the store's countDeleted for the user's uid.
        var remain = 0 // 操作流剩余的数量
        val loginApi: LoginApi? = ServiceManager.get(LoginApi::class.java)
        if (loginApi != null) {
            val storeApi: ScanFileStore? = ServiceManager.get(ScanFileStore::class.java)
            val user: User? = loginApi.getCurrentUser()
            if (null != user && storeApi != null) {
                remain = storeApi.countDeleted(user.uid)
            }
        }
        LogUtils.a(
            true,
            logTag,
            "<onCompleteAction> ++++++++++all task complete, operationFlow remain total size is $remain++++++++++"
        )
        if (callbacks != null) {
            for (callback in callbacks!!) {
                callback?.onAllTaskComplete(remain)
            }
        }

        //任务结束重置
        syncing = false
        // Clearing both flags lets the next startSync begin a fresh chain and allows another
        // warm-up retry.
        retryPending = false
    }

    /**
     * 开始任务
     *
     * @param taskType 任务类型
     */
    fun postTask(taskType: Int, arg1: Int) {
        // arg1 is stored in the message; startFlag marks the first task of a run, for which
        // handleMessage calls syncListener.onStart, and nextFlag marks a follow-on task.
        try {
            //数据传递
            var count = 0
            // Values are read from the previous task. For example, pendingCount 5 and retryCount 2
            // become a new AtomicInteger(5) and 2 on the new task, so the two tasks never share
            // one counter object.
            var pendingCount: AtomicInteger? = null
            if (currentTask != null) {
                pendingCount = currentTask!!.pendingCount
                count = if (pendingCount != null) pendingCount.get() else 0
            }
            var retryCount = 0
            if (currentTask != null) {
                retryCount = currentTask!!.retryCount
            }

            //任务创建
            var task: CommonTask? = null
            when (taskType) {
                11 -> task = NotifyingTask(
                    context
                )

                1 -> task = CallbackOnlyTask(context)
                2 -> task = UserTask(context)
                3 -> task = CloudDataSyncTask(
                    context
                )

                4 -> task = DataToDoTask(context)
                5 -> task = DataUpTask(context)
                6 -> task = DeleteDataUploadTask(context)
                7 -> task = FileDownloadTask(context)
                else -> LogUtils.a(
                    true, "TaskCreator",
                    "create task, invalid type = $taskType"
                )
            }
            if (task == null) {
                LogUtils.c(true, logTag, "<postTask> task == null, return")
                // Reporting -1 routes to notifyAllComplete, which clears syncing and ends the run.
                taskCallback.onResult(-1, false)
                return
            }
            LogUtils.a(
                true, task.logTag,
                "<setAllowMobileDataSyncOnce> allowMobileDataSyncOnce = $allowMobileDataOnce"
            )
            task.forceSync = allowMobileDataOnce
            task.setListener(taskCallback)
            if (currentKiller == null) {
                LogUtils.c(true, logTag, "<postTask> mKiller == null, return")
                taskCallback.onResult(task.taskType, false)
                return
            }
            if (!FileUtils.isNetworkAvailable(ModuleApplication.getApplication())) {
                LogUtils.a(true, "SyncKiller", "<headKill> net not available!")
                if (callbacks != null) {
                    for (callback in callbacks!!) {
                        // Each callback gets code -1 with the no-network string resource before
                        // the result is reported.
                        callback?.onSyncError(
                            -1, ModuleApplication.getApplication()
                                .getString(R.string.sync_no_net_tip)
                        )
                    }
                }
                taskCallback.onResult(task.taskType, false)
                return
            }

            //结果回传
            task.pendingCount = AtomicInteger(count)
            task.retryCount = retryCount

            //任务开始
            val message: Message? = workerHandler?.obtainMessage(startFlag)
            message?.arg1 = arg1
            message?.obj = task
            // The message is null when workerHandler is null; the task is then dropped and the
            // chain stops without a result.
            if (message != null) {
                workerHandler?.sendMessage(message)
            }
            LogUtils.a(
                true, logTag,
                "<postTask> task = " + task + ", type = " + taskType + ", mKiller = " + currentKiller
            )
        } catch (e: Exception) {
            LogUtils.c(true, logTag, "<postTask> e = $e")
            // Any exception while posting ends the run state so that a later startSync is not
            // blocked.
            syncing = false
            retryPending = false
        }
    }

    /**
     * 重新选择杀手，并交给当前任务
     */
    open fun resetKiller(type: Int) {
        // Changes the killer in the middle of a run; the running task gets the new killer through
        // setSyncToken, and tasks posted later get it in handleMessage.
        selectKiller(type)
        if (currentTask != null) {
            currentTask!!.setSyncToken(currentKiller)
        }
        LogUtils.a(
            true,
            logTag,
            "<reSetKiller> type = $type, mKiller = $currentKiller, mCurrentTask = $currentTask"
        )
    }

    /**
     * 全流程开始入口
     *
     * @param type 杀手类型
     */
    @Synchronized
    open fun startSync(type: Int) {
        // The killer and syncType are switched before the syncing check, so a call made during a
        // run still changes them even though it starts nothing.
        selectKiller(type)
        LogUtils.a(
            true, logTag,
            "<startSync> type = $type, mKiller = $currentKiller, mCurrentTask = $currentTask"
        )
        if (syncing) {
            LogUtils.c(true, logTag, "<postTask> is syncing")
            return
        }
        syncing = true
        retryPending = false

        //数据清理
        if (currentTask != null) {
            // postTask seeds the first task from currentTask, so zeroing its counters here makes
            // each new run start with pendingCount 0 and retryCount 0.
            currentTask!!.pendingCount = AtomicInteger(0)
        }
        if (currentTask != null) {
            currentTask!!.retryCount = 0
        }

        // Each run enters the chain at type 3 with startFlag, which triggers syncListener.onStart
        // in handleMessage.
        postTask(3, startFlag)
    }

    /**
     * Runs on the worker looper. Messages whose obj is not a CommonTask are ignored apart from the
     * finished check, and exceptions thrown by start are logged so the looper keeps going.
     */
    override fun handleMessage(msg: Message): Boolean {
        LogUtils.a(true, logTag, "<handleMessage> msg.obj = " + msg.obj)
        if (msg.obj != null && msg.obj is CommonTask) {
            if (msg.arg1 == startFlag) {
                if (syncListener != null) {
                    syncListener!!.onStart(1)
                }
            }
            val task = msg.obj as CommonTask
            // The killer is read when the task runs, not when it was posted, so a resetKiller call
            // between posting and handling still takes effect.
            task.setSyncToken(currentKiller)
            currentTask = task
            try {
                currentTask!!.start()
            } catch (e: Exception) {
                LogUtils.c(true, logTag, "<handleMessage> e = $e")
                e.printStackTrace()
            }
        }
        // isFinished is true when no message with what startFlag is queued; right after a task
        // starts, this usually means no other task is waiting.
        if (isFinished && syncListener != null) {
            syncListener!!.onProgress(1)
        }
        return true
    }

    /**
     * 杀手回调
     */
    inner class KillerListener : SyncKiller.KillCallback {
        /**
         * Every kill is forwarded to the callbacks. Only kill types 1 and 7 also schedule message
         * 4 on mainHandler after killDelayMillis, with the current syncType as arg1.
         */
        override fun onKill(taskType: Int, type: Int) {
            LogUtils.a(
                true,
                logTag,
                "<onSyncKilled> type = " + type + ", taskType:" + taskType
            )

            //通知service回调
            try {
                if (callbacks != null) {
                    for (callback in callbacks!!) {
                        callback?.onSynKillStateChange(taskType, type)
                    }
                }
            } catch (e: RemoteException) {
                LogUtils.c(true, logTag, "<onSyncKilled> onSynKillStateChange e = $e")
            }

            //延时通知主线程重新开始同步
            if ((type == 1) || (type == 7)) {
                val message: Message? = mainHandler?.obtainMessage(4)
                message?.arg1 = syncType
                if (message != null) {
                    mainHandler?.sendMessageDelayed(message, killDelayMillis.toLong())
                }
            }
        }
    }

    /**
     * ProxySyncWorker初始化
     *
     * @param handler 主线程Handler
     */
    init {
        // Runs after the property initializers above. It builds the worker handler with this class
        // as its Handler.Callback, creates one KillerListener shared by all four killers, and
        // starts with an empty callbacks list.
        this.context = context
        if (looper != null) {
            workerHandler = Handler(looper, this)
        } else {
            workerHandler = null
        }
        this.mainHandler = handler
        killerListener = KillerListener()
        syncListener = listener
        networkKiller = ScanSyncKiller(context, killerListener)
        storageKiller = RetrySyncKiller(context, killerListener)
        batteryKiller = QueuedSyncKiller(context, killerListener)
        headKiller = BackupSyncKiller(context, killerListener)
        callbacks = mutableListOf()
    }
}
