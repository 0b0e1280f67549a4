package com.dorrador.bigbang.ocr.file.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.dorrador.bigbang.ocr.cloud_api.ICloudAgent
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType
import com.dorrador.bigbang.ocr.common.base.bean.ScanCompleteEvent
import com.dorrador.bigbang.ocr.common.base.bean.WifiSyncEvent
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.bean.ShareType
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.SelectionListener
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter
import com.dorrador.bigbang.ocr.file.utils.ShareHandler
import com.dorrador.bigbang.ocr.file.views.CommonShareFolderDialog
import com.dorrador.bigbang.ocr.file.views.WordTaskView
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.anno.FragmentAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import app.fileview.FileListView
import events.AccountSwitchEvent
import events.BackToTopEvent
import events.InvitationUpdateEvent
import events.KeepSelectEvent
import events.ScanFileEvent
import events.SelectEvent
import event.TaskResetEvent
import io.reactivex.disposables.Disposable
import loading.LoadingDialog
import app.log2.Logger
import messages.CreateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import app.util3.CommonUtils2

@FragmentAnno("folder_fragment")
class FolderClassifyFragment : BaseMvpFragment<OfficeFilePresenter?>, View.OnClickListener, FileListView,
    SelectionListener, EasyPermissions.PermissionCallbacks {
    private val TAG = javaClass.simpleName

    private lateinit var mRecyclerView: RecyclerView
    private var scanFolderFiles: MutableList<ScanFolderFile> = mutableListOf()

    private lateinit var topMenuLayout: View
    private lateinit var topMenuLayout1: View
    private lateinit var topHeaderLayout: View
    private lateinit var allSelect: TextView
    private lateinit var cancelAllSelect: TextView
    private lateinit var wordTaskView: WordTaskView

    private lateinit var appBarLayout: AppBarLayout
    private var appBarLayoutHeight = 0
    private var appBarVerticalOffset = 0

    private lateinit var mContext: Context
    private lateinit var mAdapter: ScanFolderFileAdapter
    private lateinit var mDownloadLoading: LoadingDialog
    private lateinit var mShareHandler: ShareHandler

    private var mICloudAgent: ICloudAgent? = null
    private var mICloudApi: ICloudApi? = null

    private var openedFolder: ScanFolderFile? = null
    private var openedFolders: MutableList<ScanFolderFile> = ArrayList()

    private var toastMsg: String? = null
    private var toastTime: Long = 0

    private var highlightPosition: Int = -1
    private var highlightFolderId: String? = null

    private var mIsKeepSelectStatus = false

    private var isUserRefreshInfo = false
    private var isUserRefresh = false
    private var mIsShowCloudWarning = false
    /**
     * The initial value -2 matches no sync type, so the first event always passes the duplicate
     * check. A remind also needs a previous value of exactly -1, which the first event never has.
     */
    private var onlyWifiSyncRecord = -2
    private var mShowCloudRemind = false
    private var isFragmentVisible = false
    private var totalDy = 0
    private var mDisposable: Disposable? = null

    var isHomePage: Boolean = true

    private var entryFolder: ScanFolderFile? = null

    private var isShowNoticeDialog = false
    private var hasShowNoticeDialog = false

    private fun showShareDialog(pdfFiles: List<ScanFile>?, entryFolders: List<ScanFolderFile>?) {
        // Zero or one folder takes the single-share path; two or more folders open the folder-list
        // share dialog instead.
        if (entryFolders == null || entryFolders.size <= 1) {
            mShareHandler = ShareHandler(activity)
            val pdfTitle = getShareContentText(pdfFiles)
            // The first folder's type wins over the first file's type; with neither present the
            // share is not treated as recognized.
            val isRecognize = if (entryFolders != null && entryFolders.isNotEmpty()) {
                "recognize" == entryFolders[0].type
            } else if (pdfFiles != null && pdfFiles.isNotEmpty()) {
                "recognize" == pdfFiles[0].type
            } else {
                false
            }
            mShareHandler.setPdfShare(ShareCallback(this, mShareHandler, 0))
            mShareHandler.setImageShare(pdfFiles)
            var excelShare = false
            // The first folder's name becomes the share file name only when it is non-empty;
            // otherwise the temporary name plus the current time is used.
            if (entryFolders != null && entryFolders.size > 0 && !TextUtils.isEmpty(entryFolders[0].name)) {
                mShareHandler.directWordShare =
                    "transform_word" == entryFolders[0].type
                mShareHandler.setFileName(entryFolders[0].name)
            } else {
                mShareHandler.setFileName(
                    mContext.getString(
                        R.string.file_temporary_name
                    ) + " " + AppUtils2.getCurrentTime()
                )
            }
            if (isRecognize) {
                mShareHandler.setShareText(pdfTitle)
                if (isRecognize) {
                    mShareHandler.setShareTexts(getShareContentTextList(mShareHandler.selectedFiles))
                    mShareHandler.setWordShare(ShareCallback(this, mShareHandler, 1))
                }
            }
            // Excel sharing follows the same precedence as isRecognize: the first folder, then the
            // first file.
            if (entryFolders != null && entryFolders.isNotEmpty()) {
                excelShare = "table" == entryFolders[0].type
            } else if (pdfFiles != null && pdfFiles.isNotEmpty()) {
                excelShare = "table" == pdfFiles[0].type
            }
            if (excelShare) {
                mShareHandler.setExcelShare(pdfFiles, ShareCallback(this, mShareHandler, 2))
            }
            // 1: share as text, 2: share as file
            mShareHandler.previewDataType =
                if (TextUtils.isEmpty(pdfTitle) || !isRecognize) 2 else 1
            VCodeTracker.sharePopupType = "2"
            mShareHandler.shareWordOrShowDialog()
        } else {
            mShareHandler = ShareHandler(activity)
            val exactFolderListener = com.android.billingclient.api.u_2(this, entryFolders, 6, mShareHandler)
            mShareHandler.shareTypes.add(ShareType.PDF)
            mShareHandler.exactFolderListener = exactFolderListener
            if (entryFolders.isNotEmpty()) {
                mShareHandler.shareTypes.add(ShareType.IMG)
                mShareHandler.entryFolders = entryFolders
            }
            mShareHandler.setFileName(mContext.getString(R.string.file_temporary_name) + " " + AppUtils2.getCurrentTime())
            if (entryFolders.isNotEmpty()) {
                mShareHandler.entryFolders = entryFolders
                mShareHandler.entryFolderSize = entryFolders.size.toString()
            }
            VCodeTracker.sharePopupType = "1"
            // The dialog is only built when at least one share type is set and the file name is
            // non-empty.
            if (mShareHandler.shareTypes.isNotEmpty() && !TextUtils.isEmpty(mShareHandler.fileName)) {
                mShareHandler.shareFolderDialog = CommonShareFolderDialog.Builder(mShareHandler.activity)
                    .setEditFileNameListener(mShareHandler.editFileNameListener)
                    .setFileName(mShareHandler.fileName)
                    .setListener(mShareHandler)
                    .setScanFileFolderList(mShareHandler.entryFolders)
                    .createDialog()
                mShareHandler.shareFolderDialog.show()
            }
        }
        // This is set after either branch has run, so on the single-share path it is assigned
        // after shareWordOrShowDialog has been called.
        mShareHandler.progressCallback = FolderClassifyCallback(this, 8)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wifiSyncEvent: WifiSyncEvent) {
        val syncType = wifiSyncEvent.syncType
        // Repeated sync types are ignored, so the remind and the warning only react to a change.
        if (onlyWifiSyncRecord == syncType) {
            return
        }
        val preType = onlyWifiSyncRecord
        onlyWifiSyncRecord = syncType
        // The remind fires only on a change from -1 to another value. When the fragment is not
        // visible, only the flag is set.
        if (preType == -1) {
            if (syncType != -1) {
                if (isFragmentVisible) {
                    mShowCloudRemind = true
                    showCloudRemind()
                } else {
                    mShowCloudRemind = true
                }
            }
        }
        // The warning shows exactly when the latest sync type is -1.
        mIsShowCloudWarning = wifiSyncEvent.syncType == -1
        updateCloudWarning()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(syncEvent: TaskResetEvent) {
        // This handler runs on a background thread, so UI work is posted to the activity. The !!
        // throws if the fragment has no activity.
        activity!!.runOnUiThread(androidx.constraintlayout.motion.widget.a_2(this, syncEvent, 18))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(createEvent: CreateEvent) {
        ThreadUtils.runOnUiThread(FolderClassifyRunnable(this, 8))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScanCompleteEvent?) {
        // A null event, or one that does not ask to open a folder, is ignored.
        if (event?.isNeedOpenFolder() == true) {
            val folderId = event.getScanFolderId()
            // An empty folder id rebuilds the folder path unless the view is already at the root.
            // A non-empty id is skipped when that folder is already open.
            if (TextUtils.isEmpty(folderId)) {
                if (isRootFolder()) {
                    return
                }
                // openedFolders is rebuilt before openedFolder is taken from it, and getData runs
                // only after both are set.
                openedFolders.clear()
                openedFolders.addAll(OfficeFilePresenter.loadFolderOptions(folderId))
                if (openedFolders.size > 0) {
                    openedFolder = openedFolders.get(openedFolders.size - 1) as ScanFolderFile
                }
                getData()
            } else {
                if (openedFolder != null && openedFolder?.id == folderId) {
                    return
                }
                openedFolders.clear()
                openedFolders.addAll(OfficeFilePresenter.loadFolderOptions(folderId))
                if (openedFolders.size > 0) {
                    openedFolder = openedFolders.get(openedFolders.size - 1) as ScanFolderFile
                }
                getData()
            }
        }
    }

    constructor(isHomePage: Boolean?, entryFolder: ScanFolderFile?) : super() {
        // A null isHomePage throws a NullPointerException here.
        this.isHomePage = isHomePage!!
        this.entryFolder = entryFolder
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(scanFileEvent: ScanFileEvent) {
        getData(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(selectEvent: SelectEvent) {
        setCancelStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(syncEvent: KeepSelectEvent) {
        mIsKeepSelectStatus = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(updateEvent: InvitationUpdateEvent?) {
        refreshUserInfo()

        // A set isUserRefreshInfo absorbs exactly one event: the reload is skipped once and the
        // flag is cleared.
        if (!isUserRefreshInfo) {
            getData(false)
        } else {
            isUserRefreshInfo = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(updateEvent: AccountSwitchEvent?) {
        refreshUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loginEvent: BackToTopEvent) {
        if (isRootFolder()) {
            appBarLayout.setExpanded(true, true)
        }
        resetToTop()
        // openedFolder must already be set when this event arrives, or the !! throws.
        openedFolder!!.setScrollerDy(0f)
        mRecyclerView.smoothScrollToPosition(0)
    }

    private fun allSelect() {
        // Clearing first keeps repeated select-all calls from adding duplicates.
        mAdapter.selectedFiles.clear()
        for (i in scanFolderFiles.indices) {
            val folderFile = scanFolderFiles[i]
            // Items of type "type_transform_office" or "normal" are never selected by select-all.
            if ("type_transform_office" != folderFile.getType() && "normal" != folderFile.getType()) {
                folderFile.setSelect(true)
                mAdapter.selectedFiles.add(folderFile)
            }
        }
        mAdapter.setSelectList(mAdapter.selectedFiles)
        mAdapter.notifyDataSetChanged()
    }

    private fun cancelAllSelect() {
        val selectedFiles = mAdapter.selectedFiles
        selectedFiles.clear()
        setFoldListStatus(false)
        mAdapter.setSelectList(selectedFiles)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 检查是否有空间可以下载
     */
    private fun checkSpaceAndNotice(): Boolean {
        // The threshold is 10 * 1024 * 1024 = 10,485,760, compared against whatever
        // getRootDirAvailableBlocks returns.
        val isHasRootSpace =
            CommonUtils2.getFileContentsManager().getRootDirAvailableBlocks() >= 10 * 1024 * 1024
        if (!isHasRootSpace) {
            // Nothing here clears hasShowNoticeDialog, so the cancel and the notice happen at most
            // once per fragment instance.
            if (!hasShowNoticeDialog) {
                hasShowNoticeDialog = true
                val cloudApi = ServiceManager.get(
                    ICloudApi::class.java
                )
                // The pending download is cancelled and its loading dialog dismissed before the
                // notice is shown.
                cloudApi.cancelDownloadRequest()
                mDownloadLoading.dismiss()
                val noSpaceCallback = FolderClassifyCallback(this, 10)
                // Show the no-space notice on the top activity unless a dialog is already showing
                val shownDialog: Dialog? = AppUtils2.tipDialog
                if (shownDialog == null || !shownDialog.isShowing) {
                    val topActivity: Activity? = ActivityStackManager.getInstance().getCurrentActivity()
                    if (topActivity != null) {
                        topActivity.runOnUiThread(
                            androidx.constraintlayout.motion.widget.a_2(topActivity, noSpaceCallback, 15)
                        )
                    }
                }
            }
        }
        // Returns false whenever space is low, even after the notice has already been shown.
        return isHasRootSpace
    }

    private fun deleteModels(models: List<ScanFolderFile>?) {
        if (models != null) {
            // A null or empty list is a no-op and triggers no adapter refresh.
            if (models.size == 0) {
                return
            }
            for (model in models) {
                if (scanFolderFiles.contains(model)) {
                    // remove drops only the first equal element from scanFolderFiles.
                    scanFolderFiles.remove(model)
                }
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun dismissLocalLoading() {
        activity!!.runOnUiThread(DelayedTask(this, 9))
    }

    private fun downloadOcrFile(exactFolders: List<ScanFolderFile>?, shareType: Int, isRetry: Boolean) {
        // The space check runs before the empty-list check, so even an empty request can cancel
        // downloads and show the notice.
        if (!checkSpaceAndNotice()) {
            Logger.logError(TAG, "<downloadOcrFile> space unavailable")
            return
        }
        if (exactFolders == null || exactFolders.isEmpty()) {
            return
        }
        // With no mICloudApi, the call does nothing and reports nothing.
        if (null != mICloudApi) {
            mICloudApi!!.downloadPictures1(
                shareType,
                isRetry,
                exactFolders,
                DownloadType.OCR,
                FolderClassifyCallback(this, 9)
            )
        }
    }

}
