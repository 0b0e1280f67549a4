package dialogs

import android.view.View
import com.dorrador.bigbang.ocr.file.utils.ShareHandler
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog
import com.dorrador.bigbang.ocr.resource.R

/**
 * The pencil on the share dialog: opens the rename dialog with the share's current file name.
 * Confirm hands the trimmed name to shareCallBack when one is set, else stores it through
 * setFileName2 (statusCode "1"); cancel closes the dialog
 * (statusCode "0"). mode is the selector the call site passes; ShareHandler passes 9.
 */
class EditFileNameAction(val handler: ShareHandler, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = handler.context
        val builder = FolderEditDialog.Builder(context)
        builder.setTitle(context.getString(R.string.folder_rename_dialog_title))
            .setMessage(context.getString(R.string.file_rename_dialog_message))
            .setLeftButton(context.getString(R.string.cancel)) {
                handler.statusCode = "0"
                handler.dismissFolderEditDialog()
            }
            .setRightButton(context.getString(R.string.conform)) {
                handler.statusCode = "1"
                val name = builder.getEditView()?.text?.toString()?.trim() ?: ""
                val callback = handler.shareCallBack
                if (callback != null) {
                    callback.onResult(name)
                } else {
                    handler.setFileName2(name)
                }
            }
        handler.folderEditDialog = builder.create()
        val fileName = handler.fileName
        if (!fileName.isNullOrEmpty()) {
            builder.setEditInfo(fileName)
        }
        handler.folderEditDialog?.show()
    }
}
