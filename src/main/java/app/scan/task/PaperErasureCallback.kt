/*
 * Turns paper-erasure responses into three things through PaperErasurePresenter: an update of the
 * matching ScanFile, a view callback and a report. A response that reaches onSuccess is still
 * judged by paperErasureBean.code, where 0 means success and anything else means failure. onError3
 * only reports a failure, using paperErasureBean.msg as the message; it neither marks a file nor
 * calls the view.
 */
package app.scan.task

import app.network.task.ErasureNetClient
import app.scan.callback.ScanFileCallback
import com.dorrador.bigbang.ocr.common.base.bean.PaperErasureBean

// ============================================================
// 试卷擦除回调接口
// ============================================================
class PaperErasureCallback(val presenter: PaperErasurePresenter) : ErasureNetClient.ErasureListener {
    override fun onError3(
        requestId: Int,
        imageId: String,
        paperErasureBean: PaperErasureBean,
        startTime: Long,
        endTime: Long,
        errorMsg: String
    ) {
        presenter.reportEraseResult(
            startTime,
            endTime,
            paperErasureBean,
            false,
            paperErasureBean.msg,
            1,
            imageId
        )
    }

    override fun onSuccess(
        requestId: Int,
        imageId: String,
        paperErasureBean: PaperErasureBean,
        startTime: Long,
        endTime: Long
    ) {
        val callback: ScanFileCallback? = presenter.view
        // The file is looked up by imageId among the view's scan files; when there is no view,
        // null is passed as the list.
        val targetFile = presenter.findByImageId(
            callback?.getScanFiles(),
            imageId
        )
        if (0 == paperErasureBean.code) {
            // The file is marked (request 1 on success, or request -1 with the bean's message on
            // failure) before onSaveImage is called, so the view sees the new state.
            if (null != targetFile) {
                targetFile.request = 1
            }
            presenter.view?.onSaveImage(requestId, imageId, paperErasureBean, false, true)
            presenter.reportEraseResult(startTime, endTime, paperErasureBean, true, "", 1, imageId)
        } else {
            if (null != targetFile) {
                targetFile.errorMsg = paperErasureBean.msg
                targetFile.request = -1
            }
            presenter.view?.onSaveImage(requestId, imageId, paperErasureBean, false, false)
            presenter.reportEraseResult(
                startTime,
                endTime,
                paperErasureBean,
                false,
                paperErasureBean.msg,
                1,
                imageId
            )
        }
    }
}
