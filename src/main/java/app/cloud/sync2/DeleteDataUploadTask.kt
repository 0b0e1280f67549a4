/*
 * Uploads pending delete operations as a sync task of type 6. init resolves the current user and
 * uid and logs how many delete flows wait. run loads those flows, turns each into a folder or file
 * delete Observable on the IO pool, and merges them. Progress, a stopping error and completion of
 * the merged stream then go to the shared consumers. When the task has no flows or may not sync,
 * it ends by sending onTaskComplete with false to the listener.
 */
package app.cloud.sync2

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import app.file.store.ScanFileService
import app.file.store.ScanFileStore
import app.login.api.LoginApi
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.login.bean.User
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger

class DeleteDataUploadTask(context: Context?) : CommonTask(context) {
    val tag = "DeleteDataUpTask"
    @JvmField
    var listener: NetCallback? = null
    /**
     * The component ServiceManager supplies these services and they may be null, so every use goes
     * through a safe call.
     */
    var userService: LoginApi? = ServiceManager.get(LoginApi::class.java)
    var scanFileDao: ScanFileService? = ServiceManager.get(ScanFileService::class.java)
    var operationFlowDao: ScanFileStore? = ServiceManager.get(ScanFileStore::class.java)
    var user: User? = null
    var uid: String? = null

    init {
        taskType = 6
    }

    override fun init() {
        super.init()
        // The counter is created only once; an existing counter is kept across repeated init
        // calls.
        if (pendingCount == null) {
            pendingCount = AtomicInteger(0)
        }
        user = userService?.getCurrentUser()
        uid = user?.uid

        if (canSync()) {
            user?.let {
                val count = operationFlowDao?.countByFilter(it.uid, 32, "delete") ?: 0
                LogUtils.i(true, tag, "<init> ==========wait upload delete data size is $count==========")
            }
        } else {
            LogUtils.i(true, tag, "<init> not allow upload sync")
            listener?.onTaskComplete(taskType, false)
        }
    }

    @SuppressLint("CheckResult")
    override fun run() {
        super.run()
        // An empty or null uid stops the run before any flow query, since the flows are looked up
        // by uid.
        if (TextUtils.isEmpty(uid)) {
            LogUtils.i(true, tag, "<run> uid is null")
            listener?.onTaskComplete(taskType, false)
            return
        }
        if (canSync()) {
            controller?.let {
                it.killReason = taskType
            }
            val list = mutableListOf<Observable<out Any>>()
            val flows = operationFlowDao?.getFlowsByKey(uid, 32, "delete")
            LogUtils.i(true, tag, "<doOperationFlow> ==========wait execute delete operation flow count is ${flows?.size ?: 0}==========")
            // Each flow becomes its own cold Observable, so nothing runs until the merge below is
            // subscribed.
            flows?.forEach { flow ->
                if (flow.fType == 1 || flow.fType == 2) {
                    // 删除文件夹
                    list += Observable.create(DeleteFolderInfoSubscriber(this, flow)).subscribeOn(Schedulers.from(ThreadUtils.getIoPool()))
                } else {
                    // 删除文件
                    list += Observable.create(DeleteScanFileInfoSubscriber(this, flow)).subscribeOn(Schedulers.from(ThreadUtils.getIoPool()))
                }
            }
            if (list.isNotEmpty()) {
                // mergeArray subscribes to every delete at once, each on the IO pool, so they run
                // in parallel and the first error ends the merged stream.
                Observable.mergeArray(*(List(list.size) { list[it] }).toTypedArray())
                    .compose(AppUtils.subscribeOnIo())
                    .subscribe(SyncProgressConsumer(this), SyncStopErrorConsumer(this), DeleteCompleteAction(this))
            } else {
                LogUtils.i(true, tag, "<doOperationFlow> ==========all delete operation is upload complete==========")
                // With no flows left the task still completes with false, so the listener hears an
                // end.
                listener?.onTaskComplete(taskType, false)
            }
        } else {
            LogUtils.i(true, tag, "<run> not allow upload sync")
            listener?.onTaskComplete(taskType, false)
        }
    }

    override fun start() {
        listener?.onStart(taskType)
        super.start()
    }

    override fun setListener(callback: NetCallback?) {
        this.listener = callback
    }
}
