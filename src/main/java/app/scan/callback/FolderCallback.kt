/*
 * Extends DialogView with a single notification that carries the chosen Folder.
 */
package app.scan.callback

import mvp.view.DialogView
import com.dorrador.bigbang.ocr.file.bean.Folder

interface FolderCallback : DialogView {
    fun onFolderSelected(folder: Folder)
}
