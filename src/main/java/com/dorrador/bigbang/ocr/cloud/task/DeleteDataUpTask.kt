/*
 * Sends queued local delete operations to the server and reports the outcome through a
 * NetCallback. startTask() stores the callback, start() announces the task and hands off to the
 * base class, init() loads the logged-in user and uid, and run() reads the user's pending delete
 * operations from OperationFlowDao. Each operation becomes a DeleteUploadSubscriber observable on
 * a worker executor. These are merged, so one onTaskComplete call ends the task, while
 * successCount counts the finished operations.
 */
package com.dorrador.bigbang.ocr.cloud.task

import android.text.TextUtils
import com.dorrador.bigbang.ocr.common.utils.applySchedulers
import app.dao.OperationFlowDao
import com.dorrador.bigbang.ocr.common.net.NetCallback
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.FileModule
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger

class DeleteDataUpTask : CloudSyncTask() {
    @JvmField
    val taskName: String = "DeleteDataUpTask"

    /**
     * Set by startTask(); while it is still null, every start, completion and failure report is
     * silently dropped.
     */
    @JvmField
    var listener: NetCallback? = null

    @JvmField
    val operationDao: OperationFlowDao?

    @JvmField
    val loginApi: ILoginModuleApi?

    @JvmField
    var uid: String? = null

    /**
     * 用户信息
     */
    @JvmField
    var user: User? = null

    init {
        // Passed back in every listener callback so the caller can tell this task's results apart.
        taskType = 6
        loginApi = ServiceManager.get(ILoginModuleApi::class.java)
        ServiceManager.get(FileModule::class.java)
        operationDao = ServiceManager.get(OperationFlowDao::class.java)
    }

    override fun init() {
        super.init()
        if (successCount == null) {
            // Created only when missing, so a reused instance keeps adding to its earlier count.
            successCount = AtomicInteger(0)
        }
        user = loginApi?.userInfo
        // With no logged-in user, uid stays null, and run() then ends at once with false.
        uid = user?.uid
        if (!isSyncAllowed()) {
            listener?.onTaskComplete(taskType, false)
        } else {
            val currentUser = user
            if (currentUser != null) {
                operationDao?.getTotalUserOperationNotStatusCountByOpType(currentUser.uid, 32, "delete")
            }
        }
    }

    override fun run() {
        if (TextUtils.isEmpty(uid)) {
            listener?.onTaskComplete(taskType, false)
            return
        }

        if (isSyncAllowed()) {
            // Marks in the shared taskStatus that this task type is the one now running.
            taskStatus?.statusCode = taskType
        } else {
            listener?.onTaskComplete(taskType, false)
            return
        }

        val observables = ArrayList<Observable<Any>>()
        val result: List<OperationFlow>? = operationDao?.getUserOperationNotStatusByOpType(uid, 32, "delete")
        if (result != null) {
            for (flow in result) {
                // Types 1 and 2 take DeleteUploadSubscriber's folder path, which bumps the folder
                // version; all other types take its scan-file path.
                if (flow.getFType() == 1 || flow.getFType() == 2) {
                    val imagesObs = Observable.create(DeleteUploadSubscriber(this, flow, 1))
                    // subscribeOn makes each subscriber, including its DAO queries, run on the
                    // executor instead of on the calling thread.
                    val imageObs1 = imagesObs.subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-4)))
                    observables.add(imageObs1)
                } else {
                    val imagesObs = Observable.create(DeleteUploadSubscriber(this, flow, 0))
                    val imageObs1 = imagesObs.subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-4)))
                    observables.add(imageObs1)
                }
            }
        }

        if (observables.isNotEmpty()) {
            // Each inner observable emits true or false, or errors (a refused folder, a failed
            // call), which ends the merge and reports false. successCount rises once per finished
            // operation. The completion callback reports true after all of them finish.
            (Observable.mergeArray(*observables.toTypedArray())).applySchedulers()
                .subscribe(
                    { successCount?.incrementAndGet() },
                    { throwable ->
                        throwable.printStackTrace()
                        listener?.onTaskComplete(taskType, false)
                    },
                    { listener?.onTaskComplete(taskType, true) },
                )
        } else {
            // An empty queue, or a missing DAO, is reported as false, just like a failure.
            listener?.onTaskComplete(taskType, false)
        }
    }

    /**
     * Server codes meaning the file or folder is already gone there (100404, 100405, as in
     * DataUpTask): the delete counts as done and its queued operation is dropped.
     */
    fun canCancelErrorMsg(code: Int): Boolean {
        return code == 100404 || code == 100405
    }

    override fun startTask(networkStrategy: NetCallback?) {
        // Only stores the callback; it must be called before start(), or onTaskStart and the
        // result go unheard.
        this.listener = networkStrategy
    }

    override fun start() {
        listener?.onTaskStart(taskType)
        super.start()
    }
}
