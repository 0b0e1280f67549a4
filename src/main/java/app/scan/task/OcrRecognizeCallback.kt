/*
 * Passes the result of a correction request for one scan file to OcrRecognizePresenter's view.
 * Both paths stamp presenter.lastActiveTime first, so reportRecognizeResult measures up to that
 * moment. Both paths recycle the two bitmaps last, after the view has been called.
 */
package app.scan.task

import android.graphics.Bitmap
import app.file.store.OralCorrectionCallback
import com.dorrador.bigbang.ocr.file.bean.CorrectionBean
import com.dorrador.bigbang.ocr.file.bean.ScanFile

class OcrRecognizeCallback(
    val presenter: OcrRecognizePresenter,
    val originalBitmap: Bitmap,
    val croppedBitmap: Bitmap,
    val scanFile: ScanFile
) : OralCorrectionCallback {

    override fun onSuccess(correctionBean: CorrectionBean) {
        presenter.lastActiveTime = System.currentTimeMillis()
        // Width and height of originalBitmap go to bitmapWidth/bitmapHeight, and those of
        // croppedBitmap go to originBmpWidth/originBmpHeight.
        correctionBean.bitmapWidth = originalBitmap.width
        correctionBean.bitmapHeight = originalBitmap.height
        correctionBean.originBmpWidth = croppedBitmap.width
        correctionBean.originBmpHeight = croppedBitmap.height

        presenter.view?.onCorrectionApplied(correctionBean)
        croppedBitmap.recycle()
        originalBitmap.recycle()
    }

    override fun onFailure(errorCode: Int, content: String) {
        presenter.lastActiveTime = System.currentTimeMillis()
        // errorCode 0 is reported as a success with an empty message, and any other code as a
        // failure carrying content; the view gets the code either way.
        if (0 == errorCode) {
            presenter.reportRecognizeResult(
                true,
                "",
                1,
                scanFile.imageId
            )
        } else {
            presenter.reportRecognizeResult(false, content, 1, scanFile.imageId)
        }
        presenter.view?.onPageUpdated(errorCode, content)
        croppedBitmap.recycle()
        originalBitmap.recycle()
    }
}
