/*
 * Routes a click from any view to one of many unrelated targets, chosen by the integer type fixed
 * at construction. Each constructor sets the pair of target and type once. onClick then casts
 * target to the class that type expects and runs that branch, so a type paired with the wrong
 * target throws a cast exception at click time. Branches range from forwarding the click to
 * another widget, to building and showing a rename dialog, to sending dialog messages and moving
 * through web views. Every branch returns once its work is done, and any type without its own
 * branch, such as 0 or 3, falls to the else case.
 */
package app.tasks

import android.text.TextUtils
import android.view.View
import android.os.Message
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.huantansheng.easyphotos.ui.EasyPhotosActivity
import com.torviria.core.utils.TorviRiaLog
import com.torviria.widget.toolbar.VToolbarCheckBox
import com.dorrador.bigbang.ocr.common.ui.views.CirclePercentView
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ui.adapter.FilterAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileListAdapter
import com.dorrador.bigbang.ocr.file.ui.controller.BottomEditController
import com.dorrador.bigbang.ocr.file.utils.FileActionHandler
import com.dorrador.bigbang.ocr.file.utils.ShareHandler
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog
import com.dorrador.bigbang.ocr.resource.R
import com.vivo.wallet.pay.plugin.ui.fragment.ClickDispatchListener
import app.task.TaskRunnable
import app.helpers.ScanFileHelper
import dialog.VDialogController
import app.dialog3.GuideSaveDialog
import app.donate.CloudTypeClickListener
import app.log2.Logger
import callback.UnaryCallback

// One listener class shared by many click targets; [type] selects what a click does.
class ActionClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick; set once by a constructor and never changed afterwards.
     */
    val type: Int
    /**
     * The object each branch casts and acts on; the class it must have depends on type.
     */
    val target: Any

    constructor(target: Any, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * A callback alone always gets type 12, the branch that blocks repeat clicks until the posted
     * reset runs.
     */
    constructor(callback: UnaryCallback) {
        this.type = 12
        this.target = callback
    }

    /**
     * Always gets type 5, whatever value i has.
     */
    constructor(s: FilterAdapter, i: Int) {
        this.type = 5
        this.target = s
    }

    override fun onClick(view: View) {
        when (this.type) {
            // Re-dispatches the click to the toolbar check box, so its own click handling runs as
            // if it had been tapped.
            2 -> {
                (this.target as VToolbarCheckBox).performClick()
                return
            }
            // Forwards to the percent view's own circle listener, passing the percent view rather
            // than the clicked view; with no listener set, the click does nothing.
            4 -> {
                val percentView = this.target as CirclePercentView
                val listener = percentView.onCircleClickListener
                if (listener != null) {
                    listener.onClick(percentView)
                    return
                }
                return
            }
            5 -> {
                (this.target as FilterAdapter).javaClass
                return
            }
            6 -> {
                // Both bottomBarActivity and dataSource must be non-null here, or the !! throws.
                val adapter = this.target as ScanFileListAdapter
                // Adds pages after the last one, e.g. index 9 for 10 items. An empty data source passes
                // -1.
                adapter.bottomBarActivity!!.checkMaxNumAndAddPhoto(adapter.dataSource!!.size2() - 1)
                return
            }
            // The runnable's payload must be a BottomEditController; the click selects its item 2.
            7 -> {
                ((this.target as TaskRunnable).payload as BottomEditController).onItemSelected(2)
                return
            }
            8 -> {
                // The cancel is reported before the dialog is dismissed.
                VCodeTracker.instance.reportPopupButton("dialog_rename_cancel", "", "", true)
                (this.target as FileActionHandler).dismissDialog()
                return
            }
            9 -> {
                // When isFastClick reports a fast click, no dialog is built or shown.
                if (ClickUtils2.isFastClick()) {
                    return
                }
                val shareHandler = this.target as ShareHandler
                // The message text depends on whether the share-folder dialog is showing: the zip
                // message when it is, the file message otherwise, including when that dialog is
                // null.
                val isShowing = shareHandler.shareFolderDialog != null && shareHandler.shareFolderDialog!!.isShowing
                val context = shareHandler.context
                val builder = FolderEditDialog.Builder(context)
                // The created dialog is stored on the handler before show is called, and show is
                // then called on that stored instance.
                shareHandler.folderEditDialog = builder.setTitle(context.getString(R.string.folder_rename_dialog_title))
                    .setMessage(context.getString(
                        if (isShowing) R.string.zip_file_rename_dialog_message else R.string.file_rename_dialog_message))
                    .setLeftButton(context.getString(R.string.cancel), ClickDispatchListener(shareHandler, 8))
                    .setRightButton(context.getString(R.string.conform), ClickDispatcher(shareHandler, builder, 23))
                    .create()
                // The edit field is prefilled only for a non-empty file name; a null or empty name
                // leaves it unset.
                if (!TextUtils.isEmpty(shareHandler.fileName)) {
                    builder.setEditInfo(shareHandler.fileName)
                }
                shareHandler.folderEditDialog!!.show()
                // Both reports are sent after show, using the handler's current share state as
                // parameters.
                VCodeTracker.instance.reportShareWithOptions("dialog_share_rename", shareHandler.statusCode, shareHandler.shareKind,
                    shareHandler.pictureCount, shareHandler.textType, shareHandler.resultType, "", "", "")
                VCodeTracker.instance.reportRenameSelf("dialog_share_rename", "share")
                return
            }
            11 -> {
                TorviRiaLog.logInfoTagged("VDialog/VController", "click button id:" + view.getId())
                val controller = this.target as VDialogController
                val positiveMessage = controller.positiveMessage
                val negativeMessage = controller.negativeMessage
                val neutralMessage = controller.neutralMessage
                var message: Message? = null
                // Only the message that matches the clicked button is copied with Message.obtain,
                // so the controller's stored message stays reusable for later clicks. A click on
                // any other view, or on a button with no message, sends nothing here.
                if (view === controller.positiveButton && positiveMessage != null) {
                    message = Message.obtain(positiveMessage)
                } else if (view === controller.negativeButton && negativeMessage != null) {
                    message = Message.obtain(negativeMessage)
                } else if (view === controller.neutralButton && neutralMessage != null) {
                    message = Message.obtain(neutralMessage)
                }
                message?.sendToTarget()
                // Message 1 goes to the controller's handler after every click, whichever button
                // was hit.
                controller.messageHandler.obtainMessage(1, null).sendToTarget()
                return
            }
            12 -> {
                // This is a global gate. It is cleared before the callback, and a reset
                // is queued on the view, so further clicks are ignored until the resetter runs.
                if (ScanFileHelper.enabled) {
                    ScanFileHelper.enabled = false
                    // The reset is queued before the callback runs, so the gate still reopens if
                    // the callback throws.
                    view.post { ScanFileHelper.enabled = true }
                    (target as UnaryCallback).invoke(view)
                }
                return
            }
            13 -> {
                val dialog = this.target as GuideSaveDialog
                // The dialog is dismissed before the click is forwarded to its parent fragment,
                // which must be non-null.
                dialog.dismiss()
                dialog.parentFragment!!.onClick(view)
                return
            }
            14 -> {
                val activity = this.target as EasyPhotosActivity
                // Opens this app's details page in the system settings (EasyPhotos' request code 14).
                activity.startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)), 14)
                return
            }
            15 -> {
                val clickListener = this.target as CloudTypeClickListener
                // A listener, if present, is told -1. The dialog is dismissed either way.
                val callback = clickListener.dialog.listener
                if (callback != null) {
                    callback.onTypeSelected(-1)
                }
                clickListener.dialog.dismiss()
                return
            }
            16 -> {
                (this.target as com.vivo.webviewsdk.ui.activity.BaseActivity).finish()
                return
            }
            17 -> {
                (this.target as com.vivo.webviewsdk.ui.activity.BaseFragmentActivity).finish()
                return
            }
            18 -> {
                Logger.log("BaseShareActivity", "share icon clicked")
                val activity = this.target as com.vivo.webviewsdk.ui.activity.BaseShareFragmentActivity
                activity.shareImage()
                activity.showShareDialog()
                return
            }
            19 -> {
                val activity = this.target as com.vivo.webviewsdk.ui.activity.BaseWebActivity
                val v5WebView = activity.v5WebView
                // Back uses the V5 view's history first, then the system view's. The activity finishes only when neither
                // can go back.
                if (v5WebView == null || !v5WebView.canGoBack()) {
                    val systemWebView = activity.systemWebView
                    // For example, with no V5 view and a system view on its first page, canGoBack
                    // is false and the activity finishes.
                    if (systemWebView == null || !systemWebView.canGoBack()) {
                        activity.finish()
                        return
                    } else {
                        systemWebView.goBack()
                        return
                    }
                } else {
                    v5WebView.goBack()
                    return
                }
            }
            20 -> {
                (this.target as com.vivo.webviewsdk.ui.activity.ToolBarWebActivity).loadWebView()
                return
            }
            21 -> {
                val activity = this.target as com.vivo.webviewsdk.ui.activity.WebActivity
                val v5WebView = activity.v5WebView
                if (v5WebView != null) {
                    // Only the first non-null web view is scrolled to the top.
                    v5WebView.scrollTo(0, 0)
                    return
                }
                // The system web view is scrolled only when there is no V5 view. With neither view
                // present, the click does nothing.
                val systemWebView = activity.systemWebView
                if (systemWebView != null) {
                    systemWebView.scrollTo(0, 0)
                    return
                }
                return
            }
            else -> {
                (this.target as com.vivo.webviewsdk.ui.widget.InvalidUrlErrorLayout).javaClass
                return
            }
        }
    }
}
