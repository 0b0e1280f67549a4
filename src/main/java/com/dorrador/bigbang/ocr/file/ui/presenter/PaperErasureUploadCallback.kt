/*
 * Receives erasure upload outcomes for a PaperErasurePresenter. It marks the matching ScanFile in
 * the activity's imageList as succeeded (request 1) or failed (request -1), tells the activity,
 * and reports timing and outcome through reportErasureResult. onError only reports.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter

import com.dorrador.bigbang.ocr.common.base.bean.PaperErasureBean
import com.dorrador.bigbang.ocr.common.net.uploader.ErasureListener
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity

class PaperErasureUploadCallback(val presenter: PaperErasurePresenter) : ErasureListener {
    override fun onError(imageId: String, bean: PaperErasureBean, startTime: Long, endTime: Long, errorMsg: String) {
        PaperErasurePresenter.reportErasureResult(startTime, endTime, bean, false, bean.getMsg(), imageId)
    }

    override fun onResult(resultCode: Int, imageId: String, paperErasureBean: PaperErasureBean, startTime: Long, endTime: Long) {
        // With the view detached the list is null; scanFile can then be null, the activity is not
        // notified, and the result is still reported.
        val scanFile = PaperErasurePresenter.findFileByImageId(imageId, presenter.view?.let {
            (it as PaperErasureActivity).imageList
        })
        // Code 0 means success; every other code is treated as failure and its message is kept on
        // the file for display.
        if (paperErasureBean.getCode() == 0) {
            scanFile?.request = 1;
            presenter.view?.let {
                (it as PaperErasureActivity).onPaperErasureResponse(imageId, true);
            }
            PaperErasurePresenter.reportErasureResult(startTime, endTime, paperErasureBean, true, "", imageId)
        } else {
            scanFile?.errorMsg = paperErasureBean.msg
            scanFile?.request = -1;
            presenter.view?.let {
                (it as PaperErasureActivity).onPaperErasureResponse(imageId, false)
            }
            PaperErasurePresenter.reportErasureResult(startTime, endTime, paperErasureBean, false, paperErasureBean.msg, imageId)
        }
    }
}
