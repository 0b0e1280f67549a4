/*
 * Extends DialogView for the scanned-file screen: list refresh, position and name changes, an
 * empty-list signal, queries for crop state and the mutable file list, setting the current folder,
 * and saving an image.
 */
package app.scan.callback

import mvp.view.DialogView
import com.dorrador.bigbang.ocr.common.base.bean.PaperErasureBean
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile

interface ScanFileCallback : DialogView {
    fun onRefreshList()
    fun onPositionChanged(pos: Int)
    fun onListEmpty()
    fun isCropping(): Boolean
    fun getScanFiles(): MutableList<ScanFile>?
    fun setCurrentFolder(f: Folder?)
    fun onNameChanged(key: String)
    fun onSaveImage(pos: Int, docId: String, paper: PaperErasureBean?, saveMode: Boolean, needConfirm: Boolean)
}
