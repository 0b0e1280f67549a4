package com.dorrador.bigbang.ocr.file.ui.presenter

import android.graphics.Bitmap
import app.common2.AppUtils2 as FilePaths
import app.util.NavBarManager
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.protocol.OralCorrectionRequest

/**
 * Submits one page for oral correction (CorrectionActivity's check). The page's temp photo is sent
 * as JPEG, scaled so its longer side is at most 2560; the answer reaches the presenter's view
 * through NavBarManager, whose items is the bitmap sent and extra the page's original bitmap.
 */
class OralCheckRunnable(private val presenter: OralCheckPresenter, private val file: ScanFile) : Runnable {
    override fun run() {
        presenter.startTimeMillis = System.currentTimeMillis()
        val origin = BitmapUtils.decodeBitmapFile(FilePaths.getTempPhotoPath(file))
        if (origin == null || origin.isRecycled) {
            presenter.reportOralCheckError("decode bitmap fail", file.imageId, false)
            return
        }
        val longer = Math.max(origin.width, origin.height)
        val sent = if (longer > 2560) {
            Bitmap.createScaledBitmap(origin, origin.width * 2560 / longer, origin.height * 2560 / longer, true)
        } else {
            origin.copy(origin.config ?: Bitmap.Config.ARGB_8888, false)
        }
        val bytes = arrayListOf<ByteArray?>(BitmapUtils.toJpegBytes(sent, 80))
        presenter.baseTimeMillis = System.currentTimeMillis()
        BusinessFileManager.ocrManager().submitOralCorrection(
            OralCorrectionRequest(), ToastUtils.randomUuid(), null, bytes,
            NavBarManager(presenter, sent, origin, file, 0)
        )
    }
}
