/*
 * Error handler for a scan-file info upload. It maps the throwable with task.toMyThrowable, fails
 * the emitter and then reports a failed result for the file. The elapsed time is measured from
 * startTime, a shared Ref.LongRef, so it reflects the start value as set when the error arrives.
 */
package app.cloud.sync2

import com.dorrador.bigbang.ocr.cloud.task.CloudSyncTask
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class ScanInfoErrorConsumer(
        private val task: DataUpTask,
        private val operationFlow: OperationFlow,
        private val emitter: ObservableEmitter<Any>,
        private val scanFile: ScanFile,
        private val startTime: Ref.LongRef
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        LogUtils.error(true, task.tag, "<uploadScanFileInfo> error, fid = ${operationFlow.fid}")
        val realE = task.toMyThrowable(throwable)
        // The emitter is failed first; the report still runs afterwards with the same converted
        // error as RspMsg.
        emitter.onError(realE)
        val rspMsg = CloudSyncTask.toRspMsg(realE)
        task.reportScanFileResult(scanFile.fileId,
                System.currentTimeMillis() - startTime.element, false, false, rspMsg)
    }
}
