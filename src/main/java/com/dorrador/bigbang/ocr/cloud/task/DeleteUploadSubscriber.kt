package com.dorrador.bigbang.ocr.cloud.task

import android.text.TextUtils
import com.dorrador.bigbang.ocr.common.utils.applySchedulers
import app.common2.CommonUtils2
import com.dorrador.bigbang.ocr.cloud.bean.FileBean
import com.dorrador.bigbang.ocr.cloud.bean.ResultBean
import com.dorrador.bigbang.ocr.cloud.network.FileSyncSubscriber
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits exactly one Boolean, then completes, for each operation flow; a done delete leaves the
 * queue. A file the server refuses gives false; a refused folder or a failed call is an error.
 */
class DeleteUploadSubscriber(
    private val owner: DeleteDataUpTask,
    private val flow: OperationFlow,
    private val mode: Int,
) : ObservableOnSubscribe<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val result = emitter as ObservableEmitter<Boolean>
        if (mode != 0) {
            // The version sent is the stored folder version plus one. With no stored value or no
            // dao it counts from 0, so 3 becomes 4 and none becomes 1.
            val localVersion = owner.operationDao?.queryFolderVersion(flow.fid) ?: 0
            val fileBean: FileBean = CommonUtils2.toFileBean(flow)
            fileBean.version = localVersion + 1
            fileBean.apply {
                val pid = fileBean.pid
                // "0" is the root level; "-10086" marks the private folder itself
                fileBean.private_folder =
                    if (TextUtils.isEmpty(pid) || "0" == pid) false else if ("-10086" == pid) true else owner.operationDao?.queryFolderLocalStatus(pid) == 1
            }
            flow.pid
            flow.title
            // Flow type -1 uses FileSyncSubscriber mode 1; every other type uses mode 0.
            val delCloudFolder = if (flow.type == -1) {
                Observable.create(FileSyncSubscriber(fileBean, 1))
            } else {
                Observable.create(FileSyncSubscriber(fileBean, 0))
            }
            // The callbacks drop the delete operation once the server has it, so DataUpTask does
            // not send it again.
            (delCloudFolder as Observable<RspMsg<ResultBean>>).applySchedulers().subscribe(
                UploadDeleteFolderSuccessCallback(owner, flow, result),
                UploadDeleteFolderErrorCallback(owner, flow, result),
            )
            return
        }
        // The mode 0 path reads its version from the scan file record, not the folder record.
        val localVersion = owner.operationDao?.queryScanFileVersion(flow.fid) ?: 0
        val fileBean: FileBean = CommonUtils2.toFileBean(flow)
        fileBean.version = localVersion + 1
        (Observable.create(FileSyncSubscriber(fileBean, 4)) as Observable<RspMsg<ResultBean>>).applySchedulers()
            .subscribe(
                UploadDeleteScanFileSuccessCallback(owner, flow, result),
                UploadDeleteScanFileErrorCallback(owner, flow, result),
            )
        return
    }
}
