/*
 * Handles the cancel button of the folder-name dialog. It forwards the click to PluginAgent,
 * reports a "dialog_mkdir_cancel" button event, and then has the builder close the dialog.
 */
package app.file.ui.listener

import android.view.View
import app.report.EventReporter
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent

// Cancels the new folder dialog
class FolderEditCancelClickListener(val builder: FolderEditDialog.Builder) : View.OnClickListener {
    override fun onClick(v: View?) {
        PluginAgent.onClick(v)
        EventReporter.getInstance().reportBtnDefault("dialog_mkdir_cancel")
        builder.cancelDialog()
    }
}
