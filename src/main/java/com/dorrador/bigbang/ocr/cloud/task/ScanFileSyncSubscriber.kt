/*
 * Builds one cloud sync step, picked by action. With 0 it queries pending operation flows under a
 * parent folder and uploads each new one in parallel through OperationUploader. When the batch
 * completes it hands off to SameParentSyncAction, which subscribes a new instance. The chain stops
 * when a batch yields no new flows, and fails if a flow repeats. Any other action marks one
 * ScanFile synced and, once its parent has no remaining status-32 flows, marks that folder synced
 * too.
 */
package com.dorrador.bigbang.ocr.cloud.task

import app.log2.Logger
import com.dorrador.bigbang.ocr.common.utils.applySchedulers
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import java.io.Serializable

// action 0: envia os fluxos de operação de uma pasta pai (DataUpTask);
// demais valores: conclui a sincronização de um ScanFile (DataToDoTask)
class ScanFileSyncSubscriber(private val outer: CloudSyncTask, private val param: Serializable, private val action: Int) :
    io.reactivex.ObservableOnSubscribe<Any> {
    override fun subscribe(e: ObservableEmitter<Any>) {
        when (action) {
            0 -> {
                val task = outer as DataUpTask
                val parentId = param as String
                val sources = ArrayList<Observable<Any>>()
                val dao = task.operationDao
                // Prioriza as operações "add"; se não houver nenhuma, busca as demais
                val addFlows = dao?.queryLimitUserScanFileOperationByNotStatusAndParentId(task.uid, parentId, 32, 20, "add")
                // The unfiltered query runs only when the "add" query returns an empty list. A
                // null result, which happens when operationDao is null, leaves flows null, so
                // nothing is queued and the stream ends with TRUE.
                val flows = if (addFlows != null && addFlows.isEmpty()) {
                    dao?.queryLimitUserScanFileOperationByNotStatusAndParentId(task.uid, parentId, 32, 20)
                } else {
                    addFlows
                }
                flows?.size
                // runningFlowIds holds every flow this task has started across batches. If a flow
                // is already in it, or the set is null, the previous query returned work that was
                // not cleared, so the flow is marked as repeated instead of being uploaded again.
                var repeated = false
                if (flows != null) {
                    for (flow: OperationFlow in flows) {
                        val processedIds = task.runningFlowIds
                        if (processedIds != null && !processedIds.contains(flow.id)) {
                            task.runningFlowIds?.add(flow.id)
                            val observable = Observable.create(OperationUploader(task, flow, 1))
                            // Each upload subscribes on the executor returned by
                            // ThreadUtils.getExecutor(-4), so the merged uploads run at the same
                            // time rather than one after another.
                            sources.add(observable.subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-4))))
                            continue
                        }
                        // Fluxo já processado (ou lista ausente): a consulta anterior falhou
                        repeated = true
                    }
                }
                // A repeat takes precedence and stops the chain with an error. Otherwise the
                // merged uploads run and this emitter is passed on, so the next batch finishes the
                // same stream.
                if (repeated) {
                    e.onError(MyThrowable(2147483646, ""))
                    Logger.logInfo(
                        task.tag,
                        "<doScanFileOperationFlowBySameParentId> scanFile operation flow is repeat, the query was executed last time with an error, stop sync"
                    )
                } else if (sources.isNotEmpty()) {
                    (Observable.mergeArray(*sources.toTypedArray())).applySchedulers()
                        .subscribe(
                            io.reactivex.functions.Consumer<Any> { },
                            io.reactivex.functions.Consumer<Throwable> { throwable ->
                                e.onError(throwable)
                            },
                            SameParentSyncAction(task, parentId, e)
                        )
                } else {
                    // No new flows to upload, so the batch chain ends successfully here.
                    e.onNext(java.lang.Boolean.TRUE)
                    e.onComplete()
                }
            }

            else -> {
                val task = outer as DataToDoTask
                val file = param as ScanFile
                file.fileId
                // The status is set on the object as well as in the database, so the caller's
                // ScanFile matches the stored row.
                file.syncStatus = 2
                val dao = task.operationRepo
                val updated = dao?.updateScanFileSyncStatus(file.fileId, 2)
                // A null result, which happens only when operationRepo is null, still reports
                // success. A zero row count does not report it.
                if (updated == null || updated != 0) {
                    task.netCallback?.onTaskScanFileSyncSuccess(file.parentFileId, file.fileId)
                }
                file.fileId
                val pendingCount = dao?.querySpecificScanFileOperationFlowCountByStatus(file.parentFileId, 32)
                // The folder step runs only when the count is exactly 0. A null count skips it.
                if (pendingCount != null && pendingCount == 0) {
                    val parentFileId = file.parentFileId
                    if (dao != null && dao.querySyncCompleteByFolderId(parentFileId) == 0) {
                        val folder: Folder = dao.queryFolderById(parentFileId)
                        // For example, with 0 pending flows and querySyncCompleteByFolderId
                        // returning 0, the folder gets 4 through the OR update. If at least one
                        // row changes, the callback receives the folder's name.
                        val updatedFolders = dao.updateFolderSyncStatusWithOrOperation(parentFileId, 4)
                        folder.name
                        if (updatedFolders != 0) {
                            task.netCallback?.onTaskFolderSyncSuccess(parentFileId, folder.name)
                        }
                    }
                }
                // TRUE is emitted whether or not either database update changed any rows.
                e.onNext(java.lang.Boolean.TRUE)
                e.onComplete()
            }
        }
    }
}
