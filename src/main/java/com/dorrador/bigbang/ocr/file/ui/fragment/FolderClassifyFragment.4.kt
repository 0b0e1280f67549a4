package com.dorrador.bigbang.ocr.file.ui.fragment

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bubble.BubbleTipWindow
import app.dialog3.FileSortLabel
import event.TaskResetEvent
import handler.MainHandler
import app.fileview.FileListView
import folder.AddFolderTask
import logging.LogConfig
import app.settings.MultiTargetHandler
import app.tasks.LoadingProgressDialog
import app.tasks.PermissionPurposeDialog
import app.app.tasks.SwitchRunnable
import app.ui2.TipDialog
import com.dorrador.bigbang.ocr.SecurityCheckTask
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.CommonUtils2
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.manager.WordTaskManager
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.SelectionListener
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskCallback
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils
import com.dorrador.bigbang.ocr.file.utils.ShareHandler
import com.dorrador.bigbang.ocr.file.utils.ShareHelper
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog
import com.dorrador.bigbang.ocr.file.views.WordTaskView
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.vcodeless.VCodeLess
import com.xiaojinzi.component.anno.FragmentAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.disposables.Disposable
import pub.devrel.easypermissions.EasyPermissions

// Members used here that are declared in the other parts of the class:
// fun showShareDialog()
// fun showInputLoading()
// fun showMergeScanFiles(list: List<ScanFolderFile>)
// fun showWordDetail(folder: Folder)
// fun deleteModels(list: List<ScanFolderFile>)
// fun getShareContentTextList(list: List<ScanFile>): List<String>
// fun isRootFolder(): Boolean
// fun showDeleteDialog(activity: Activity, list: List<ScanFolderFile>, z: Boolean)
// fun showAddFolderDlg()
// fun showStyleSelectDialog()
// fun showSortDlg()
// fun showReNameDialog(file: ScanFolderFile, z: Boolean)
// fun showMoveFolderDialog(list: List<ScanFolderFile>, z: Boolean)
// fun showLoading()
// fun resetToTop()
// fun resetScrollerPosition()
// fun updateBottomTopView()
// fun updateToolbarView()
// fun updateNameLevel()
// fun setAppBarLayoutEnableScroll(z: Boolean)
// fun setFoldListStatus(z: Boolean)
// fun setRotateAnimation()
// fun hideInputLoading()
// fun openPermissionSettings()
@FragmentAnno("folder_fragment")
class FolderClassifyFragment : BaseMvpFragment<OfficeFilePresenter>(), View.OnClickListener, FileListView, SelectionListener, EasyPermissions.PermissionCallbacks {

    private var scanFolderFiles: MutableList<ScanFolderFile> = ArrayList()
    private lateinit var openedFolder: ScanFolderFile
    private lateinit var mAdapter: ScanFolderFileAdapter
    private lateinit var mHandler: Handler
    private lateinit var mMoreIv: View
    private var inputLoadingDialog: LoadingProgressDialog? = null
    private var loadingDialog: TipDialog? = null
    private lateinit var takePictureTipCloseView: View

    private var allFolderSize = 0
    private lateinit var loadingIv: ImageView
    private lateinit var loadingView: View
    private lateinit var mContext: Context
    private var mDisposable: Disposable? = null
    private var mDownloadLoading: TipDialog? = null
    private lateinit var mRecyclerView: RecyclerView
    var isMoveAllFolds = false

    private var mShareHandler: ShareHandler? = null
    private lateinit var mImportPdfFeatureBubble: BubbleTipWindow

    private fun jumpToScan(documentType: String, position: Int, isHomeAlbumImport: Boolean) {
        VCodePrefs.saveVCodePathId()
        // The hand-off list for scan/main is cleared before navigating, so the scan screen does
        // not read data left from an earlier jump.
        ScanFileListTransManager.putDataList("scan/main", null)
        Router.with(mContext)
                .hostAndPath("scan/main")
                .putString("document_type", documentType)
                .putInt("document_position", position)
                .putBoolean("is_home_album_import", isHomeAlbumImport)
                .forward()
    }

    private fun jumpToScanEdit(documentType: String, position: Int) {
        // Unlike jumpToScan, this neither saves the path id nor clears the hand-off list, and it
        // marks the import as coming from files.
        Router.with(mContext)
                .hostAndPath("scan/main")
                .putString("document_type", documentType)
                .putInt("document_position", position)
                .putBoolean("is_home_file_import", true)
                .forward()
    }

    /**
     * 隐藏局部 Loading
     * */
    private fun hideLocalLoadingView() {
        // Hiding happens only on a state change, so the animation is cleared once rather than on
        // every call.
        if (loadingView.visibility != View.GONE) {
            loadingView.visibility = View.GONE
            loadingIv.clearAnimation()
        }
    }

    private fun resetFolderState() {
        updateToolbarView()
        updateNameLevel()
        scanFolderFiles.clear()
        setAppBarLayoutEnableScroll(false)
    }

    private lateinit var builder: FolderEditDialog.Builder
    private lateinit var moveBuilder: MoveFolderDialog.Builder

    private fun cancelInputLoading() {
        inputLoadingDialog?.run {
            // Cancel is called only while the dialog is showing.
            if (isShowing) {
                cancel()
            }
        }
    }

    private fun cancelLoadingDialog() {
        loadingDialog?.cancel()
    }


    var wordFolder: Folder? = null

    private var highlightPosition = -1
    private var highlightFolderId: String? = null
    private var mShowLoginPage = false
    private lateinit var selectedTopBarLayout: RelativeLayout
    private lateinit var initTopBarLayout: RelativeLayout
    private lateinit var bottomLayout: LinearLayout
    private lateinit var cancelAllSelect: TextView
    private lateinit var allSelect: TextView


    private fun handleTaskReset(event: TaskResetEvent) {
        // An empty parentFolderId means there is no task. The task view is hidden and the
        // countdown stopped; otherwise the view is shown and the task checked for that folder and
        // file.
        if (TextUtils.isEmpty(event.parentFolderId)) {
            wordTaskView?.let {
                it.visibility = View.GONE
                isHomeShowTask = false
            }
            WordTaskManager.cancelCountDownTimer()
        } else {
            val fileId = event.fileId
            val parentFolderId = event.parentFolderId
            wordTaskView?.let {
                it.visibility = View.VISIBLE
                isHomeShowTask = true
                it.updateBaseInfo(parentFolderId, fileId)
            }
            WordTaskManager.onCheckWordTask(parentFolderId, fileId, FolderWordTaskListener(this))
        }
    }

    private fun handleGeneratePdfSuccess(filePath: String) {
        mShareHandler?.shareCurrentFile(filePath)
    }

    private var wordTaskView: WordTaskView? = null
    private var isHomeShowTask = false

    private var refreshSyncIndex = -1

    private fun applyFolderSyncStatus(status: String?) {
        mAdapter.apply {
            // The adapter items are rebuilt from scanFolderFiles, but only the row at
            // refreshSyncIndex is redrawn.
            items.clear()
            items.addAll(scanFolderFiles)

            notifyItemChanged(refreshSyncIndex)
        }
        val logTag = LogConfig.TAG
    }


    private fun restoreScrollerPosition() {
        // A scroll requested while the RecyclerView is computing layout is refused, so restoring
        // is handed to resetScrollerPosition instead.
        if (mRecyclerView.isComputingLayout) {
            resetScrollerPosition()
            return
        }
        // scrollBy takes a delta, so the target is reduced by the current offset. With a saved
        // scrollerDy of 600 and a current offset of 200, the list scrolls by 400.
        if (mRecyclerView.computeVerticalScrollOffset() != openedFolder.scrollerCompDy) {
            mRecyclerView.scrollBy(0, openedFolder.scrollerDy.toInt() - mRecyclerView.computeVerticalScrollOffset())
        }
        updateBottomTopView()
    }

    // type: 0 share, 1 move, 2 merge, 3 word detail
    private fun shareOrCopyAction(type: Int, folders: List<Folder>?) {
        // The checks are independent ifs; only one matches because type holds a single value.
        if (type == 0) {
            showShareDialog()
        }
        if (type == 1) {
            moveBuilder.confirm(null)
        }
        if (type == 2) {
            showMergeScanFiles(mAdapter.selectedFiles)
        }
        if (type == 3) {
            // wordFolder takes priority. Otherwise the first entry of folders is used, and a null
            // or empty list does nothing.
            if (wordFolder != null) {
                showWordDetail(wordFolder!!)
            } else if (folders != null && folders.size > 0) {
                showWordDetail(folders[0])
            }
        }
    }


    private fun saveImportPdfFeatureTipShown() {
        MultiTargetHandler.instance.putBoolean("should_show_add_import_pdf_feature_tips", false)
    }

    private fun showImportPdfFeatureBubble() {
        // The bubble is only anchored to mMoreIv while the activity is alive, the fragment is
        // visible and the anchor is on screen. Otherwise it is skipped rather than shown against a
        // missing window.
        val fragmentActivity = activity ?: return
        if (fragmentActivity.isFinishing || fragmentActivity.isDestroyed) return
        if (!isVisible) return
        if (!ViewUtils2.isViewShown(mMoreIv)) {
            return
        }

        mImportPdfFeatureBubble = BubbleTipWindow(fragmentActivity, R.string.add_import_pdf_feature)
        mImportPdfFeatureBubble.isOutsideTouchable = true
        mImportPdfFeatureBubble.isFocusable = true
        mImportPdfFeatureBubble.setOnDismissListener(PopupDismissListener(0))
        if (!mImportPdfFeatureBubble.isShowing) {
            // The negative 12dp y offset pulls the bubble up so it overlaps the bottom of the
            // anchor.
            mImportPdfFeatureBubble.showAsDropDown(mMoreIv, 0, -AppUtils2.dpToPx(12f))
        }
    }

    private fun showInputLoadingDialog() {
        inputLoadingDialog?.show()
    }

    private fun showInputLoadingWithOptions(showCancel: Boolean, showProgress: Boolean, showCircularProgress: Boolean) {
        inputLoadingDialog?.showWithOptions(showCancel, showProgress, showCircularProgress)
    }

    private fun showLoadingDialog() {
        // loadingDialog must already be set here; the non-null assertion throws if it is null.
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    private fun showLocalLoadingView() {
        // The rotation is started only when the view becomes visible, so repeated calls do not
        // restart it.
        if (loadingView.visibility != View.VISIBLE) {
            loadingView.visibility = View.VISIBLE
            setRotateAnimation()
        }
    }

    private fun handleMoreOperation(label: FileSortLabel) {
        when (label.type) {
            0 -> {
                VCodeTracker.instance.reportFmFolderBtn("mkdir")
                showAddFolderDlg()
            }
            1 -> {
                kotlin.collections.a0_2.e(activity, 10, FolderClassifyRunnable(this, 6))
            }
            2 -> {
                VCodeTracker.instance.reportFmFolderBtn("import_album")
                kotlin.collections.a0_2.e(activity, 10, FolderClassifyRunnable(this, 7))
            }
            3 -> {
                VCodeTracker.instance.reportFmFolderBtn("docview")
                showStyleSelectDialog()
            }
            4 -> {
                VCodeTracker.instance.reportFmFolderBtn("sort_by")
                // The highlight is cleared before sorting so no stale highlight carries into the
                // new order.
                highlightPosition = -1
                highlightFolderId = null
                showSortDlg()
            }
            5 -> {
                VCodeTracker.instance.reportFmFolderBtn("rndir")
                // Rename, delete and move act on the opened folder and are ignored at the root.
                if (!isRootFolder()) {
                    showReNameDialog(openedFolder, true)
                }
            }
            -1 -> {
                VCodeTracker.instance.reportFmFolderBtn("deletedir")
                if (!isRootFolder()) {
                    // The opened folder is wrapped in a one-item list because the dialog takes a
                    // list.
                    val list = ArrayList<ScanFolderFile>(1)
                    list.add(openedFolder)
                    showDeleteDialog(activity, list, true)
                }
            }
            6 -> {
                VCodeTracker.instance.reportFmFolderBtn("movedir")
                if (!isRootFolder()) {
                    val list = ArrayList<ScanFolderFile>(1)
                    list.add(openedFolder)
                    // The flag is set before the dialog opens, so the move flow sees it once the
                    // dialog is up.
                    isMoveAllFolds = true
                    showMoveFolderDialog(list, false)
                }
            }
        }
    }

    private fun onMoveCancelClick(view: View) {
        moveBuilder.cancelDialog()
    }

    private fun onMoveConfirmClick(view: View) {
        // Type 1 leads to the move branch in shareOrCopyAction, carrying the folders picked in the
        // move dialog.
        mPresenter.scheduleGenerate(1, moveBuilder.selectedFolders)
    }


    private fun onSelectedDeleteClick(view: View) {
        showInputLoading()
        //批量删除
        selectedTopBarLayout.visibility = View.GONE
        initTopBarLayout.visibility = View.VISIBLE
        bottomLayout.visibility = View.GONE
        mAdapter.apply {
            mode = ""
            highlightEnabled = false
            highlightPosition = -1
            notifyDataSetChanged()
        }
        // The selection is read before clearSelection below; swapping those steps would leave
        // deleteModels with an empty list.
        val selectFileList = mAdapter.selectedFiles
        // allFolderSize drops by the number of selected items before they are deleted. Five
        // selected items out of 12 leaves 7.
        allFolderSize -= selectFileList.size
        deleteModels(selectFileList)
        mAdapter.clearSelection()
        allSelect.visibility = View.VISIBLE
        cancelAllSelect.visibility = View.GONE
        setFoldListStatus(false)
    }

    private fun onNewFolderCancel(view: View) {
        VCodeTracker.instance.reportPopupBtnSimple("dialog_mkdir_cancel")
        builder.cancelDialog()
    }

    private fun onNewFolderConfirm(v: View) {
        val etFolderName = builder.getEditView().text.toString().trim()
        VCodeTracker.instance.reportPopupButton("dialog_mkdir_define", "", etFolderName, false)
        // The name is trimmed before validation. Both failure paths return before cancelDialog, so
        // the dialog stays open for correction.
        if (ScanFileUtils.hasInvalidChars(etFolderName)) {
            CommonUtils2.showToast(mContext.getString(R.string.special_char))
            return
        }
        if (ScanFileUtils.hasNormalFolderNamed(etFolderName, scanFolderFiles)) {
            CommonUtils2.showToast(mContext.getString(R.string.folder1_name_already_exists))
            return
        }
        // The saved scroll offset is zeroed along with the jump to the top, so a later restore
        // does not scroll away from the top.
        showLoading()
        resetToTop()
        openedFolder.scrollerDy = 0f
        val folderLabel = ScanFileUtils.validFolderLabel(builder.folderLabel)
        val presenter = mPresenter
        // At the root folder the new folder gets an empty parent id. Anywhere else it is created
        // under the opened folder.
        val parentId = if (!isRootFolder()) openedFolder.id else ""
        presenter.addFolderRunnable = AddFolderTask(presenter, etFolderName, parentId, folderLabel)
        MainHandler.getInstance().post(presenter.addFolderRunnable)
        builder.cancelDialog()
    }

    private fun onCopyDefine(list: MutableList<ScanFolderFile>, view: View) {
        VCodeTracker.instance.reportFmFolderBtn("copy_define")
        showMoveFolderDialog(list, true)
    }

    private fun onMoveDefine(list: MutableList<ScanFolderFile>, view: View) {
        VCodeTracker.instance.reportFmFolderBtn("move_define")
        showMoveFolderDialog(list, false)
    }

    private fun dismissPermissionPurposeDialog(view: View) {
        PermissionPurposeDialog.dismissPermissionDialog()
    }

    private fun onSettingsClick(view: View) {
        openPermissionSettings()
    }

    private fun shareSelectedFiles(handler: ShareHandler) {
        val presenter = mPresenter
        val list = mShareHandler!!.scanFiles
        val title = handler.shareTitle
        // A null or empty file list shares nothing and reports no callback.
        if (list != null && list.size != 0) {
            ShareHelper.getInstance().share(list, title, TaskCallback(presenter, list, 1), "DocumentEditActivity")
        }
    }

    private fun shareContentText(handler: ShareHandler) {
        val presenter = mPresenter
        val shareContentTextList = getShareContentTextList(mShareHandler!!.scanFiles)
        val title = handler.shareTitle
        (presenter.mView as FileListView).showLoading()
        val task = SwitchRunnable(17, title, presenter, shareContentTextList)
        MainHandler.getInstance().post(task)
    }

    private fun shareConvertedFiles(handler: ShareHandler) {
        val presenter = mPresenter
        val list = mShareHandler!!.scanFiles
        val title = handler.shareTitle
        (presenter.mView as FileListView).showLoading()
        presenter.shareRunnable = SwitchRunnable(18, title, presenter, list)
        MainHandler.getInstance().post(presenter.shareRunnable)
    }

    private fun onWordDetailClick(v: View) {
    }

    private fun updateInputProgress(current: Int, total: Int) {
        inputLoadingDialog?.run {
            updateProgress(current, total)
            // The dialog hides once current reaches total. With a total of 0, a first update with
            // current 0 hides it at once.
            if (current == total) {
                hideInputLoading()
            }
        }
    }

    private fun updateInputProgressCounts(lenghData: Int, alreadyReadCount: Int, successCount: Int, failCount: Int) {
        inputLoadingDialog?.updateProgressCounts(lenghData, alreadyReadCount, successCount, failCount)
    }

    private fun postTakePictureTipCloseUpdate() {
        val right = AppUtils2.dpToPx(10f)
        // The update is posted to the parent so it runs after the current layout pass. 10dp is
        // passed as the right spacing.
        val parent = takePictureTipCloseView.parent as View
        parent.post(androidx.camera.camera2.internal.q(takePictureTipCloseView, right, parent, 6))
    }

    private fun login() {
        // The flag is set before the login call and is never cleared in this method, so repeated
        // calls start the login page only once.
        if (mShowLoginPage) {
            return
        }
        mShowLoginPage = true
        val loginApi = ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)
        VCodePrefs.setLoginSource("5")
        loginApi.toLogin(activity, SecurityCheckTask(12))
    }

    private fun mergeScanFilesCount(files: List<ScanFolderFile>): Int {
        // Sums each item's count. Counts of 3 and 2 give 5, and an empty list gives 0.
        return files.sumBy { it.count }
    }

    @VCodeLess(eventId = "FolderClassifyFragment", moduleId = "dialog_exposure", source = "copy")
    private fun onCopyDialogShow() {
    }

}
