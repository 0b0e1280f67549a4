/*
 * Runnable that shows the merge screen's loading dialog when mOpt is 0 and cancels it for any
 * other value, doing nothing when the activity has no dialog.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.app.Dialog
import app.ui2.TipDialog

class MergeScanDialogTask(
    val activity: MergeScanFilesActivity,
    val mOpt: Int
) :
    Runnable {
    override fun run() {
        if (mOpt == 0) {
            val mLoadingDialog: TipDialog? =
                activity.loadingDialog
            if (mLoadingDialog != null) {
                mLoadingDialog.show()
            }
        } else {
            val mLoadingDialog: Dialog? =
                activity.loadingDialog
            if (mLoadingDialog != null) {
                mLoadingDialog.cancel()
            }
        }
    }
}
