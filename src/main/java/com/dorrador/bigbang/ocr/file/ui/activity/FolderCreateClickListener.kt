/*
 * Confirms the create-folder dialog on the split scan file screen. It rejects a typed name that
 * has invalid characters or is already taken, then posts a PresenterTaskRunnable2 built from
 * scanFiles, the current folder, the name and isCopy. A rejected name returns early with a toast
 * and leaves the dialog open. Otherwise the dialog is cancelled, even when no presenter or no
 * files were present.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import app.fileview.MoveView
import handler.MainHandler
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.ui.presenter.PresenterTaskRunnable2
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanFilePresenter
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog
import com.dorrador.bigbang.ocr.resource.R

class FolderCreateClickListener(
    private val dialog: FolderEditDialog.Builder,
    private val activity: SplitScanFileActivity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_mkdir_define")
        val r = dialog
        // Surrounding blanks are trimmed before the checks, so "  Notes " is checked and passed on
        // as "Notes".
        val name = r.editView.text.toString().trim().toString()

        if (ScanFileUtils.hasInvalidChars(name)) {
            ToastUtils.showToastFormat(0, activity.getString(R.string.special_char))
            return
        }

        // The duplicate check runs against pendingFiles plus the current folder converted to a
        // ScanFolderFile; both are asserted non-null.
        val list = ArrayList<ScanFolderFile>()
        list.addAll(activity.pendingFiles!!)
        val folder = activity.folder
        val file = ScanFileUtils.toScanFolderFile(folder!!)
        list.add(file)

        if (ScanFileUtils.hasFolderNamed(name, list)) {
            ToastUtils.showToastFormat(0, activity.getString(R.string.folder_name_already_exists))
            return
        }

        val presenter = activity.presenter as ScanFilePresenter?
        if (presenter != null) {
            val targetFolder = activity.folder!!
            val scanFiles = activity.scanFiles
            val isCopy = activity.isCopy
            if (scanFiles != null) {
                (presenter.view as MoveView?)?.showLoading()
                presenter.pendingFolderTask = PresenterTaskRunnable2(scanFiles, targetFolder, presenter, name, isCopy, 0)
                MainHandler.getHandler().post(presenter.pendingFolderTask!!)
            }
        }
        r.cancelDialog()
    }
}
