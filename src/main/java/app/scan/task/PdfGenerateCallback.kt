/*
 * Links PDF generation to OcrRecognizePresenter's view. The view is hidden on start and shown
 * again on error, along with a toast quoting the error. On success it is shown and receives the
 * PDF path and the scan files. Each callback needs an attached view, because view!! throws
 * otherwise.
 */
package app.scan.task

import android.widget.Toast
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.file.share.task.PdfListener
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile

class PdfGenerateCallback(
    val presenter: OcrRecognizePresenter,
    val scanFiles: List<ScanFile>
) : PdfListener {

    override fun onStart() {
        presenter.view!!.hide()
    }

    override fun onError(error: String) {
        ToastUtils.showToast(FileUtils.getFormattedString(R.string.pdf_generate_fail, error), Toast.LENGTH_SHORT)
        presenter.view!!.show()
    }

    override fun onSuccess(pdfPath: String) {
        presenter.view!!.show()
        presenter.view!!.onFilesLoaded(pdfPath, scanFiles)
    }

    override fun onPageProgress(current: Int, sub: Int) {
    }
}
