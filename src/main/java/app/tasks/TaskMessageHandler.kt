/*
 * A Handler whose behavior is picked by mode, acting on whatever object ref weakly points to.
 * Depending on mode, that target is an edit dialog, a search screen, a split-file screen, a
 * scanner presenter, a dialog, a dialog window controller or an input dialog. The weak reference
 * does not keep its target alive, and most branches do nothing once get returns null. The mode
 * constructor leaves ref null, so ref must be set before the first message in every mode except 2,
 * where a null ref is skipped.
 */
package app.tasks

import app.app.tasks.SwitchRunnable
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.torviria.core.utils.TorviRiaLog
import com.dorrador.bigbang.ocr.file.ui.activity.SearchActivity
import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileActivity
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanFilePresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.SearchHistoryPresenter
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter
import app.scan.task2.PointUpdateTask
import com.dorrador.doc.jni.DocPoint
import dialog.DialogWindowController
import app.dialog3.InputDialog
import handler.MainHandler
import java.lang.ref.WeakReference

class TaskMessageHandler : Handler {
    /**
     * Picks the branch in handleMessage; the dialog constructor sets it to 4.
     */
    val mode: Int
    @JvmField
    var ref: WeakReference<*>? = null

    /** ref under the names the screens and dialogs set it by. */
    var activityRef: WeakReference<*>?
        get() = ref
        set(value) {
            ref = value
        }
    var builderRef: WeakReference<*>?
        get() = ref
        set(value) {
            ref = value
        }

    /**
     * Leaves ref null; callers must set it through ref, activityRef or builderRef.
     */
    constructor(mode: Int) {
        this.mode = mode
    }

    constructor(dialog: Dialog) {
        mode = 4
        ref = WeakReference(dialog)
    }

    override fun handleMessage(message: Message) {
        when (mode) {
            0 -> {
                super.handleMessage(message)
                // For what 1, focuses the input and opens the soft keyboard, then removes any
                // pending 1s so duplicates queued in the meantime do nothing.
                val editInfoDialog = ref!!.get() as RenameTextWatcher?
                if (editInfoDialog != null && message.what == 1) {
                    val inputView = editInfoDialog.inputView
                    if (inputView != null) {
                        inputView.requestFocus()
                    }
                    val inputMethodManager = editInfoDialog.inputMethodManager
                    inputMethodManager?.showSoftInput(inputView, 0)
                    removeMessages(1)
                }
                return
            }
            1 -> {
                val searchActivity = ref!!.get() as SearchActivity?
                if (searchActivity != null) {
                    val what = message.what
                    if (what == 1) {
                        // The search runs only if the message's text still equals the current
                        // keyword, so text posted for an older keyword is dropped. For example,
                        // posting "ab" and then typing "abc" turns the "ab" message into a no-op.
                        if (message.obj.toString() == searchActivity.keyword) {
                            // An empty keyword clears the folder list and the search keyword and
                            // hides the count, instead of searching.
                            if (TextUtils.isEmpty(message.obj as CharSequence?)) {
                                val folderAdapter = searchActivity.folderAdapter
                                folderAdapter.folders = ArrayList<Any?>()
                                folderAdapter.searchKeyword = ""
                                folderAdapter.notifyDataSetChanged()
                                searchActivity.searchCountView.visibility = View.GONE
                            } else {
                                (searchActivity.presenter as SearchHistoryPresenter)
                                    .search(searchActivity.keyword)
                            }
                        }
                    } else if (what == 2) {
                        val searchEdit = searchActivity.searchEdit
                        searchEdit?.requestFocus()
                        val inputMethodManager2 = searchActivity.inputMethodManager
                        inputMethodManager2?.showSoftInput(searchActivity.searchEdit, 0)
                        removeMessages(2)
                    }
                }
                return
            }
            2 -> {
                println("reference=" + (ref?.get() as Context?))
                val splitScanFileActivity = ref?.get() as Context? as SplitScanFileActivity?
                if (splitScanFileActivity != null) {
                    val what2 = message.what
                    if (what2 == 1) {
                        val str = message.obj.toString()
                        // The same staleness check, made against fileId; a matching empty id
                        // reloads the files instead.
                        if (str == splitScanFileActivity.fileId) {
                            if (TextUtils.isEmpty(str)) {
                                splitScanFileActivity.reloadFiles()
                            } else {
                                val scanFilePresenter = splitScanFileActivity
                                    .presenter as ScanFilePresenter?
                                if (scanFilePresenter != null) {
                                    val fileId = splitScanFileActivity.fileId
                                    val scanFiles = splitScanFileActivity.scanFiles
                                    // scanFiles and its first item must be non-null; the parent id
                                    // is taken from the first file.
                                    val parentFileId = scanFiles!![0]!!.parentFileId
                                    if (!TextUtils.isEmpty(fileId)) {
                                        // The runnable is stored on the presenter before it is
                                        // posted to the main handler, with code 21.
                                        scanFilePresenter.imageProcessor = SwitchRunnable(scanFilePresenter, fileId, 21, parentFileId)
                                        MainHandler.get().post(scanFilePresenter.imageProcessor!!)
                                    }
                                }
                            }
                        }
                    } else if (what2 == 2) {
                        val searchEdit2 = splitScanFileActivity.searchEdit
                        searchEdit2?.requestFocus()
                        val inputMethodManager3 = splitScanFileActivity.inputMethodManager
                        inputMethodManager3?.showSoftInput(splitScanFileActivity.searchEdit, 0)
                        removeMessages(2)
                    }
                }
                return
            }
            3 -> {
                val scannerPresenter = ref!!.get() as ScannerPresenter?
                if (scannerPresenter != null && message.what == 0) {
                    val executorService = scannerPresenter.singleExecutor
                    if (executorService != null && !executorService.isShutdown) {
                        // message.obj must be an Array<DocPoint>; the cast is unchecked.
                        val docPoints = message.obj as Array<DocPoint>
                        scannerPresenter.singleExecutor.execute(PointUpdateTask(scannerPresenter, docPoints))
                    }
                }
                return
            }
            4 -> {
                message?.let {
                    TorviRiaLog.logInfoTagged("VDialog/VController", "handleMessage msg = " + it.what)
                    when (it.what) {
                        // What 1 dismisses the dialog if it is still reachable.
                        1 -> {
                            val dialogInterface = ref!!.get() as DialogInterface?
                            dialogInterface?.dismiss()
                        }
                        -1, -2, -3 -> {
                            (it.obj as DialogInterface.OnClickListener)
                                .onClick(ref!!.get() as DialogInterface?, it.what)
                        }
                    }
                }
                return
            }
            5 -> {
                val dialogWindowController = ref!!.get() as DialogWindowController?
                if (dialogWindowController != null) {
                    // arg1 is the new window y, applied only when layout params exist and the
                    // controller allows position changes. For example, arg1 = 120 moves the window
                    // to y 120.
                    val i = message.arg1
                    val layoutParams = dialogWindowController.layoutParams
                    if (layoutParams != null && dialogWindowController.positionAdjustable) {
                        layoutParams.y = i
                        dialogWindowController.window.setAttributes(layoutParams)
                    }
                    super.handleMessage(message)
                }
                return
            }
            else -> {
                // Runs the same focus-and-keyboard sequence as mode 0, here for an InputDialog.
                super.handleMessage(message)
                val inputDialog = ref!!.get() as InputDialog?
                if (inputDialog != null && message.what == 1) {
                    val inputEdit = inputDialog.inputEdit
                    if (inputEdit != null) {
                        inputEdit.requestFocus()
                    }
                    val inputManager = inputDialog.inputManager
                    inputManager?.showSoftInput(inputEdit, 0)
                    removeMessages(1)
                }
                return
            }
        }
    }
}
