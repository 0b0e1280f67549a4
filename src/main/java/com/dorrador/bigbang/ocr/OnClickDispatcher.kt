/*
 * Implements one View.OnClickListener whose kind picks the screen action, casting target and
 * payload to the types that kind expects. Most kinds either navigate through Router or store a
 * task on a presenter field and post it to MainHandler, so the work runs on a later main-loop pass
 * rather than inside the click. The first secondary constructor always passes kind 3, whatever
 * kind it is given. The second swaps argument order, putting the folder in target and the adapter
 * in payload. A cast that does not match its kind throws ClassCastException on click.
 */
package com.dorrador.bigbang.ocr

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.bridge.BottomSheetDialog2
import app.tasks.DialogUtils
import handler.MainHandler
import ui.callback.ViewActionListener
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.ui.activity.CompleteActionClickListener
import com.dorrador.bigbang.ocr.file.ui.activity.FilePickResultCallback
import com.dorrador.bigbang.ocr.file.ui.activity.SplitScanFileActivity
import com.dorrador.bigbang.ocr.file.ui.adapter.FileChooseAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.FolderAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.SortAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.SplitScanFileAdapter
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment
import com.dorrador.bigbang.ocr.file.ui.presenter.PresenterState
import com.dorrador.bigbang.ocr.file.ui.presenter.FileChooseTask
import com.dorrador.bigbang.ocr.file.ui.presenter.FolderDeleteTask
import com.dorrador.bigbang.ocr.file.ui.presenter.PresenterTaskRunnable
import com.dorrador.bigbang.ocr.file.ui.presenter.SearchHistoryPresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskRunnable
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import java.io.File

// Click listener shared by several screens; [kind] selects the behaviour.
// kinds: 0=MainActivity cloud sync / recycle bin, 1=FileChooseAdapter item click,
//        2=FolderAdapter item click in search, 3=SortAdapter delete click,
//        4=SplitScanFileAdapter item click, 5=FolderClassifyFragment click,
//        6=task runnable post, other=forward click and cancel the dialog.
class OnClickDispatcher(
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : View.OnClickListener {

    // SortAdapter: asks for confirmation before deleting a page
    // kind 3
    constructor(target: SortAdapter, payload: ScanFile, kind: Int) : this(target as Any?, payload, 3)

    // SplitScanFileAdapter: selects or deselects the target folder
    // kind 4
    constructor(payload: SplitScanFileAdapter, target: ScanFolderFile) : this(target, payload, 4)

    override fun onClick(view: View) {
        when (kind) {
            // The steps run in order: tracking report, cloud setting on payload, then navigation;
            // payload must be an ICloudApi and target a MainActivity.
            0 -> {
                VCodeTracker.INSTANCE.reportSync(1, 5)
                (payload as ICloudApi).setOnlyWifiSync(0)
                Router.with(target as MainActivity).host("Router")
                    .path("recycle_bin_activity").navigate()
            }
            1 -> {
                val file = payload as ScanFolderFile
                // Nothing happens when the adapter has no click listener set.
                val listener = (target as FileChooseAdapter).clickListener ?: return
                val activity = listener.activity
                val folderType = file.type
                // A "normal" folder (any case) opens in place: it becomes current and is pushed on
                // folderStack, which is skipped if the stack is null, before loadFolder reloads.
                if (!TextUtils.isEmpty(folderType) && "normal".equals(folderType, ignoreCase = true)) {
                    activity.currentFolder = file
                    activity.folderStack?.add(file)
                    activity.loadFolder()
                } else if ("type_transform_office" == file.type) {
                    // This routes from the top activity on the stack, with a random request code,
                    // and FilePickResultCallback variant 1 receives the picked result.
                    Router.with(ActivityStackManager.getInstance().top())
                        .host("file").path("office_transform_folder")
                        .putBoolean("doc_reading_import", true).requestCodeRandom()
                        .forwardForResult(FilePickResultCallback(activity, 1) as BiCallback<ActivityResult>)
                } else if ("photo_repair_scan" == file.type || "recognize" == file.type
                    || "table" == file.type || "doc_scan" == file.type
                    || "paper_erasure" == file.type || "certificate" == file.type
                ) {
                    // Each of the six listed types is wrapped in a one-item list for
                    // FileChooseTask variant 1, stored on loadTask and then posted; any other
                    // type, including null or empty, does nothing.
                    activity.selectedFolder = file
                    val list = ArrayList<ScanFolderFile>()
                    list.add(file)
                    VCodePrefs.setFileSource("1")
                    val presenter = activity.presenter as PresenterState
                    presenter.loadTask = FileChooseTask(presenter, list, 1)
                    MainHandler.getInstance().post(presenter.loadTask)
                }
            }
            2 -> {
                val folder = payload as Folder
                val listener = target as FolderAdapter
                val cb = listener.callback ?: return
                // Certificates are checked before every other type and take the same
                // PresenterTaskRunnable variant 8 path as recognize and table below.
                if ("certificate" == folder.type) {
                    val ctx = cb.activity
                    val presenter = ctx.presenter as SearchHistoryPresenter
                    presenter.deleteTask =
                        PresenterTaskRunnable(presenter, ScanFileUtils.toScanFolderFile(folder), 8)
                    MainHandler.getInstance().post(presenter.deleteTask)
                    return
                }
                val type = folder.type
                // The check order matters: certificate, normal, office transform, office
                // documents, recognize or table, transform_word, then the list screen. For example
                // "PDF" matches the document branch through ignoreCase, while "Recognize" fails
                // the exact recognize compare and falls through to scan_file_list_activity.
                if (!TextUtils.isEmpty(type) && "normal".equals(type, ignoreCase = true)) {
                    Router.with(cb.activity).host("file").path("file_detail_list_activity")
                        .putSerializable("folder", ScanFileUtils.toScanFolderFile(folder))
                        .putString("parent_folder_id", "" + folder.id)
                        .forward()
                    return
                }
                // Clicks on type_transform_office folders end here with no action.
                if ("type_transform_office" == folder.type) {
                    return
                }
                if (!TextUtils.isEmpty(folder.type) && ("word".equals(folder.type, ignoreCase = true)
                        || "excel".equals(folder.type, ignoreCase = true)
                        || "ppt".equals(folder.type, ignoreCase = true)
                        || "pdf".equals(folder.type, ignoreCase = true))
                ) {
                    val downloadUrl = folder.fileDownloadUrl
                    // fileDownloadUrl is treated as a local file path; when it is empty nothing
                    // opens, but the click still returns without reaching later branches.
                    if (!TextUtils.isEmpty(downloadUrl)) {
                        val openIntent = UploadHelper.createOpenFileIntent(
                            ModuleApplication.getApplication(),
                            File(downloadUrl),
                        )
                        openIntent.action = Intent.ACTION_VIEW
                        cb.activity.startActivity(openIntent)
                    }
                    return
                }
                if ("recognize" == folder.type || "table" == folder.type) {
                    val ctx = cb.activity
                    val presenter = ctx.presenter as SearchHistoryPresenter
                    presenter.deleteTask =
                        PresenterTaskRunnable(presenter, ScanFileUtils.toScanFolderFile(folder), 8)
                    MainHandler.getInstance().post(presenter.deleteTask)
                } else if ("transform_word".equals(folder.type, ignoreCase = true)) {
                    // The folder is stored on the activity before TaskRunnable variant 5 is posted
                    // through delayedSearchTask.
                    cb.activity.folder = folder
                    val list = ArrayList<Folder>()
                    list.add(folder)
                    val presenter = cb.activity.presenter as SearchHistoryPresenter
                    presenter.delayedSearchTask = TaskRunnable(presenter, list, 5)
                    MainHandler.getInstance().post(presenter.delayedSearchTask)
                } else {
                    // This fallback also covers null and empty types.
                    Router.with(cb.activity).host("file").path("scan_file_list_activity")
                        .putInt("from_activity", 1).putSerializable("folder", folder).forward()
                }
            }
            3 -> {
                val activity = target as SortAdapter
                val host = activity.hostActivity ?: return
                val dialog: Dialog? = host.dialog
                // Any dialog already showing is dismissed before host.dialog is replaced, so only
                // the new confirmation stays on screen.
                if (dialog != null && dialog.isShowing) {
                    host.dialog?.dismiss()
                }
                // With one page or none left, the last-page message is shown; with 3 pages, for
                // example, the generic delete message is used.
                val listCount = if (host.sortData.size2() <= 1) {
                    host.getString(R.string.color_delete_last_one_dialog_msg)
                } else {
                    host.getString(R.string.color_delete_dialog_msg)
                }
                // Confirming runs CompleteActionClickListener variant 2 on the clicked page;
                // cancelling uses ViewActionListener 29.
                host.dialog = DialogUtils.buildDialog(
                    host, "", listCount, host.getString(R.string.sure),
                    host.getString(R.string.cancel), null, 1,
                    CompleteActionClickListener(host, payload as ScanFile, 2),
                    ViewActionListener(29), true,
                )
                host.dialog?.show()
            }
            4 -> {
                val state = (payload as SplitScanFileAdapter).itemListener ?: return
                val file = target as ScanFolderFile
                val activity = state.activity
                // Clicking the folder that is already selected (same id) deselects it and disables
                // confirm; clicking any other folder selects it and enables confirm. For example,
                // with A selected, clicking B moves the selection to B and confirm stays enabled.
                if (activity.splitAdapter?.selectedFolder != null && activity.splitAdapter?.selectedFolder?.id == file.id) {
                    activity.splitAdapter?.selectedFolder = null
                    activity.setConfirmEnabled(false)
                } else {
                    activity.splitAdapter?.selectedFolder = file
                    activity.setConfirmEnabled(true)
                    if (activity.searchEdit!!.isFocusable) {
                        SplitScanFileActivity.hideKeyboard(activity)
                    }
                }
                // This redraws every row, so the previously selected row loses its highlight too.
                activity.splitAdapter?.notifyDataSetChanged()
            }
            5 -> {
                val fragment = target as FolderClassifyFragment
                // The list scrolls to top first; app expansion toggles only when expandable and
                // not in selectMode, becoming expanded when the current state is 0.
                FolderClassifyFragment.scrollToTop(fragment)
                if (FolderClassifyFragment.canExpandApp(fragment)
                    && !"selectMode".equals(FolderClassifyFragment.getAdapter(fragment).mode, ignoreCase = true)
                ) {
                    FolderClassifyFragment.getOpenedFolder(fragment)
                        .setAppExpand(FolderClassifyFragment.getAppExpandState(fragment) == 0)
                }
                // The scroller offset is reset before FolderDeleteTask variant 1 is posted with
                // the payload folder list.
                FolderClassifyFragment.getOpenedFolder(fragment).setScrollerDy(0f)
                val presenter = fragment.mPresenter
                presenter.openFolderTask = FolderDeleteTask(presenter, payload as List<ScanFolderFile>, 1)
                MainHandler.getInstance().post(presenter.openFolderTask)
            }
            // The dispatcher itself is handed to TaskRunnable variant 18 along with the payload
            // list.
            6 -> MainHandler.getInstance().post(TaskRunnable(this, payload as ArrayList<*>, 18))
            else -> {
                (payload as View.OnClickListener).onClick(view)
                // The wrapped listener runs first, while the sheet is still visible; the sheet is
                // then cancelled only if it is still showing.
                val theTarget = target as BottomSheetDialog2
                if (theTarget.isShowing) {
                    theTarget.cancel()
                }
            }
        }
    }
}
