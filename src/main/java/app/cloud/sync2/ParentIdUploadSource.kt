/*
 * Uploads every pending operation flow that shares one parentId as a single observable. It queries
 * the flows with a filtered lookup, falls back to a range lookup, and refuses to run if any flow
 * id is already in task.runningFlowIds. Otherwise it registers each id and runs one
 * ScanFileUploadSource per flow on the IO pool. The merged stream ends through OrgUploadAction,
 * while ErrorForwardConsumer passes errors to this emitter.
 */
package app.cloud.sync2

import com.dorrador.bigbang.ocr.cloud.error.MyThrowable
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

class ParentIdUploadSource(
        private val task: DataUpTask,
        private val parentId: String
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // 0. 标记是否出现了重复执行的操作流水
        var repeatTask = false
        val tasks = ArrayList<Observable<*>>()
        val store = task.operationDao
        // 1. 查询parentId相同的待执行操作流水
        val newFormatOps = store?.getFlowsFiltered(task.uid,
                parentId, 32, 20, "add")
        // The fallback query runs only when the first result is an empty list. If operationDao is
        // null, both lists stay null and the empty path below emits true.
        val waitingOps = if (newFormatOps?.isEmpty() == true) {
            // 1.1 获取不到时，换用另一种条件查询
            store?.getFlowsInRange(task.uid, parentId, 32, 20)
        } else {
            newFormatOps
        }
        val countMessage = StringBuilder("<doScanFileOperationFlowBySameParentId> ==========")
                .append("wait execute scanFile operation flow count is ")
                .append(waitingOps?.size ?: 0)
                .append(", parentId = ").append(parentId)
                .append("==========").toString()
        LogUtils.info(true, task.tag, countMessage)
        // `!= false` also counts a null runningFlowIds as a repeat, because contains then yields
        // null. So any waiting flow with no running set aborts the sync.
        repeatTask = waitingOps?.any { task.runningFlowIds?.contains(it.id) != false } == true
        if (!repeatTask) waitingOps?.forEach {
            // 1.3 检查是否存在相同flowId的任务需要执行
            if (task.runningFlowIds != null && !task.runningFlowIds!!.contains(it.id)) {
                task.runningFlowIds?.add(it.id)
                val subscription = Observable.create(ScanFileUploadSource(task, it))
                        .subscribeOn(Schedulers.from(ThreadUtils.getIoPool()))
                tasks.add(subscription)
            } else {
                repeatTask = true
            }
        }
        if (repeatTask) {
            // The repeat error carries code 2147483646 and an empty message, and no upload is
            // started.
            emitter.onError(MyThrowable(2147483646, ""))
            LogUtils.error(true, task.tag, "<doScanFileOperationFlowBySameParentId> " +
                    "scanFile operation flow is repeat, " +
                    "the query was executed last time with an error, stop sync")
            return
        }
        // 2. 获取到的结果不是空时
        if (tasks.isNotEmpty()) {
            val arr = tasks.toTypedArray()
            // mergeArray subscribes to all per-flow uploads at once: UploadCountConsumer sees each
            // item, the first error ends the merge, and OrgUploadAction runs only after every flow
            // completes.
            Observable.mergeArray(*arr)
                    .subscribeOnIo()
                    .subscribe(UploadCountConsumer(task),
                            ErrorForwardConsumer(emitter),
                            OrgUploadAction(task, parentId, emitter))
        } else {
            LogUtils.info(true, task.tag, "<doScanFileOperationFlowBySameParentId> " +
                    "no same parentId scanFile operation flow to upload, parentId = $parentId")
            // With nothing to upload, the source still emits true and completes so the caller's
            // chain goes on.
            emitter.onNext(true)
            emitter.onComplete()
        }
    }
}
