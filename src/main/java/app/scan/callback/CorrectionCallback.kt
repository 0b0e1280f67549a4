/*
 * Extends DialogView with four notifications: a refresh, a folder's loaded files (the list may be
 * null), an applied correction, and a page update by position.
 */
package app.scan.callback

import mvp.view.DialogView
import com.dorrador.bigbang.ocr.file.bean.CorrectionBean
import com.dorrador.bigbang.ocr.file.bean.ScanFile

interface CorrectionCallback : DialogView {
    fun onRefresh()
    fun onFilesLoaded(folderId: String, files: List<ScanFile>?)
    fun onCorrectionApplied(bean: CorrectionBean)
    fun onPageUpdated(pos: Int, pageId: String)
}
