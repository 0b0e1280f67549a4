/*
 * Handles the confirm button of the folder-name dialog on the split-file screen. The trimmed name
 * is rejected, with a toast, if it has illegal characters or matches an existing folder or the
 * current folder. Otherwise a FolderCreateTask is built from the activity's selected files, its
 * folder and its split-to-copy flag. The task is posted to the heavy-work thread and the dialog is
 * closed.
 */
package app.file.ui.listener

import android.view.View
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.file.share.task.FolderListUtils
import app.report.EventReporter
import app.scan.callback.ScanFolderCallback
import app.scan.task.FolderCreateTask
import app.thread.HeavyworkThreadHolder
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileActivity
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent

class FolderEditConfirmClickListener(
    val builder: FolderEditDialog.Builder,
    val activity: SplitScanFileActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PluginAgent.onClick(v)
        EventReporter.getInstance().reportBtnDefault("dialog_mkdir_define")
        // The dialog's edit view must already exist, or this line throws. Surrounding whitespace
        // is removed before any check.
        val folderName = builder.editView!!.text.toString().trim()
        if (FolderListUtils.hasIllegalChars(folderName)) {
            // On either validation failure the method returns early, so the dialog stays open for
            // another try.
            ToastUtils.showText(activity.getString(R.string.special_char), 0)
            return
        }
        // The name is compared against the sibling folders plus the current folder itself. This
        // stops a new folder from taking either name.
        val dirList = ArrayList<ScanFolderFile>()
        dirList.addAll(activity.folderFiles!!)
        dirList.add(FolderListUtils.toFolderFile(activity.folder!!))
        if (FolderListUtils.hasDocumentNamed(folderName, dirList)) {
            ToastUtils.showText(activity.getString(R.string.folder_name_already_exists), 0)
            return
        }
        val presenter = activity.presenter
        if (presenter != null) {
            val folder = activity.folder!!
            val selectedFiles = activity.selectedFiles
            val splitToCopy = activity.splitToCopy
            // If there is no presenter or no selection, no task is created, but the dialog still
            // closes below.
            if (selectedFiles != null) {
                val view = presenter.view as ScanFolderCallback?
                view?.hide()
                // The task is stored on the presenter before it is posted, so the presenter keeps
                // a reference to the work it has queued.
                presenter.pendingFileRunnable = FolderCreateTask(selectedFiles, folder, presenter, folderName, splitToCopy)
                HeavyworkThreadHolder.getHandler().post(presenter.pendingFileRunnable!!)
            }
        }
        builder.cancelDialog()
    }
}
