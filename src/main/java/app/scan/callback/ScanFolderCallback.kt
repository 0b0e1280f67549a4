/*
 * Extends DialogView with notifications sent after checked folder files are deleted or moved, and
 * after a folder is moved.
 */
package app.scan.callback

import mvp.view.DialogView
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile

interface ScanFolderCallback : DialogView {
    fun onFilesDeleted(checked: List<ScanFolderFile>)
    fun onFilesMoved(checked: List<ScanFolderFile>)
    fun onFolderMoved(folder: Folder)
}
