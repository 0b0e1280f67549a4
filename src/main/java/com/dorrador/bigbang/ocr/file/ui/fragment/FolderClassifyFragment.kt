/*
 * Shows a folder tree of scanned documents as one scrollable list: the root page also carries the
 * user, VIP and cloud-storage header, and tapping a folder opens it inside the same fragment. The
 * folders opened so far are kept as a stack in openedFolders, with openedFolder as its top. Each
 * reload goes through getData, which clears the list and asks OfficeFilePresenter.scheduleLoad for
 * the current folder; the presenter answers through the FileListView callbacks, mainly
 * setFolderFileBean. Selection mode swaps the top bar for a counter and shows a bottom bar whose
 * share, move, merge, rename and delete actions start presenter tasks whose results return through
 * the same view callbacks. The companion object's static methods give the listener and callback
 * classes access to private state and methods, and EventBus subscriptions trigger reloads,
 * select-mode exits and cloud-warning updates.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment

import app.common.DialogHolder
import app.common.ShowNoSpaceDialogTask
import app.common.TouchAreaExpander
import app.scan.file.business.ScanFileUtils as ScanFileBusinessUtils
import app.util2.AppUtils
import app.util3.CommonUtils2
import android.Manifest
import android.content.Context
import android.content.ServiceConnection
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cloud_api.ICloudAgent
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback
import com.dorrador.bigbang.ocr.common.base.bean.ImportPdfEvent
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog
import com.dorrador.bigbang.ocr.common.ui.views.MyClassicHeader
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ViewUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.event.ImportToAppEvent
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity
import com.dorrador.bigbang.ocr.file.ui.adapter.FolderNameLevelAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.SelectionListener
import com.dorrador.bigbang.ocr.file.ui.presenter.FolderSyncTask
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter
import com.vivo.wallet.pay.plugin.ui.fragment.RecognitionResultTask
import com.dorrador.bigbang.ocr.file.ui.view.MyGridLayoutManger
import com.dorrador.bigbang.ocr.file.utils.FileActionHandler
import com.dorrador.bigbang.ocr.file.utils.ImportCallback
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2
import com.dorrador.bigbang.ocr.file.utils.ShareHandler
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog
import com.dorrador.bigbang.ocr.file.views.GridSpacingItemDecoration
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog
import com.dorrador.bigbang.ocr.file.views.WordTaskView
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.anno.FragmentAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import app.bubble.BubbleTipWindow
import org.greenrobot.eventbus.EventBus
import app.permission.PermissionUtils
import app.dialog3.GridStyleDialog
import app.dialog3.SortDialog
import app.dialog3.SortDialog2
import app.dialog3.SortItemClickListener
import event.SignatureEvent
import app.fileview.FileListView
import app.imaging2.ScanImageProcessor
import app.openid.OpenIdClient
import app.tasks.LoadingProgressDialog
import app.tasks.PermissionPurposeDialog
import api.PermissionConstants
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType
import com.dorrador.bigbang.ocr.common.base.bean.ScanCompleteEvent
import com.dorrador.bigbang.ocr.common.base.bean.WifiSyncEvent
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ShareType
import com.dorrador.bigbang.ocr.file.views.CommonShareFolderDialog
import events.AccountSwitchEvent
import events.BackToTopEvent
import events.InvitationUpdateEvent
import events.KeepSelectEvent
import events.ScanFileEvent
import events.SelectEvent
import event.TaskResetEvent
import app.log2.Logger
import messages.CreateEvent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage
import app.common.DisplayUtils
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.ui.view.AutoLineFeedLayoutManager
import com.xiaojinzi.component.impl.Router
import rootdir.RootDirFileOnSubscribe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.dialog3.FileSortLabel
import handler.MainHandler
import folder.AddFolderTask
import app.settings.MultiTargetHandler
import app.app.tasks.SwitchRunnable
import com.dorrador.bigbang.ocr.SecurityCheckTask
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.file.manager.WordTaskManager
import com.dorrador.bigbang.ocr.file.ui.presenter.TaskCallback
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils
import com.dorrador.bigbang.ocr.file.utils.ShareHelper
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.vcodeless.VCodeLess
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.ui.presenter.RenameFileRunnable
import app.dialog3.FolderActionListener
import app.resource.ThemeManager
import app.tasks.DialogUtils
import app.tasks.DismissClickListener
import pub.devrel.easypermissions.AppSettingsDialog
import java.io.File
import java.util.Objects
import kotlin.math.abs
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.person.R as PersonR
import android.os.RemoteException
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageButton
import com.dorrador.bigbang.ocr.common.ui.R.style
import com.dorrador.bigbang.ocr.file.ui.view.ImportPopupWindow
import dialog.DialogShowDispatcher
import event.TopMenuEvent
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import java.io.Serializable
import android.widget.RadioGroup
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.tasks.ConfirmClickListener
import app.tasks.ImageSourceDialog
import event.PayStatusEvent
import android.util.Log
import androidx.core.app.ActivityCompat
import com.dorrador.bigbang.ocr.common.base.bean.AddNewFileEvent
import com.dorrador.bigbang.ocr.common.base.bean.AgreeMessageEvent
import com.dorrador.bigbang.ocr.common.base.bean.BaseEventBus
import com.dorrador.bigbang.ocr.common.base.bean.DrawerLayoutEventBus
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.bean.RefreshErrorActionEventBus
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import app.helpers.ScanFileHelper
import payment.PayService
import java.util.HashMap
import com.dorrador.bigbang.ocr.file.R as FileR
import com.dorrador.bigbang.ocr.cloud.ui.activity.CloudRemindListener
import com.dorrador.bigbang.ocr.OnClickDispatcher
import app.card.DeviceUtils2
import app.folder.TaskHandler
import classify.FolderMoveAction
import app.file.listener.FolderNoopClickListener
import app.file.listener.FolderSelectionCallback
import app.file.listener.FolderCloudCallback

/**
 * Registered under the fragment key "folder_fragment"; as a presenter view it receives load,
 * share, delete and import results, and it handles its own clicks, list selection changes and
 * permission results.
 */
@FragmentAnno("folder_fragment")
class FolderClassifyFragment() : BaseMvpFragment<OfficeFilePresenter>(), View.OnClickListener, FileListView,
    SelectionListener, EasyPermissions.PermissionCallbacks {
    /**
     * The runtime simple class name, used as the log tag and handed out through getLogTag.
     */
    private val TAG = this.javaClass.simpleName

    /**
     * Request codes and share-action numbers, plus static bridges that let listener classes reach
     * private members. The bridges add no logic of their own unless noted.
     */
    companion object {
        /**
         * Office-folder storage request; onListItemClick asks with the literal 777, and a grant in
         * onPermissionsGranted opens the office transform folder.
         */
        private const val REQUEST_PERMISSION_CODE_OFFICE = 777
        /**
         * Album import request used by startImportPhoto; a grant continues to jumpToScan.
         */
        private const val REQUEST_PERMISSION_CODE_IMPORT_PHOTO = 1000
        /**
         * Share request from showShareDialog(); a grant calls showShareDialog() again.
         */
        private const val REQUEST_PERMISSION_CODE_SHARE = 888
        /**
         * PDF import request from startImportPdf; a grant calls jumpToImport with the stored
         * importType and maxSize.
         */
        private const val REQUEST_PERMISSION_CODE = 999
        /**
         * Request code for the app-details settings screen; onActivityResult checks the permission
         * again when it comes back.
         */
        private const val REQUEST_SETTINGS_CODE = 995
        /**
         * Prefix of the MMKV key that marks a permission as permanently denied; the helpers below
         * build the same key from a literal.
         */
        private const val PERMANENTLY_DENY = "PermanentlyDenied"
        /**
         * These four mirror the type numbers shareOrCopyAction switches on: 0 share, 1 move
         * confirm, 2 merge, 3 Word detail.
         */
        private const val MERGE = 2
        private const val COPY = 1
        private const val SHARE = 0
        private const val OPENWORD = 3
        /**
         * bindCloudService sets this same package name as a literal on its service intent.
         */
        const val CURRENT_PROCESS_NAME: String = "com.dorrador.bigbang.ocr"

        /**
         * Static defaults of SmartRefreshLayout, set once when the companion is initialised, so
         * every refresh layout created later in the process without its own header or footer gets
         * the classic ones.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> com.scwang.smart.refresh.header.ClassicsHeader(context) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> com.scwang.smart.refresh.footer.ClassicsFooter(context) }
        }

        /** The settings dialog's cancel button and its dismiss: nothing to do. */
        @JvmStatic
        fun onDialogNegativeClick(view: View) {
        }

        @JvmStatic
        fun onDialogDismissClick(view: View) {
        }

        /**
         * From here on, getters and setters expose private fields unchanged. Values guarded with
         * !! throw if the field is still null, that is before initView or after onDestroy has
         * cleared it.
         */
        @JvmStatic
        fun getCloudAgent(fragment: FolderClassifyFragment): ICloudAgent? {
            return fragment.mICloudAgent
        }

        @JvmStatic
        fun getCloudApi(fragment: FolderClassifyFragment): ICloudApi? {
            return fragment.mICloudApi
        }

        @JvmStatic
        fun getRecyclerView(fragment: FolderClassifyFragment): RecyclerView {
            return fragment.mRecyclerView
        }

        @JvmStatic
        fun getRefreshLayout(fragment: FolderClassifyFragment): SmartRefreshLayout {
            return fragment.mRefresh
        }

        /**
         * Always opens the dialog in move mode (isCopy false).
         */
        @JvmStatic
        fun invokeShowMoveFolderDialog(
            folderClassifyFragment: FolderClassifyFragment,
            scanFolderFiles: ArrayList<ScanFolderFile>
        ) {
            folderClassifyFragment.showMoveFolderDialog(scanFolderFiles, false)
        }

        @JvmStatic
        fun invokeStartImportPhoto(fragment: FolderClassifyFragment) {
            fragment.startImportPhoto()
        }

        @JvmStatic
        fun invokeStartImportPdf(fragment: FolderClassifyFragment) {
            // Same values as the fragment's defaults for importType and maxSize.
            fragment.startImportPdf("doc_scan", 300)
        }

        @JvmStatic
        fun getProgressDialog(fragment: FolderClassifyFragment): TipDialog {
            // mDownloadLoading is built in initView, so this throws if called before the view
            // exists.
            return fragment.mDownloadLoading!!
        }

        @JvmStatic
        fun getAdapter(fragment: FolderClassifyFragment): ScanFolderFileAdapter {
            // mAdapter is lateinit and set in initAdapter; reading it earlier throws
            // UninitializedPropertyAccessException.
            return fragment.mAdapter
        }

        /**
         * Runs the action a finished folder download was started for: target is the share/copy
         * type and files the downloaded folders.
         */
        @JvmStatic
        fun handleClassify(target: Any?, fragment: FolderClassifyFragment?, files: List<*>?) {
            // A missing fragment or file list means there is nothing to run, so it returns
            // quietly.
            if (fragment == null || files == null) {
                return
            }
            // target must be a boxed Int; a null or any other type makes the cast throw.
            @Suppress("UNCHECKED_CAST")
            fragment.shareOrCopy(target as Int, files as List<Folder>)
        }

        @JvmStatic
        fun isStorageDialogShown(fragment: FolderClassifyFragment): Boolean {
            // Reset to false by downloadOrgOrOcrFileToEdit at the start of each download, so the
            // low-space notice may show once per download.
            return fragment.isShowNoticeDialog
        }

        @JvmStatic
        fun markStorageDialogShown(fragment: FolderClassifyFragment) {
            fragment.isShowNoticeDialog = true
        }

        @JvmStatic
        fun onFolderSynced(fragment: FolderClassifyFragment, folderId: String?) {
            // Marks the matching list entry with sync status 4 and redraws that row; see
            // refreshFolderSyncStatus.
            fragment.refreshFolderSyncStatus(folderId)
        }

        @JvmStatic
        fun getDisposable(fragment: FolderClassifyFragment): Disposable? {
            // Holds a subscription the listener classes keep on the fragment; it is only stored
            // and handed back here.
            return fragment.mDisposable
        }

        @JvmStatic
        fun setDisposable(fragment: FolderClassifyFragment, disposable: Disposable?) {
            fragment.mDisposable = disposable
        }

        /** PDF share of the selected files (the share handler's PDF callback). */
        @JvmStatic
        fun onShareReady(fragment: FolderClassifyFragment, handler: ShareHandler) {
            fragment.shareSelectedFiles(handler)
        }

        /** Word share: the recognised texts of the selected files go out as one document. */
        @JvmStatic
        fun onShareFinished(fragment: FolderClassifyFragment, handler: ShareHandler) {
            fragment.shareContentText(handler)
        }

        /** Excel share of the selected files. */
        @JvmStatic
        fun accessShowShareDialog(fragment: FolderClassifyFragment, handler: ShareHandler) {
            fragment.shareConvertedFiles(handler)
        }

        // Accessors and entry points for the listener classes that serve this fragment.
        @JvmStatic
        fun onAppBarOffsetChanged(fragment: FolderClassifyFragment, offset: Int) {
            // Always passes the fragment's own app bar, whichever layout reported the offset.
            fragment.onAppBarLayoutOffsetChanged(fragment.appBarLayout, offset)
        }

        @JvmStatic
        fun callDismissLocalLoading(fragment: FolderClassifyFragment) {
            // Posts to the UI thread, so it is callable from worker threads.
            fragment.dismissLocalLoading()
        }

        @JvmStatic
        fun callRefresh(fragment: FolderClassifyFragment) {
            // Zeroes the scroll bookkeeping first and then reloads the current folder without the
            // refresh flag.
            fragment.refreshDataFromTop()
        }

        @JvmStatic
        fun callOpenWordFile(fragment: FolderClassifyFragment, wordPath: String?) {
            fragment.openWordFile(wordPath)
        }

        @JvmStatic
        fun callRefreshFolderSyncStatus(fragment: FolderClassifyFragment, folderId: String?) {
            fragment.refreshFolderSyncStatus(folderId)
        }

        @JvmStatic
        fun callResetScollViewEnable(fragment: FolderClassifyFragment) {
            fragment.resetScollViewEnable()
        }

        @JvmStatic
        fun callSetAppBarLayoutEnableScroll(fragment: FolderClassifyFragment) {
            // Only ever enables app-bar scrolling; disabling goes through resetScollViewEnable or
            // select mode.
            fragment.setAppBarLayoutEnableScroll(true)
        }

        @JvmStatic
        @Throws(RemoteException::class)
        fun callSetCloudCallback(fragment: FolderClassifyFragment) {
            // Adds the stored cloud callback to the agent; it does nothing while no agent has been
            // set.
            fragment.setCloudCallback()
        }

        /** The copy choice of the copy-or-move dialog. */
        @JvmStatic
        fun callShowSelectMoveDialog(fragment: FolderClassifyFragment, list: List<*>, view: View?) {
            @Suppress("UNCHECKED_CAST")
            fragment.showMoveFolderDialog(list as List<ScanFolderFile>, true)
        }

        /** The move choice of the copy-or-move dialog. */
        @JvmStatic
        fun callShowMoveDialog(fragment: FolderClassifyFragment, list: List<*>, view: View?) {
            @Suppress("UNCHECKED_CAST")
            fragment.showMoveFolderDialog(list as List<ScanFolderFile>, false)
        }

        @JvmStatic
        fun callUpdateInputLoadProgress(fragment: FolderClassifyFragment, current: Int, total: Int, caseIndex: Int, caseTotal: Int) {
            // The four counts go straight to the input progress dialog's updateProgressCounts in
            // this order.
            fragment.updateInputProgressCounts(current, total, caseIndex, caseTotal)
        }

        @JvmStatic
        fun getAppBarLayout(fragment: FolderClassifyFragment): AppBarLayout = fragment.appBarLayout

        @JvmStatic
        fun getClassicsHeader(fragment: FolderClassifyFragment): MyClassicHeader = fragment.classicsHeader

        @JvmStatic
        fun getDownloadLoading(fragment: FolderClassifyFragment): TipDialog = fragment.mDownloadLoading!!

        @JvmStatic
        fun getFileNameRecyclerView(fragment: FolderClassifyFragment): RecyclerView = fragment.file_name_recyclerView

        @JvmStatic
        fun getFolderTitleTv(fragment: FolderClassifyFragment): TextView = fragment.folderTitleTv

        @JvmStatic
        fun getTitleTv(fragment: FolderClassifyFragment): TextView = fragment.titleTv

        @JvmStatic
        fun getIvBack(fragment: FolderClassifyFragment): View = fragment.ivBack

        @JvmStatic
        fun getHandler(fragment: FolderClassifyFragment): Handler? = fragment.mHandler

        @JvmStatic
        fun getHostContext(fragment: FolderClassifyFragment): Context? = fragment.mContext

        @JvmStatic
        fun getImportCallback(fragment: FolderClassifyFragment): ImportCallback = fragment.pdfCallback

        @JvmStatic
        fun getLogTag(fragment: FolderClassifyFragment): String = fragment.TAG

        /**
         * nameLevelAdapter is created in initAdapter; before that this throws.
         */
        @JvmStatic
        fun getNameLevelAdapter(fragment: FolderClassifyFragment): FolderNameLevelAdapter = fragment.nameLevelAdapter!!

        /**
         * Returns the live stack, not a copy, so changes made by the caller are seen by the
         * fragment.
         */
        @JvmStatic
        fun getOpenedFolders(fragment: FolderClassifyFragment): MutableList<ScanFolderFile> = fragment.openedFolders

        /**
         * Also the live list that the adapter was given through setFiles.
         */
        @JvmStatic
        fun getScanFolderFiles(fragment: FolderClassifyFragment): MutableList<ScanFolderFile> = fragment.scanFolderFiles

        @JvmStatic
        fun getToastMsg(fragment: FolderClassifyFragment): String? = fragment.toastMsg

        @JvmStatic
        fun setToastMsg(fragment: FolderClassifyFragment, message: String?) {
            fragment.toastMsg = message
        }

        @JvmStatic
        fun getLastToastTime(fragment: FolderClassifyFragment): Long = fragment.toastTime

        @JvmStatic
        fun setLastToastTime(fragment: FolderClassifyFragment, time: Long) {
            fragment.toastTime = time
        }

        @JvmStatic
        fun getWordTaskView(fragment: FolderClassifyFragment): WordTaskView = fragment.wordTaskView

        @JvmStatic
        fun getAvailableLocalSize(fragment: FolderClassifyFragment): Long = fragment.availableLocalSize

        /**
         * Root means no folder is open or the open folder's id is empty, as for the synthetic root
         * built in initData.
         */
        @JvmStatic
        fun isAtRoot(fragment: FolderClassifyFragment): Boolean = fragment.isRootFolder()

        /** False when the storage is low; the low-space notice is then shown once. */
        @JvmStatic
        fun isSpaceAvailable(fragment: FolderClassifyFragment): Boolean = fragment.checkSpaceAndNotice()

        @JvmStatic
        fun setCloudAgent(fragment: FolderClassifyFragment, agent: ICloudAgent?) {
            // startCloudBackup and setCloudCallback do nothing while the agent is null.
            fragment.mICloudAgent = agent
        }

        @JvmStatic
        fun setOnlyWifiSync(fragment: FolderClassifyFragment, onlyWifiSync: Int) {
            // Setting this directly also decides whether the next WifiSyncEvent counts as a change
            // in onEvent(WifiSyncEvent).
            fragment.onlyWifiSyncRecord = onlyWifiSync
        }

        /**
         * totalDy is zeroed by resetToTop and copied into the open folder's scrollerDy when a
         * folder is left or select mode starts.
         */
        @JvmStatic
        fun getScrollDistance(fragment: FolderClassifyFragment): Int = fragment.totalDy

        @JvmStatic
        fun setScrollDistance(fragment: FolderClassifyFragment, distance: Int) {
            fragment.totalDy = distance
        }

        @JvmStatic
        fun hideLocalLoadingFrom(fragment: FolderClassifyFragment) {
            fragment.hideLocalLoadingView()
        }

        @JvmStatic
        fun showLocalLoadingFrom(fragment: FolderClassifyFragment) {
            fragment.showLocalLoadingView()
        }

        @JvmStatic
        fun scrollToTop(fragment: FolderClassifyFragment) {
            fragment.resetToTop()
        }

        /** An entry picked in the more-operation dialog. */
        @JvmStatic
        fun onSortLabelPicked(fragment: FolderClassifyFragment, item: FileSortLabel) {
            fragment.handleMoreOperation(item)
        }

        /**
         * openedFolder is assigned in initData; called earlier, this throws.
         */
        @JvmStatic
        fun getOpenedFolder(fragment: FolderClassifyFragment): ScanFolderFile = fragment.openedFolder!!

        /** A tap on a list entry: opens the folder or the file. */
        @JvmStatic
        fun onFileClick(fragment: FolderClassifyFragment, file: ScanFolderFile) = fragment.onListItemClick(file)

        /** A tap on a folder's menu button: the folder operations dialog. */
        @JvmStatic
        fun onFileSecondaryClick(fragment: FolderClassifyFragment, file: ScanFolderFile) = fragment.onFolderMenuClick(file)

        /** Enters select mode with this file as the first selected one. */
        @JvmStatic
        fun enterSelectionMode(fragment: FolderClassifyFragment, file: ScanFolderFile?) = fragment.enterSelectFileMode(file)

        /** Opens a folder from the path bar, as a tap on it in the list does. */
        @JvmStatic
        fun openFolder(fragment: FolderClassifyFragment, file: ScanFolderFile) = fragment.onListItemClick(file)

        /** Redraws the path bar after the opened-folder stack was cut back. */
        @JvmStatic
        fun refreshFolderLevels(fragment: FolderClassifyFragment) = fragment.updateNameLevel()

        /** The add menu's "import photo": picks pictures from the album. */
        @JvmStatic
        fun importPhoto(fragment: FolderClassifyFragment) = fragment.startImportPhoto()

        /** The "new folder" dialog, as the add menu opens it. */
        @JvmStatic
        fun showAddFolderDialogFrom(fragment: FolderClassifyFragment) = fragment.showAddFolderDlg()

        /** The opened folder, whose first-enter and app-bar state the list restores. */
        @JvmStatic
        fun getFolderAdapter(fragment: FolderClassifyFragment): ScanFolderFile = fragment.openedFolder!!

        /**
         * True from initData on; it only turns false if openedFolder is cleared.
         */
        @JvmStatic
        fun isFolderOpened(fragment: FolderClassifyFragment): Boolean = fragment.openedFolder != null

        /** Expansion is recorded only for the root folder. */
        @JvmStatic
        fun canExpandApp(fragment: FolderClassifyFragment): Boolean =
            fragment.openedFolder != null && fragment.isRootFolder()

        /** 0 while the app bar is fully expanded. */
        @JvmStatic
        fun getExpandState(fragment: FolderClassifyFragment): Int = fragment.appBarVerticalOffset

        /**
         * Same value as getExpandState.
         */
        @JvmStatic
        fun getAppExpandState(fragment: FolderClassifyFragment): Int = fragment.appBarVerticalOffset

        /** Inside a folder: the folder's button row. */
        @JvmStatic
        fun getFolderContentView(fragment: FolderClassifyFragment): View = fragment.topMenuLayout_1

        /** At the root: the root's button row. */
        @JvmStatic
        fun getRootContentView(fragment: FolderClassifyFragment): View = fragment.topMenuLayout

        @JvmStatic
        fun getHeaderView(fragment: FolderClassifyFragment): View = fragment.topHeaderLayout

        /**
         * The stored height is the margin resetScollViewEnable subtracts from the list height.
         */
        @JvmStatic
        fun setHeaderHeight(fragment: FolderClassifyFragment, height: Int) {
            fragment.appBarLayoutHeight = height
        }

        @JvmStatic
        fun setLevelUpdating(fragment: FolderClassifyFragment, updating: Boolean) {
            fragment.levelUpdating = updating
        }

        /** Past the threshold the main page's tab turns into "back to top". */
        @JvmStatic
        fun setScrolledBeyondThreshold(fragment: FolderClassifyFragment, beyond: Boolean) {
            fragment.setTopMenuShow(beyond)
        }

        /** Whether pull-to-refresh is on follows the cloud state, read again when a sync starts or stops. */
        @JvmStatic
        fun refreshSyncState(fragment: FolderClassifyFragment) {
            fragment.setRefresh()
        }

        /**
         * Same work as refreshSyncState: the pull-to-refresh switch is read again from the cloud
         * API.
         */
        @JvmStatic
        fun onSyncStarted(fragment: FolderClassifyFragment) {
            fragment.setRefresh()
        }

        /** A pull-to-refresh keeps the list position on the next restore. */
        @JvmStatic
        fun setPullRefreshing(fragment: FolderClassifyFragment, refreshing: Boolean) {
            fragment.isUserRefresh = refreshing
        }

        /**
         * This and the next three bridges all run the no-argument getData, which resets the scroll
         * position to the top before reloading.
         */
        @JvmStatic
        fun refreshFolderList(fragment: FolderClassifyFragment) {
            fragment.getData()
        }

        @JvmStatic
        fun reloadFolders(fragment: FolderClassifyFragment) {
            fragment.getData()
        }

        @JvmStatic
        fun refreshFolderData(fragment: FolderClassifyFragment) {
            fragment.getData()
        }

        @JvmStatic
        fun refreshAfterNewFolder(fragment: FolderClassifyFragment) {
            fragment.getData()
        }

        /** The rename dialog closes once a rename was posted or nothing changed. */
        @JvmStatic
        fun onRenameFinished(fragment: FolderClassifyFragment) {
            fragment.dialog?.dismiss()
        }

        /** The import-PDF tip counts as seen once its bubble is dismissed. */
        @JvmStatic
        fun onTipsPopupDismissed() {
            // Same key and value as saveImportPdfFeatureTipShown and the more-button click, so any
            // of these stops the bubble for good.
            MultiTargetHandler.sInstance.putBoolean("should_show_add_import_pdf_feature_tips", false)
        }

        /** Reloading after a background sync is worth it only while the page is shown. */
        @JvmStatic
        fun shouldRefresh(fragment: FolderClassifyFragment): Boolean = fragment.isFragmentVisible

        @JvmStatic
        fun refreshList(fragment: FolderClassifyFragment) {
            fragment.getData()
        }

        /** After a copy or move the selection is given up. */
        @JvmStatic
        fun onMoveFinished(fragment: FolderClassifyFragment) {
            fragment.cancelAllSelect()
        }

        @JvmStatic
        fun invokeShowReNameDialog(
            folderClassifyFragment: FolderClassifyFragment,
            scanFolderFile: ScanFolderFile
        ) {
            // Always opens the rename dialog with the folder wording.
            folderClassifyFragment.showReNameDialog(scanFolderFile, true)
        }
    }

    /**
     * Set to the host activity in onCreate; dialogs, Router calls and service binding use it, so
     * it is null before onCreate.
     */
    private var mContext: Context? = null

    /**
     * Stack of opened folders from the root (index 0) to the current one. onListItemClick pushes,
     * onBackPress pops and ScanCompleteEvent replaces it. Size 1 means the root, new folders are
     * allowed only below size 5, and size 2 together with isPrivateFolder is passed to the more
     * dialog.
     */
    private val openedFolders: MutableList<ScanFolderFile> = ArrayList()
    /**
     * Last offset from the app bar listener: 0 when fully expanded and negative while collapsing,
     * down to -totalScrollRange.
     */
    private var appBarVerticalOffset = 0
    private lateinit var titleTv: TextView
    private lateinit var folderTitleTv: TextView
    private lateinit var ivBack: View
    private lateinit var coordinatorLayout: CoordinatorLayout
    /**
     * Read from appBarLayout.height while the view is inflated, before layout, so it usually
     * starts at 0. It is later replaced by totalScrollRange on each offset change, by the header
     * height when select mode ends, or by the app bar height when the cloud bar appears.
     */
    private var appBarLayoutHeight = 0
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSearchLayout: LinearLayout
    private lateinit var mSearchIv: View
    private lateinit var mMoreIv: View
    private lateinit var addExportFolderIv: ImageView
    private lateinit var mIvVipLogo: ImageView
    private lateinit var mIvVipTimeoutLogo:ImageView
    private lateinit var file_name_recyclerView: RecyclerView
    private lateinit var sortIv: ImageView
    private lateinit var topMenuLayout: View
    private lateinit var change_style_iv: ImageView
    private lateinit var chooseFileIv: ImageView
    private lateinit var mNoneView: View
    private lateinit var takePictureTipView: View
    private lateinit var takePictureTipCloseView: View
    private lateinit var mRefresh: SmartRefreshLayout
    private lateinit var classicsHeader: MyClassicHeader
    private lateinit var mCloud_close_view: LinearLayout
    private lateinit var mStartSyntv: TextView
    private lateinit var topMenuLayout_1: View
    private lateinit var sortIv_1: ImageView
    private lateinit var change_style_iv_1: ImageView
    private lateinit var search_iv_1: ImageView
    private lateinit var topHeaderLayout: View
    private lateinit var menuIv: ImageView
    private lateinit var mIvIcon: ImageView
    private lateinit var nick_name_layout: View
    private lateinit var mTvNickName: TextView
    private lateinit var mTvLoginDsp: TextView //登录描述
    private lateinit var ivRedDot: ImageView
    private lateinit var icon_layout: View
    private lateinit var loginLayout: View //未登录或非vip用户登录组件
    private lateinit var progressBar: ProgressBar
    private lateinit var mTvUsedSpace: TextView
    private lateinit var mIvAddCloud: ImageView
    private lateinit var mTvAllSpace: TextView
    /**
     * Non-cancelable in initView; onThemeUpdate replaces it with a cancelable one. onDestroy
     * dismisses it and sets it to null.
     */
    @JvmField
    var loadingDialog: TipDialog? = null
    private lateinit var albumImportLayout: View
    private lateinit var fileImportLayout: View
    private lateinit var newFolderLayout: View
    private lateinit var mMemderDescLayout: View
    private lateinit var vip_hao_chu_id: TextView
    private lateinit var start_member_tv: TextView
    private lateinit var overseasCloudView: View
    private lateinit var overseas_known_tv: TextView
    private lateinit var wordTaskView: WordTaskView
    private lateinit var loadingView: View
    private lateinit var loadingIv: ImageView
    private lateinit var mNoneVisitorView: View
    private lateinit var start_login_tv: TextView


    /**
     * Set to the list size after each load and lowered by the number of deleted entries.
     */
    private var allFolderSize = 0
    private lateinit var initTopBarLayout: RelativeLayout
    private lateinit var selectedTopBarLayout: RelativeLayout

    private lateinit var cancelSelectTv: TextView
    private lateinit var cancelAllSelect: TextView
    private lateinit var selectedNum: TextView
    private lateinit var allSelect: TextView
    private lateinit var bottomLayout: LinearLayout
    private lateinit var shareTv: TextView
    private lateinit var renameTv: TextView
    private lateinit var modify_tv: TextView
    private lateinit var merge_tv: TextView
    private lateinit var classify_tv: TextView
    private lateinit var deleteTv: TextView

    /**
     * Index of the highlighted row, -1 for none; onPause clears the highlight when it is 0 or
     * more.
     */
    private var highlightPosition = -1
    private var toastTime = 0L
    /**
     * Current rows as the presenter delivered them; at the root the office-transform entry is
     * inserted at index 0. setFolderFileBean and resetFolderState clear and refill this same
     * instance.
     */
    private var scanFolderFiles: MutableList<ScanFolderFile> = ArrayList()
    private lateinit var mAdapter: ScanFolderFileAdapter
    private var nameLevelAdapter: FolderNameLevelAdapter? = null
    /**
     * Id of the row to highlight; setHighlight looks it up after each load. Opening sort, search,
     * more or new folder clears it.
     */
    private var highlightFolderId: String? = null

    /**
     * The rename dialog; showReNameDialog does nothing while it is showing.
     */
    internal var dialog: FolderEditDialog? = null
    /**
     * Set when a transform_word entry is tapped; shareOrCopyAction type 3 prefers it over the
     * folders it is given.
     */
    internal var wordFolder: Folder? = null

    /**
     * The folder whose content is listed. The root is a synthetic entry with an empty id. It also
     * keeps the scroll offset, first-enter flag and app-bar state for that level.
     */
    private var openedFolder: ScanFolderFile? = null
    /**
     * The folder this page was opened on when it is not the home page; onBackPress finishes the
     * activity once it is the open folder again.
     */
    private var entryFolder: ScanFolderFile? = null

    /**
     * True from onCreate until the first onPause; onResume passes it as getData's refresh flag, so
     * only the first resume after creation asks for a refresh.
     */
    private var isStart = false
    /**
     * Main-looper handler made in initData; onDestroyView and onDestroy clear its posted work.
     */
    private var mHandler: Handler? = null
    private var deleteDialog: AlertDialog? = null
    private var wordAlert: AlertDialog? = null
    private var errorDlg: AlertDialog? = null
    private var permissionDialog: AlertDialog? = null
    private var gridLayoutManager: MyGridLayoutManger? = null
    /**
     * Builder of the last move/copy dialog. shareOrCopyAction type 1 and the dialog's buttons use
     * it with !!, so a move dialog must have been built first.
     */
    private var moveBuilder: MoveFolderDialog.Builder? = null
    /**
     * Builder of the new-folder dialog, created on first use and reused; onDestroy releases it.
     */
    private var builder: FolderEditDialog.Builder? = null
    private var mRenameFolderHandler: FileActionHandler? = null

    private var mDownloadLoading: TipDialog? = null

    private var mICloudAgent: ICloudAgent? = null

    /**
     * Set at the end of onResume; the next onFileNumChange reports the list view once and clears
     * it.
     */
    private var mIsResume = false

    private var toastMsg: String? = null
    /**
     * Rebuilt by each showShareDialog call; rename(name) and the share callbacks read this latest
     * one.
     */
    private var mShareHandler: ShareHandler? = null

    /**
     * The last import request. startImportPdf stores these before its permission checks so a later
     * grant in onPermissionsGranted resumes with the same values.
     */
    private var importType = "doc_scan"
    private var importFromType: String? = null
    private var maxSize: Int = 300

    /**
     * The finish callback of the running folder download, stored when downloadOrgOrOcrFileToEdit
     * starts.
     */
    @JvmField
    internal var mDownLoadCompleteListener: DownloadEndCallback? = null

    /**
     * Dialogs built on first use and then reused; a call that finds them already showing returns.
     */
    internal var sortSelectDialog: SortDialog2? = null
    internal var moreOperationDialog: AlertDialog? = null
    internal var styleSelectDialog: GridStyleDialog? = null
    internal var listViewSettingDialog: SortDialog? = null

    /**
     * Progress dialog for imports and moves; its cancel listener is the callback built in initView
     * or, after a theme change, in onThemeUpdate.
     */
    private var inputLoadingDialog: LoadingProgressDialog? = null

    /**
     * Sort key and direction read from MMKV once when the fragment is constructed: "create_time"
     * and descending unless stored otherwise.
     */
    private var mSortKey: String? = (MultiTargetHandler.sInstance.target as MMKV).decodeString("file_sort_type", "create_time")
    private var mSortAsc: Boolean = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("file_sort_asc", false)
    /**
     * Tracks whether the cloud warning bar was last shown at the root; onListItemClick and onPause
     * reset it.
     */
    private var isFirstShow = false
    private var mUser: User? = null
    /**
     * Set by KeepSelectEvent; the next onResume then skips its reload and select-mode reset once
     * and clears the flag.
     */
    private var mIsKeepSelectStatus = false
    /**
     * Keeps login from opening the login page twice; onResume clears it so the next tap works
     * again.
     */
    private var mShowLoginPage = false
    /**
     * Set by onResume at the root; the next InvitationUpdateEvent then refreshes the header but
     * skips its reload once and clears the flag.
     */
    @JvmField var isUserRefreshInfo = false
    /**
     * Whether the Word task bar should show at the root; handleTaskReset sets it and
     * setWordTaskView reads it.
     */
    private var isHomeShowTask = false


    /**
     * Whether the cloud warning bar is wanted; updateCloudWarning applies it with the current
     * depth and list size.
     */
    private var mIsShowCloudWarning = false
    /**
     * Last sync type seen from the cloud settings; -2 at start so the first WifiSyncEvent always
     * counts as a change.
     */
    private var onlyWifiSyncRecord = -2
    /**
     * Pending large-Word-file remind; showCloudRemind consumes it, and onResume shows it if it
     * arrived while hidden.
     */
    private var mShowCloudRemind = false

    /**
     * True between onResume and onPause.
     */
    private var isFragmentVisible = false
    private var onSortItemClickListener: SortItemClickListener = FolderClassifyCallback(this, 7)

    /**
     * Row last marked by refreshFolderSyncStatus, which applyFolderSyncStatus redraws.
     */
    private var refreshSyncIndex = -1

    /**
     * Scroll distance of the list as kept by the scroll listener through the companion setter.
     */
    private var totalDy=0
    /**
     * False only when the two-argument constructor passes false; it decides between a synthetic
     * root and entryFolder in initData.
     */
    internal var isHomePage = true
    internal var isExpance = true
    @JvmField
    internal var isMoveAllFolds = false
    /**
     * Last value posted in a TopMenuEvent, so setTopMenuShow posts only on a change.
     */
    internal var isShowTopMenu = false

    /**
     * A pull-to-refresh sets this; resetScrollerPosition then keeps the list where it is once and
     * clears it.
     */
    private var isUserRefresh = false

    private var mICloudCallback: ICloudCallback? = null
    private var mICloudApi: ICloudApi? = null
    private var mDisposable: Disposable? = null

    /**
     * Count shown on the root's office-transform row; setFolderFileBean copies it into the row it
     * creates.
     */
    private var officeTransformFileNum = 0
    /**
     * List height cached by resetScollViewEnable and updateBottomTopView, compared against the
     * estimated content height.
     */
    private var recyclerViewHeight = 0
    /**
     * Free space in the root directory, read again in each onResume. The start value equals 10 *
     * 1024 * 1024, so onPdfImport's strict less-than test passes until the real value is known.
     */
    private var availableLocalSize: Long = 10485760L
    private var mCloudServiceConnection: ServiceConnection? = CloudServiceConnection(this)

    private var mImportPdfFeatureBubble: BubbleTipWindow? = null
    /**
     * Time of the last accepted folder tap, used for the 200 ms debounce in onListItemClick.
     */
    internal var folderClickTime: Long = 0

    /**
     * Version of the last handled ImportToAppEvent; an event with the same version is ignored.
     */
    private var oldVersion: Long = 0

    private var pdfCallback: ImportCallback = FolderClassifyCallback(this, 6)
    /**
     * Set by ImportPdfEvent and passed to the import page as its limit flag; jumpToImport clears
     * it, so it applies to one request only.
     */
    private var mIsLimitInputMax: Boolean = false
    private var isShowNoticeDialog = false
    private var levelUpdating = false
    /**
     * Once true, checkSpaceAndNotice never again cancels the download or shows the notice for this
     * fragment instance.
     */
    private var hasShowNoticeDialog = false
    private lateinit var topMenuLayout1: View

    private val unreceiptEvents = mutableListOf<WifiSyncEvent?>()


    /**
     * The title and path updates are posted, the list is cleared and app-bar scrolling is disabled
     * before the presenter is asked. Reading openFolderId also writes the open folder's id and
     * name to MMKV, see getOpenFolderId.
     */
    private fun getData(refresh: Boolean) {
        // The title and the path show the folder now open before its list is loaded.
        resetFolderState()
        // activity!! throws if the fragment is detached; runOnUiThread runs at once when already
        // on the UI thread.
        activity!!.runOnUiThread { showLocalLoadingView() }
        mPresenter.scheduleLoad(openFolderId, openLocalStatus, refresh, false)
    }

    /**
     * 批量id分享
     */
    private fun showShareDialog() {
        //区分android11文件管理权限特判
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //android 11版本及以上
            if (!AppUtils2.requestAllFilesAccess(requireContext())) {
                // Stops without sharing when the all-files-access call returns false.
                return
            }

        } else {
            // Below Android 11 both read and write access are needed; otherwise the purpose dialog
            // shows, request 888 is made and the grant calls this method again.
            if (!PermissionUtils.hasPermissions(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                PermissionPurposeDialog.showPermissionPurposeDialog(context)
                requestPermissions(
                    PermissionConstants.STORAGE,
                    REQUEST_PERMISSION_CODE_SHARE
                )
                return
            }
        }
        // The task gets the adapter's selected list and is kept on the presenter before being
        // posted to the main handler.
        val presenter = mPresenter
        val list = mAdapter.selectedFiles
        presenter.pendingTask = FolderSyncTask(presenter, list, 1)
        MainHandler.get().post(presenter.pendingTask)
    }

    private fun startImportPdf(importType: String, maxSize: Int) {
        startImportPdf(importType, maxSize, null)
    }

    /**
     * The order matters: views are bound first, the adapters need the recycler views, the
     * behaviour needs the app bar, the listeners need every view, and initData needs the refresh
     * layout and adapter.
     */
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root view takes no layout params from a container.
        val rootView = inflater!!.inflate(R.layout.fragment_file_list, null)

        initView(rootView)
        initAdapter()
        initBehavier()
        initListener()
        initData()

        return rootView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(it: ImportPdfEvent) {
        // The limit flag stays set until jumpToImport runs, which may be after a permission grant.
        mIsLimitInputMax = true
        if (it.isAdd) {
            // With isAdd the scan file list activity on the stack is closed before importing.
            ActivityStackManager.getInstance()!!.finishByClass(ScanFileListActivity::class.java)
        }
        startImportPdf(it.importType, it.maxSize, it.fromType)
    }

    fun rename(folder: Folder?) {
        //空实现
    }

    override fun showInputLoading() {
        activity!!.runOnUiThread { showInputLoadingDialog() }
    }

    override fun updateInputLoadProgress(current: Int, total: Int) {
        activity!!.runOnUiThread { updateInputProgress(current, total) }
    }

    /**
     * importType, importFromType and maxSize are stored before the permission checks, so they keep
     * the latest request even when this returns to wait for a grant.
     */
    private fun startImportPdf(importType: String, maxSize: Int, importFromType: String?) {
        // Sets the shot mode and reports the import button before any permission check, so these
        // are recorded even when the import waits for a grant.
        VCodePrefs.setShotMode("4")
        VCodeTracker.INSTANCE.reportFmFolderBtn("import_pdf")
        this.importType = importType
        this.importFromType = importFromType
        this.maxSize = maxSize
        //android11进行文件存储权限判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //android 11版本及以上
            if (!AppUtils2.requestAllFilesAccess(requireContext())) {
                return
            }

        } else {
            if (!PermissionUtils.hasPermissions(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                PermissionPurposeDialog.showPermissionPurposeDialog(context)
                requestPermissions(
                    PermissionConstants.STORAGE,
                    REQUEST_PERMISSION_CODE
                )
                return
            }
        }
        // Reached only when storage access is already in place.
        jumpToImport(importType, maxSize)
    }

    /**
     * 重命名文件夹
     */
    fun rename(name: String?) {
        // Only renames the share in progress, if there is one; the update_folder_data message
        // (1024) is posted either way.
        mShareHandler?.setFileName2(name)
        EventBus.getDefault().post(EventMessage("update_folder_data", 1024))
    }

    fun showInputLoading(cancelable: Boolean, usePercent: Boolean, showPercent: Boolean) {
        activity!!.runOnUiThread {
            showInputLoadingWithOptions(cancelable, usePercent, showPercent)
        }
    }

    fun updateInputLoadProgress(current: Int, total: Int, caseIndex: Int, caseTotal: Int) {
        // Runs the progress update on the UI thread; current, total and the case counters go into
        // the runnable as given.
        activity!!.runOnUiThread(ProgressRunnable(this, current, total, caseIndex, caseTotal, 0))
    }

    /**
     * Scroll tracking and the open folder's saved offset are zeroed first, so the reloaded list is
     * not scrolled back to its old place.
     */
    private fun getData() {
        resetToTop()
        openedFolder!!.setScrollerDy(0F)
        getData(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(it: ImportToAppEvent) {
        //清空粘性事件
        val eventBus = EventBus.getDefault()
        // This removes every sticky event on the default bus, not just ImportToAppEvent.
        eventBus.removeAllStickyEvents()
        val scanImageProcessor = ServiceManager.get(ScanImageProcessor::class.java)
        // While the image model is still loading the event is dropped with a toast, and oldVersion
        // is left alone so a repost with the same version is handled.
        if (scanImageProcessor != null && !scanImageProcessor.isModelLoaded) {
            ToastUtils.showToastById(ResourceR.string.model_loading, Toast.LENGTH_SHORT)
            return
        }
        if (oldVersion == it.version) {
            return
        }
        oldVersion = it.version
        // Type 1 is a list of PDF paths imported directly; type 0 is a list of image paths passed
        // to the album import with position -1. Other types are ignored.
        when (it.fileType) {
            1 -> {
                // An empty list does nothing, but its version was still recorded above.
                if (it.list.size > 0) {
                    val uri = ArrayList<Uri?>()
                    for (path in it.list) {
                        uri.add(Uri.parse(path))
                    }
                    EventBus.getDefault().post(SignatureEvent(false))
                    // Uses the maxSize field, which holds the default 300 until startImportPdf has
                    // been called at least once.
                    PdfImportTask2.instance2.importPdfFiles(uri, null,null, "", it.operationType, maxSize,
                        pdfCallback
                    )
                }
            }
            0 -> {
                importAlbum(it.operationType, -1, it.list)
            }
        }
    }

    private fun initView(view: View) {
        titleTv = view.findViewById(R.id.title_tv)
        ivBack = view.findViewById(R.id.iv_back)
        ivBack.setOnClickListener(this)
        folderTitleTv = view.findViewById(R.id.tv_file_folder_name)
        coordinatorLayout = view.findViewById(R.id.coordinator_layout)
        mRecyclerView = view.findViewById(R.id.file_list_recycler)
        mSearchLayout = view.findViewById(R.id.search_layout)
        mSearchIv = view.findViewById(R.id.search_iv)
        mMoreIv = view.findViewById(R.id.more_iv)
        addExportFolderIv = view.findViewById(R.id.add_folder_iv)
        sortIv = view.findViewById(R.id.sort_iv)
        topMenuLayout = view.findViewById(R.id.style_and_folder_button_layout)
        change_style_iv = view.findViewById(R.id.change_style_iv)
        chooseFileIv = view.findViewById(R.id.choose_file_iv)
        mNoneView = view.findViewById(R.id.none_layout)
        takePictureTipView = view.findViewById(R.id.take_picture_tip)
        takePictureTipCloseView = view.findViewById(R.id.take_picture_tip_close)
        mRefresh = view.findViewById(R.id.refresh_layout)
        classicsHeader = view.findViewById(R.id.refresh_header)
        mCloud_close_view = view.findViewById(R.id.cloud_close_view)
        mStartSyntv = view.findViewById(R.id.start_cloud_tv)
        topMenuLayout_1 = view.findViewById(R.id.style_and_folder_button_layout_1)
        sortIv_1 = view.findViewById(R.id.sort_iv_1)
        change_style_iv_1 = view.findViewById(R.id.change_style_iv_1)
        search_iv_1 = view.findViewById(R.id.search_iv_1)
        topHeaderLayout = view.findViewById(R.id.top_mine_layout)
        menuIv = view.findViewById(R.id.iv_menu)
        mIvIcon = view.findViewById(R.id.nav_head_icon)
        nick_name_layout = view.findViewById(R.id.name_root)
        mTvNickName = view.findViewById(R.id.nav_title_name)
        mTvNickName.setOnClickListener(this)
        mIvVipLogo = view.findViewById(R.id.vip_logo_iv)
        mIvVipLogo.setOnClickListener(this)
        mIvVipTimeoutLogo = view.findViewById(R.id.vip_timeout_logo_iv)
        mIvVipTimeoutLogo.setOnClickListener(this)
        mTvLoginDsp = view.findViewById(R.id.login_dsp)
        ivRedDot = view.findViewById(R.id.iv_red_dot)
        icon_layout = view.findViewById(R.id.icon_layout)
        loginLayout = view.findViewById(R.id.login_layout)
        progressBar = view.findViewById(R.id.progress_bar)
        mTvUsedSpace = view.findViewById(R.id.used_space_tv)
        mIvAddCloud = view.findViewById(R.id.add_cloud_iv)
        val addCloudParent = mIvAddCloud.parent as View
        // Posted so the hit rectangle is read after layout; before that getHitRect returns an
        // empty rectangle.
        addCloudParent.post {
            //扩大图标的点击区域
            val bounds = Rect()
            mIvAddCloud.getHitRect(bounds)
            // Each side grows by 100 px, so an icon at (10,10)-(50,50) can be touched anywhere in
            // (-90,-90)-(150,150) of its parent. The new TouchDelegate replaces any earlier one on
            // that parent.
            bounds.left -= 100
            bounds.top -= 100
            bounds.right += 100
            bounds.bottom += 100
            addCloudParent.touchDelegate = TouchDelegate(bounds, mIvAddCloud)
        }
        mTvAllSpace = view.findViewById(R.id.all_space_tv)
        albumImportLayout = view.findViewById(R.id.album_import)
        fileImportLayout = view.findViewById(R.id.pdf_import)
        newFolderLayout = view.findViewById(R.id.new_folder)
        mMemderDescLayout = view.findViewById(R.id.member_desc_layout)
        vip_hao_chu_id = view.findViewById(R.id.vip_hao_chu_id)
        val gift =
            if (AppUtils2.isTestChannel()) 22 else 25
        vip_hao_chu_id.text = getString(ResourceR.string.vip_hao_chu_1, gift)
        start_member_tv = view.findViewById(R.id.start_member_tv)
        overseasCloudView = view.findViewById(R.id.cloud_overseas_view)
        overseas_known_tv = view.findViewById(R.id.overseas_know_tv)
        wordTaskView = view.findViewById(R.id.word_task_view)
        loadingView = view.findViewById(R.id.loading_root)
        loadingIv = view.findViewById(R.id.loading_iv)
        mNoneVisitorView = view.findViewById(R.id.none_layout_visitor)
        start_login_tv = view.findViewById(R.id.start_login)
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        // Read before the first layout, so this is usually 0; the offset listener stores the real
        // scroll range later.
        appBarLayoutHeight = appBarLayout.height
        appBarLayout.addOnOffsetChangedListener(FolderAppBarOffsetListener(this))

        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(activity, 1,
                1, AppUtils2.dpToPx(0f), false))
        // Without an item animator, notifyItemChanged and full refreshes redraw at once, with no
        // fade.
        mRecyclerView.itemAnimator = null
        mRecyclerView.addOnScrollListener(FolderScrollListener(this))
        initTopBarView(view)
        initBottomView(view)
        // The generic loading dialog cannot be cancelled by the user, unlike the one onThemeUpdate
        // builds.
        val loadingBuilder = LoadingDialogBuilder(requireActivity())
        loadingBuilder.showCancel = false
        loadingBuilder.showTipText = true
        loadingBuilder.cancelable = false
        loadingDialog = loadingBuilder.build()
        inputLoadingDialog = LoadingProgressDialog(activity, true, FolderClassifyCallback(this, 12))
        // The download dialog has a cancel button but cannot be dismissed by back or an outside
        // touch.
        val downLoadBuilder = LoadingDialogBuilder(requireActivity())
        downLoadBuilder.cancelable = false
        downLoadBuilder.canceledOnTouchOutside = false
        downLoadBuilder.animationFile = "download.json"
        downLoadBuilder.showCancel = true
        downLoadBuilder.showTipText = true
        downLoadBuilder.type = LoadingDialog.Type.DownLoad
        downLoadBuilder.cancelListener = FolderClassifyCallback(this, 0)
        mDownloadLoading = downLoadBuilder.build()
        ViewUtils.setTextWeight(70, titleTv, folderTitleTv)

        // On the test channel the cloud usage bar and the login description are hidden.
        if (AppUtils2.isTestChannel()) {
            progressBar.visibility = View.GONE
            view.findViewById<View>(R.id.ll_cloud_view).visibility = View.GONE
            view.findViewById<View>(R.id.login_dsp).visibility = View.GONE
        }
    }

    private fun showShareDialog(pdfFiles: List<ScanFile>?, entryFolders: List<ScanFolderFile>?) {
        // Zero or one folder goes through the format-aware share sheet; several folders get the
        // folder share dialog with PDF and image options.
        if (entryFolders == null || entryFolders.size <= 1) {
            mShareHandler = ShareHandler(requireActivity())
            val pdfTitle = getShareContentText(pdfFiles)
            // The first folder decides the kind of share; with no folders, the first file does.
            // Nothing at all counts as not recognised.
            val isRecognize = if (entryFolders != null && entryFolders.isNotEmpty()) {
                "recognize" == entryFolders[0].type
            } else if (pdfFiles != null && pdfFiles.isNotEmpty()) {
                "recognize" == pdfFiles[0].type
            } else {
                false
            }
            mShareHandler!!.setPdfShare(FolderClassifyCallback(this, mShareHandler, 0))
            mShareHandler!!.setImageShare(pdfFiles)
            var excelShare = false
            // The first folder's non-empty name becomes the file name; otherwise a temporary name
            // plus the current time is used.
            if (entryFolders != null && entryFolders.size > 0 && !TextUtils.isEmpty(entryFolders[0].name)) {
                mShareHandler!!.directWordShare =
                    "transform_word" == entryFolders[0].type
                mShareHandler!!.setFileName2(entryFolders[0].name)
            } else {
                mShareHandler!!.setFileName2(
                    mContext!!.getString(
                        R.string.file_temporary_name
                    ) + AppUtils2.getCurrentTime()
                )
            }
            // Recognised content also offers text and Word sharing built from the files'
            // recognised texts.
            if (isRecognize) {
                mShareHandler!!.setShareText2(pdfTitle)
                if (isRecognize) {
                    mShareHandler!!.setShareTexts(getShareContentTextList(mShareHandler!!.selectedFiles))
                    mShareHandler!!.setWordShare(FolderClassifyCallback(this, mShareHandler, 1))
                }
            }
            // A "table" type adds the Excel option with the given files.
            if (entryFolders != null && entryFolders.isNotEmpty()) {
                excelShare = "table" == entryFolders[0].type
            } else if (pdfFiles != null && pdfFiles.isNotEmpty()) {
                excelShare = "table" == pdfFiles[0].type
            }
            if (excelShare) {
                mShareHandler!!.setExcelShare(pdfFiles, FolderClassifyCallback(this, mShareHandler, 2))
            }
            // 1: share as text, 2: share as file
            mShareHandler!!.previewDataType =
                if (TextUtils.isEmpty(pdfTitle) || !isRecognize) 2 else 1
            VCodeTracker.INSTANCE.sharePopupType = "2"
            mShareHandler!!.showShareDialogOrShareWord()
        } else {
            mShareHandler = ShareHandler(requireActivity())
            val exactFolderListener = FolderSelectionCallback(this, entryFolders, mShareHandler)
            mShareHandler!!.shareTypes.add(ShareType.PDF)
            mShareHandler!!.pdfHelper = exactFolderListener
            // This branch only runs with more than one folder, so images are always offered next
            // to PDF here.
            if (entryFolders.isNotEmpty()) {
                mShareHandler!!.shareTypes.add(ShareType.IMG)
                mShareHandler!!.folderFiles = entryFolders
            }
            mShareHandler!!.setFileName2(mContext!!.getString(R.string.file_temporary_name) + AppUtils2.getCurrentTime())
            if (entryFolders.isNotEmpty()) {
                mShareHandler!!.folderFiles = entryFolders
            }
            VCodeTracker.INSTANCE.sharePopupType = "1"
            // The dialog opens only with at least one share type and a non-empty file name.
            if (mShareHandler!!.shareTypes.isNotEmpty() && !TextUtils.isEmpty(mShareHandler!!.fileName)) {
                mShareHandler!!.shareFolderDialog = CommonShareFolderDialog.Builder(mShareHandler!!.context)
                    .setEditFileNameListener(mShareHandler!!.fileNameEditListener)
                    .setFileName(mShareHandler!!.fileName)
                    .setListener(mShareHandler)
                    .setScanFileFolderList(mShareHandler!!.folderFiles)
                    .createDialog()
                mShareHandler!!.shareFolderDialog!!.show()
            }
        }
        // The progress callback is set after the dialog has been started, in both branches.
        mShareHandler!!.progressCallback = FolderClassifyCallback(this, 8)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wifiSyncEvent: WifiSyncEvent) {
        val syncType = wifiSyncEvent.syncType
        // A repeated sync type changes nothing.
        if (onlyWifiSyncRecord == syncType) {
            return
        }
        val preType = onlyWifiSyncRecord
        onlyWifiSyncRecord = syncType
        // Leaving type -1 for any other type asks for the large-file remind: at once while
        // visible, otherwise on the next resume. E.g. -1 then 0 reminds, while 0 then 1 does not.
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
        // Type -1 is the state that shows the cloud warning bar.
        mIsShowCloudWarning = wifiSyncEvent.syncType == -1
        updateCloudWarning()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(syncEvent: TaskResetEvent) {
        // Delivered on a background thread, so the view work is moved to the UI thread.
        activity!!.runOnUiThread { handleTaskReset(syncEvent) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(createEvent: CreateEvent) {
        ThreadUtils.runOnUiThread(FolderClassifyRunnable(this, 8))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScanCompleteEvent?) {
        // Only events that ask to open a folder are handled.
        if (event?.isNeedOpenFolder() == true) {
            val folderId = event.getScanFolderId()
            if (TextUtils.isEmpty(folderId)) {
                // An empty id means the root; nothing happens if the root is already open.
                if (isRootFolder()) {
                    return
                }
                // The stack is rebuilt from the folder chain the presenter queries. If that chain
                // is empty, the stack ends up empty and openedFolder keeps its old value.
                openedFolders.clear()
                openedFolders.addAll(OfficeFilePresenter.queryFolderList(folderId))
                if (openedFolders.size > 0) {
                    openedFolder = openedFolders.get(openedFolders.size - 1) as ScanFolderFile
                }
                getData()
            } else {
                // Scanning into the folder that is already open needs no reload.
                if (openedFolder != null && openedFolder?.id == folderId) {
                    return
                }
                openedFolders.clear()
                openedFolders.addAll(OfficeFilePresenter.queryFolderList(folderId))
                if (openedFolders.size > 0) {
                    openedFolder = openedFolders.get(openedFolders.size - 1) as ScanFolderFile
                }
                getData()
            }
        }
    }

    constructor(isHomePage: Boolean?, entryFolder: ScanFolderFile?) : this() {
        // isHomePage!! throws when null is passed.
        this.isHomePage = isHomePage!!
        this.entryFolder = entryFolder
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(scanFileEvent: ScanFileEvent) {
        // Unlike getData(), this keeps totalDy, so the scroll bookkeeping is not reset.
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

        // After a resume at the root the first update only refreshes the header; later updates
        // also reload the list.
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
        // The app bar is expanded only at the root, where it holds the user header.
        if (isRootFolder()) {
            appBarLayout.setExpanded(true, true)
        }
        resetToTop()
        openedFolder!!.setScrollerDy(0f)
        mRecyclerView.smoothScrollToPosition(0)
    }

    private fun allSelect() {
        mAdapter.selectedFiles.clear()
        for (i in scanFolderFiles.indices) {
            val folderFile = scanFolderFiles[i]
            // The office-transform entry and normal folders cannot be selected, so only document
            // entries are picked. E.g. [office, folder A, doc 1, doc 2] selects doc 1 and doc 2,
            // which getFileNum also counts as 2.
            if ("type_transform_office" != folderFile.getType() && "normal" != folderFile.getType()) {
                folderFile.setSelect(true)
                mAdapter.selectedFiles.add(folderFile)
            }
        }
        // The adapter gets its own list back, now filled.
        mAdapter.setSelectedFiles(mAdapter.selectedFiles)
        mAdapter.notifyDataSetChanged()
    }

    private fun cancelAllSelect() {
        val selectedFiles = mAdapter.selectedFiles
        // The shared selection list is cleared in place before the rows' select flags are reset.
        selectedFiles.clear()
        setFoldListStatus(false)
        mAdapter.setSelectedFiles(selectedFiles)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 检查是否有空间可以下载
     */
    private fun checkSpaceAndNotice(): Boolean {
        // Compared against 10 * 1024 * 1024, the same threshold onPdfImport uses.
        val isHasRootSpace =
            CommonUtils2.getFileContentsManager().getRootDirAvailableBlocks() >= 10 * 1024 * 1024
        if (!isHasRootSpace) {
            // The first time space is short, the running cloud download is cancelled, its dialog
            // closed and the no-space notice posted to the top activity. Later calls only return
            // false.
            if (!hasShowNoticeDialog) {
                hasShowNoticeDialog = true
                val cloudApi = ServiceManager.get(
                    ICloudApi::class.java
                )
                cloudApi.cancelDownloadRequest()
                mDownloadLoading!!.dismiss()
                val noSpaceCallback = FolderClassifyCallback(this, 10)
                // Show the no-space notice on the top activity unless a dialog is already showing
                val shownDialog: Dialog? = DialogHolder.dialog
                // Nothing is shown while the notice dialog held by DialogHolder is already up.
                if (shownDialog == null || !shownDialog.isShowing) {
                    val topActivity: Activity? = ActivityStackManager.getInstance()!!.top()
                    if (topActivity != null) {
                        topActivity.runOnUiThread(
                            ShowNoSpaceDialogTask(topActivity, noSpaceCallback)
                        )
                    }
                }
            }
        }
        return isHasRootSpace
    }

    private fun deleteModels(models: List<ScanFolderFile>?) {
        // A null or empty list changes nothing; each model is removed by equality, then the whole
        // list is redrawn.
        if (models != null) {
            if (models.size == 0) {
                return
            }
            for (model in models) {
                if (scanFolderFiles.contains(model)) {
                    scanFolderFiles.remove(model)
                }
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun dismissLocalLoading() {
        activity!!.runOnUiThread { hideLocalLoadingView() }
    }

    private fun downloadOcrFile(exactFolders: List<ScanFolderFile>?, shareType: Int, isRetry: Boolean) {
        // The space check comes first and may show the low-space notice even if the list is empty.
        if (!checkSpaceAndNotice()) {
            Logger.logError(TAG, "<downloadOcrFile> space unavailable")
            return
        }
        if (exactFolders == null || exactFolders.isEmpty()) {
            return
        }
        // Without a cloud API nothing is downloaded and no callback is made.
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

    private fun downloadOrgOrOcrFileToEdit(
        isEdit: Boolean,
        folders: List<Folder>?,
        downloadMode: Int,
        listener: DownloadEndCallback?
    ) {
        // Clearing this lets the low-space notice show again during this download.
        isShowNoticeDialog = false
        mDownLoadCompleteListener = listener
        // 0 下载识别结果，3 下载 word 文件，其余下载全部
        val fromType = if (downloadMode == 0) 4 else 7
        val type = if (downloadMode == 0) DownloadType.OCR else DownloadType.ALL
        val downloadType = if (downloadMode == 3) DownloadType.WORD_FILE else type
        // The cloud API is fetched fresh here rather than using mICloudApi.
        ServiceManager.get(ICloudApi::class.java)
            .downloadPictures(fromType, isEdit, folders, downloadType, TaskHandler(this, listener, 9))
    }

    private fun refreshDataFromTop() {
        resetToTop()
        getData(false)
    }

    // 统计非文件夹、非 office 转换项的文件数
    private fun getFileNum(): Int {
        var count = 0
        // The same rule as allSelect, so the result equals the number of selectable rows.
        for (file in scanFolderFiles!!) {
            if ("type_transform_office" != file.getType() && "normal" != file.getType()) {
                count++
            }
        }
        return count
    }

    // 按每项 80dp 估算列表内容高度
    private fun getRecyclerViewContentHeight(): Int {
        // E.g. 12 rows estimate 960 dp converted to pixels; resetScollViewEnable compares this
        // with the list height.
        val files = scanFolderFiles
        val height: Int
        if (files != null) {
            val size = files.size
            height = DisplayUtils.dpToPx(80.0f) * size
        } else {
            height = 0
        }
        return height
    }

    private fun getRootDirFileAndSyncToDatabase() {
        // The root directory scan runs on the IO scheduler and its result goes to the observer on
        // the main thread.
        val observable = Observable.create(RootDirFileOnSubscribe())
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(FolderClassifyObserver(this))
    }

    private fun getShareContentText(list: List<ScanFile>?): String {
        val builder = StringBuilder()
        if (list == null) {
            return builder.toString()
        }
        // Non-blank texts are appended with no separator, so "A", "  " and "B" give "AB".
        for (i in list.indices) {
            val shareRecognize = list[i].shareRecognize
            if (!TextUtils.isEmpty(shareRecognize.trim())) {
                builder.append(shareRecognize)
            }
        }
        return builder.toString()
    }

    /**
     * Same filter as getShareContentText, one element per file, for the Word share.
     */
    private fun getShareContentTextList(list: List<ScanFile>?): List<String> {
        val textList = ArrayList<String>()
        if (list != null) {
            for (i in list.indices) {
                val shareRecognize = list[i].shareRecognize
                if (!TextUtils.isEmpty(shareRecognize.trim())) {
                    textList.add(shareRecognize)
                }
            }
        }
        return textList
    }

    private fun goToDocList(folder: Folder?) {
        // Both routes pass the same page id and origin 1 and differ only in the target page.
        Router.with(mContext).host("file").path("doc_list_activity")
            .putString("page_id", getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch_fview_textrec))
            .putInt("from_activity", 1).putSerializable("folder", folder).forward()
    }

    private fun goToScanFileList(folder: Folder?) {
        Router.with(mContext).host("file").path("scan_file_list_activity")
            .putString("page_id", getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch_fview_textrec))
            .putInt("from_activity", 1).putSerializable("folder", folder).forward()
    }

    private fun hideTakePicTipViewIfNeed() {
        // Hiding also stores false, so updateTakePictureTipView never shows the tip again.
        if (takePictureTipView!!.isShown) {
            MultiTargetHandler.sInstance.putBoolean("is_show_sub_folder_take_pic_tips", false)
            takePictureTipView!!.visibility = View.GONE
        }
    }

    private fun importAlbum(documentType: String?, position: Int, list: ArrayList<String>?) {
        // Unlike jumpToScan, this clears the tracking path id and flags the import as coming from
        // outside the app with the given paths.
        VCodePrefs.clearVCodePathId()
        ScanFileListTransManager.putDataList("scan/main", null)
        Router.with(mContext).hostAndPath("scan/main").putString("document_type", documentType)
            .putInt("document_position", position)
            .putBoolean("is_import_album_from_app", true).putSerializable("is_import_album_from_app_list", list)
            .forward()
    }

    private fun initAdapter() {
        val activity: FragmentActivity? = getActivity()
        val adapter = ScanFolderFileAdapter()
        // A fresh adapter in list mode with no selection, highlighting or long-click; bottom item
        // and stable ids are switched on below.
        adapter.items = ArrayList()
        adapter.mode = ""
        adapter.showBottomItem = false
        adapter.highlightPosition = -1
        adapter.longClickEnabled = false
        if (activity != null) {
            adapter.activity = activity
        }
        mAdapter = adapter
        // Starts as a single-column grid.
        val manger = MyGridLayoutManger(mContext, 1)
        gridLayoutManager = manger
        mRecyclerView!!.layoutManager = manger
        val scanAdapter = mAdapter!!
        scanAdapter.classifyFragment = this
        scanAdapter.showBottomItem = true
        scanAdapter.setHasStableIds(true)
        mRecyclerView!!.adapter = mAdapter
        val listAdapter = mAdapter!!
        listAdapter.listener = FolderClassifyCallback(this, 13)
        // The observer is registered once, here, on the only adapter this fragment makes.
        listAdapter.registerAdapterDataObserver(FolderDataObserver(this))
        val levelAdapter = FolderNameLevelAdapter()
        levelAdapter.levelList = ArrayList<ScanFolderFile>()
        levelAdapter.context = mContext
        nameLevelAdapter = levelAdapter
        // The path bar lays out folder names horizontally, with AutoLineFeedLayoutManager as its
        // layout manager.
        val manager: LinearLayoutManager = AutoLineFeedLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        file_name_recyclerView!!.layoutManager = manager
        file_name_recyclerView!!.adapter = nameLevelAdapter
        nameLevelAdapter!!.fragmentHost = FolderClassifyCallback(this, 1)
    }

    private fun initBehavier() {
        val layoutParams = appBarLayout!!.layoutParams as CoordinatorLayout.LayoutParams
        // A behaviour is created if the layout gave none, so the drag callback always has
        // somewhere to go.
        var behavior = layoutParams.behavior as AppBarLayout.Behavior?
        if (behavior == null) {
            behavior = AppBarLayout.Behavior()
            layoutParams.behavior = behavior
        }
        behavior.setDragCallback(FolderDragCallback(this))
    }

    private fun initBottomView(view: View) {
        bottomLayout = view.findViewById<LinearLayout>(R.id.bottom_layout)
        renameTv = view.findViewById<TextView>(R.id.rename_tv)
        shareTv = view.findViewById<TextView>(R.id.share_tv)
        deleteTv = view.findViewById<TextView>(R.id.delete_tv)
        modify_tv = view.findViewById<TextView>(R.id.modify_tv)
        // Move is visible from the start; classify and merge stay hidden, and merge shows only in
        // multi-selection.
        modify_tv!!.visibility = View.VISIBLE
        classify_tv = view.findViewById<TextView>(R.id.classify_tv)
        classify_tv!!.visibility = View.GONE
        merge_tv = view.findViewById<TextView>(R.id.merge_tv)
        merge_tv!!.visibility = View.GONE
        ViewUtils.setTextWeight(70, renameTv, shareTv, deleteTv, modify_tv, classify_tv, merge_tv)
    }

    private fun initCloudCallback() {
        mICloudCallback = FolderCloudCallback(this)
    }

    private fun initData() {
        // Steps run in order: handler, folder stack, root-directory sync, image directory, cloud
        // callback, cloud API, refresh switch, service binding. The callback and the API must
        // exist before the service binds and setRefresh reads the API.
        mHandler = Handler(Looper.getMainLooper())
        openedFolders!!.clear()
        val entry = entryFolder
        // A non-home page with an entry folder starts inside that folder; otherwise a synthetic
        // root is made.
        if (!isHomePage && entry != null) {
            openedFolder = entry
        } else {
            // 根目录
            val file = ScanFolderFile()
            // The empty id is what isRootFolder tests for.
            file.setId("")
            file.setName(getString(com.dorrador.bigbang.ocr.resource.R.string.all_file))
            openedFolder = file
        }
        openedFolders!!.add(0, openedFolder!!)
        getRootDirFileAndSyncToDatabase()
        CommonUtils2.getFileContentsManager().modifyExternalImageDir(requireContext())
        initCloudCallback()
        mICloudApi = ServiceManager.get(ICloudApi::class.java)
        setRefresh()
        bindCloudService()
    }

    private fun initListener() {
        mSearchIv!!.setOnClickListener(this)
        mMoreIv!!.setOnClickListener(this)
        mSearchLayout!!.setOnClickListener(this)
        addExportFolderIv!!.setOnClickListener(this)
        sortIv!!.setOnClickListener(this)
        change_style_iv!!.setOnClickListener(this)
        allSelect!!.setOnClickListener(this)
        renameTv!!.setOnClickListener(this)
        shareTv!!.setOnClickListener(this)
        deleteTv!!.setOnClickListener(this)
        modify_tv!!.setOnClickListener(this)
        cancelAllSelect!!.setOnClickListener(this)
        cancelSelectTv!!.setOnClickListener(this)
        chooseFileIv!!.setOnClickListener(this)
        folderTitleTv!!.setOnClickListener(this)
        takePictureTipCloseView!!.setOnClickListener(this)
        merge_tv!!.setOnClickListener(this)
        mCloud_close_view!!.setOnClickListener(this)
        sortIv_1!!.setOnClickListener(this)
        change_style_iv_1!!.setOnClickListener(this)
        search_iv_1!!.setOnClickListener(this)
        menuIv!!.setOnClickListener(this)
        albumImportLayout!!.setOnClickListener(this)
        fileImportLayout!!.setOnClickListener(this)
        newFolderLayout!!.setOnClickListener(this)
        start_login_tv!!.setOnClickListener(this)
        icon_layout!!.setOnClickListener(this)
        nick_name_layout!!.setOnClickListener(this)
        start_member_tv!!.setOnClickListener(this)
        overseas_known_tv!!.setOnClickListener(this)
        mIvAddCloud!!.setOnClickListener(this)
        // The Word task view has its own listener; every other control goes through onClick.
        wordTaskView!!.setOnClickListener(FolderWordTaskClickListener(this))
    }

    private fun initStatus() {
        // Returns the bars and selection to their idle state and posts the same two messages
        // setCancelStatus posts.
        initTopBarLayout!!.visibility = View.VISIBLE
        selectedTopBarLayout!!.visibility = View.GONE
        bottomLayout!!.visibility = View.GONE
        setFoldListStatus(false)
        mAdapter!!.clearSelection()
        allSelect!!.visibility = View.VISIBLE
        cancelAllSelect!!.visibility = View.GONE
        EventBus.getDefault().post(EventMessage("main_show_bottom_tab", 1006))
        EventBus.getDefault().post(EventMessage("cancel_select", 1003))
    }

    private fun initTopBarView(view: View) {
        selectedTopBarLayout = view.findViewById<RelativeLayout>(R.id.selected_top_bar_layout)
        initTopBarLayout = view.findViewById<RelativeLayout>(R.id.init_top_bar_layout)
        cancelSelectTv = view.findViewById<TextView>(R.id.cancel_select_tv)
        selectedNum = view.findViewById<TextView>(R.id.selected_num_tv)
        allSelect = view.findViewById<TextView>(R.id.all_select_tv)
        cancelAllSelect = view.findViewById<TextView>(R.id.cancel_all_select_tv)
        file_name_recyclerView = view.findViewById<RecyclerView>(R.id.file_name_recyclerView)
        ViewUtils.setTextWeight(70, cancelSelectTv, allSelect, cancelAllSelect)
    }

    private fun isPermissionPermanentlyDenied(permission: String?): Boolean {
        val prefs = MultiTargetHandler.sInstance
        // Stored as "PermanentlyDenied" followed by the permission name; absent keys read as
        // false.
        val key = "PermanentlyDenied" + permission
        return (prefs.target as MMKV).decodeBool(key, false)
    }

    private fun isPrivateFolder(): Boolean {
        val folder = openedFolder
        if (folder != null) {
            val localStatus = folder.getLocalStatus()
            // Local status 1 is the one onFolderMenuClick draws with the private-folder icon.
            if (localStatus == 1) {
                return true
            }
        }
        return false
    }

    private fun isRootFolder(): Boolean {
        val folder = openedFolder
        return folder == null || TextUtils.isEmpty(folder.getId())
    }

    private fun isShowExcelPreview(list: List<ScanFile>?): Boolean {
        if (list != null) {
            for (file in list) {
                // True as soon as one file has a non-empty Excel result.
                if (!TextUtils.isEmpty(file.getExcelResult())) {
                    return true
                }
            }
        }
        return false
    }

    private fun jumpToImport(documentType: String?, limit: Int) {
        // 识别和表格类型不允许超出导入上限
        val allowOverLimit = "recognize" != documentType && "table" != documentType
        // Routed from the top activity of the stack rather than this fragment; the result comes
        // back to ImportResultCallback with the type and limit.
        Router.with(ActivityStackManager.getInstance()!!.top()).host("file").path("import_pdf_activity")
            .putString("document_type", documentType).putBoolean("pdf_import_limit_key", mIsLimitInputMax)
            .putBoolean("pdf_import_allow_over_limit_key", allowOverLimit).putInt("pdf_import_INPUT_limit_key", limit)
            .requestCodeRandom().forwardForResult(ImportResultCallback(this, documentType, limit))
        mIsLimitInputMax = false
    }

    private fun enterSelectFileMode(scanFolderFile: ScanFolderFile?) {
        val adapter = mAdapter!!
        // The adapter switches to select mode with highlighting off before the bars change.
        adapter.mode = "selectMode"
        adapter.highlightEnabled = false
        adapter.highlightPosition = -1
        adapter.notifyDataSetChanged()

        mNoneView!!.visibility = View.GONE
        mNoneVisitorView!!.visibility = View.GONE

        updateTakePictureTipView(false)

        allSelect!!.visibility = View.VISIBLE
        cancelAllSelect!!.visibility = View.GONE

        initTopBarLayout!!.visibility = View.GONE

        // The open folder saves its app-bar state, scroll distance and scroll offset before the
        // app bar collapses, so setCancelStatus and later restores can bring them back.
        if (isRootFolder()) {
            openedFolder!!.setAppExpand(appBarVerticalOffset == 0)
        }
        openedFolder!!.setScrollerDy(totalDy.toFloat())
        openedFolder!!.setScrollerCompDy(mRecyclerView!!.computeVerticalScrollOffset())

        appBarLayout!!.setExpanded(false, false)
        // Nested scrolling is turned off so the app bar stays collapsed during selection.
        setAppBarLayoutEnableScroll(false)

        selectedTopBarLayout!!.visibility = View.VISIBLE
        bottomLayout!!.visibility = View.VISIBLE

        val currScanFiles: ArrayList<ScanFolderFile> = ArrayList()
        // With no file given, select mode starts with nothing selected.
        if (scanFolderFile != null) {
            scanFolderFile.setSelect(true)
            currScanFiles.add(scanFolderFile)
        }
        mAdapter!!.setSelectedFiles(currScanFiles)

        // The main page hides its bottom tabs while selecting.
        EventBus.getDefault()
            .post(EventMessage("main_hide_bottom_tab", 1007))
        EventBus.getDefault().post(EventMessage("select_MODE", 1004))
    }

    private fun jumpToScan(documentType: String, position: Int, isHomeAlbumImport: Boolean) {
        // Saves the tracking path id, while importAlbum clears it.
        VCodePrefs.saveVCodePathId()
        ScanFileListTransManager.putDataList("scan/main", null)
        Router.with(mContext)
                .hostAndPath("scan/main")
                .putString("document_type", documentType)
                .putInt("document_position", position)
                .putBoolean("is_home_album_import", isHomeAlbumImport)
                .forward()
    }

    /**
     * Opens the scan editor for files imported from a PDF; importPdfToScansCompleted has put them
     * in ScanFileListTransManager first.
     */
    private fun jumpToScanEdit(documentType: String, position: Int) {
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
        // The spinner animation is cleared only when the view actually hides.
        if (loadingView.visibility != View.GONE) {
            loadingView.visibility = View.GONE
            loadingIv.clearAnimation()
        }
    }

    private fun resetFolderState() {
        // Title and path updates are posted to their views, so they run after the current frame.
        updateToolbarView()
        updateNameLevel()
        scanFolderFiles.clear()
        setAppBarLayoutEnableScroll(false)
    }

    private fun cancelInputLoading() {
        // Cancelled only when showing.
        inputLoadingDialog?.run {
            if (isShowing) {
                cancel()
            }
        }
    }

    private fun cancelLoadingDialog() {
        loadingDialog?.cancel()
    }


    private fun handleTaskReset(event: TaskResetEvent) {
        // An empty parent id ends the Word task: the bar hides and the countdown stops. Otherwise
        // the bar shows the ids and WordTaskManager checks the task.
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

    private fun applyFolderSyncStatus(status: String?) {
        // The adapter's items are refilled from the fragment's list and only the marked row is
        // redrawn.
        mAdapter.apply {
            items.clear()
            items.addAll(scanFolderFiles)

            notifyItemChanged(refreshSyncIndex)
        }
        val logTag = TAG
    }


    private fun restoreScrollerPosition() {
        // While the list is in the middle of layout, this falls back to resetScrollerPosition,
        // which posts another attempt.
        if (mRecyclerView.isComputingLayout) {
            resetScrollerPosition()
            return
        }
        // If the offset differs from the saved one, it scrolls by the saved distance minus the
        // current offset, e.g. 600 saved and 150 now scrolls 450 more.
        if (mRecyclerView.computeVerticalScrollOffset() != openedFolder!!.scrollerCompDy) {
            mRecyclerView.scrollBy(0, openedFolder!!.scrollerDy.toInt() - mRecyclerView.computeVerticalScrollOffset())
        }
        updateBottomTopView()
    }

    // type: 0 share, 1 move, 2 merge, 3 word detail
    private fun shareOrCopyAction(type: Int, folders: List<Folder>?) {
        if (type == 0) {
            showShareDialog()
        }
        if (type == 1) {
            // moveBuilder!! needs a move dialog built before.
            moveBuilder!!.confirm(null)
        }
        if (type == 2) {
            showMergeScanFiles(mAdapter.selectedFiles)
        }
        if (type == 3) {
            // wordFolder from the last tap wins over the folders given.
            if (wordFolder != null) {
                showWordDetail(wordFolder!!)
            } else if (folders != null && folders.size > 0) {
                showWordDetail(folders[0])
            }
        }
    }


    private fun saveImportPdfFeatureTipShown() {
        MultiTargetHandler.sInstance.putBoolean("should_show_add_import_pdf_feature_tips", false)
    }

    private fun showImportPdfFeatureBubble() {
        // The bubble is skipped while the activity is gone or finishing, the fragment is hidden or
        // the more button is not on screen.
        val fragmentActivity = activity ?: return
        if (fragmentActivity.isFinishing || fragmentActivity.isDestroyed) return
        if (!isVisible) return
        if (!ViewUtils2.isViewShown(mMoreIv)) {
            return
        }

        mImportPdfFeatureBubble = BubbleTipWindow(fragmentActivity, R.string.add_import_pdf_feature)
        mImportPdfFeatureBubble!!.isOutsideTouchable = true
        mImportPdfFeatureBubble!!.isFocusable = true
        mImportPdfFeatureBubble!!.setOnDismissListener(PopupDismissListener(0))
        if (!mImportPdfFeatureBubble!!.isShowing) {
            // The negative 12 dp offset lifts the bubble to overlap the button.
            mImportPdfFeatureBubble!!.showAsDropDown(mMoreIv, 0, -AppUtils2.dpToPx(12f))
        }
    }

    private fun showInputLoadingDialog() {
        inputLoadingDialog?.show()
    }

    private fun showInputLoadingWithOptions(showCancel: Boolean, showProgress: Boolean, showCircularProgress: Boolean) {
        inputLoadingDialog?.showWithOptions(showCancel, showProgress, showCircularProgress)
    }

    private fun showLoadingDialog() {
        // loadingDialog!! throws after onDestroy has set it to null.
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    private fun showLocalLoadingView() {
        // The spinner starts only when the view becomes visible, so a running animation is not
        // restarted.
        if (loadingView.visibility != View.VISIBLE) {
            loadingView.visibility = View.VISIBLE
            setRotateAnimation()
        }
    }

    private fun handleMoreOperation(label: FileSortLabel) {
        // Labels from the more dialog: 0 new folder, 2 album import, 3 list style, 4 sort, 5
        // rename, -1 delete, 6 move. Rename, delete and move act on the open folder and do nothing
        // at the root.
        when (label.type) {
            0 -> {
                VCodeTracker.INSTANCE.reportFmFolderBtn("mkdir")
                showAddFolderDlg()
            }
            // Type 1 runs its runnable after the service callback and sends no tracking event.
            1 -> {
                ScanFileBusinessUtils.runWithServiceCallback(requireActivity(), 10, FolderClassifyRunnable(this, 6))
            }
            2 -> {
                VCodeTracker.INSTANCE.reportFmFolderBtn("import_album")
                ScanFileBusinessUtils.runWithServiceCallback(requireActivity(), 10, FolderClassifyRunnable(this, 7))
            }
            3 -> {
                VCodeTracker.INSTANCE.reportFmFolderBtn("docview")
                showStyleSelectDialog()
            }
            4 -> {
                VCodeTracker.INSTANCE.reportFmFolderBtn("sort_by")
                highlightPosition = -1
                highlightFolderId = null
                showSortDlg()
            }
            5 -> {
                VCodeTracker.INSTANCE.reportFmFolderBtn("rndir")
                if (!isRootFolder()) {
                    showReNameDialog(openedFolder!!, true)
                }
            }
            -1 -> {
                VCodeTracker.INSTANCE.reportFmFolderBtn("deletedir")
                if (!isRootFolder()) {
                    val list = ArrayList<ScanFolderFile>(1)
                    list.add(openedFolder!!)
                    showDeleteDialog(requireActivity(), list, true)
                }
            }
            6 -> {
                VCodeTracker.INSTANCE.reportFmFolderBtn("movedir")
                if (!isRootFolder()) {
                    val list = ArrayList<ScanFolderFile>(1)
                    list.add(openedFolder!!)
                    // Marks that the open folder itself is being moved.
                    isMoveAllFolds = true
                    showMoveFolderDialog(list, false)
                }
            }
        }
    }

    private fun onMoveCancelClick(view: View) {
        moveBuilder!!.cancelDialog()
    }

    private fun onMoveConfirmClick(view: View) {
        // Type 1 is the number shareOrCopyAction maps to moveBuilder.confirm.
        mPresenter.generateOfficeFile(1, moveBuilder!!.selectedFolders)
    }


    private fun onSelectedDeleteClick(view: View) {
        // The input loading dialog shows first; the selection is then dropped from the list and
        // the bars return to idle.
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
        // The selected list is read and removed from the data before clearSelection runs.
        val selectFileList = mAdapter.selectedFiles
        allFolderSize -= selectFileList.size
        deleteModels(selectFileList)
        mAdapter.clearSelection()
        allSelect.visibility = View.VISIBLE
        cancelAllSelect.visibility = View.GONE
        setFoldListStatus(false)
    }

    private fun onNewFolderCancel(view: View) {
        VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_mkdir_cancel")
        builder!!.cancelDialog()
    }

    private fun onNewFolderConfirm(v: View) {
        // The name is trimmed. Invalid characters or a clash with a normal folder in the current
        // list keep the dialog open with a toast.
        val etFolderName = builder!!.getEditView().text.toString().trim()
        VCodeTracker.INSTANCE.reportPopupButton("dialog_mkdir_define", "", etFolderName, false)
        if (ScanFileUtils.hasInvalidChars(etFolderName)) {
            ToastUtils.showToast(mContext!!.getString(R.string.special_char))
            return
        }
        if (ScanFileUtils.hasNormalFolderNamed(etFolderName, scanFolderFiles)) {
            ToastUtils.showToast(mContext!!.getString(R.string.folder1_name_already_exists))
            return
        }
        // Only a valid name closes the dialog. The list is reset to the top, and the folder is
        // made in the open folder or, at the root, with an empty parent id.
        showLoading()
        resetToTop()
        openedFolder!!.scrollerDy = 0f
        val folderLabel = ScanFileUtils.validFolderLabel(builder!!.folderLabel)
        val presenter = mPresenter
        val parentId = if (!isRootFolder()) openedFolder!!.id else ""
        presenter.addFolderRunnable = AddFolderTask(presenter, etFolderName, parentId, folderLabel)
        MainHandler.getInstance().post(presenter.addFolderRunnable)
        builder!!.cancelDialog()
    }

    private fun onCopyDefine(list: MutableList<ScanFolderFile>, view: View) {
        VCodeTracker.INSTANCE.reportFmFolderBtn("copy_define")
        showMoveFolderDialog(list, true)
    }

    private fun onMoveDefine(list: MutableList<ScanFolderFile>, view: View) {
        VCodeTracker.INSTANCE.reportFmFolderBtn("move_define")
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
        val list = mShareHandler!!.selectedFiles
        val title = handler.fileName
        // Nothing is generated for a null or empty selection. When createPdfSuccess reaches this
        // fragment, the file goes through mShareHandler.
        if (list != null && list.size != 0) {
            ShareHelper.getInstance().createPdf(list, title, TaskCallback(presenter, list, 1), "DocumentEditActivity")
        }
    }

    private fun shareContentText(handler: ShareHandler) {
        val presenter = mPresenter
        val shareContentTextList = getShareContentTextList(mShareHandler!!.selectedFiles)
        val title = handler.fileName
        (presenter.data as FileListView).showLoading()
        val task = SwitchRunnable(17, title, presenter, shareContentTextList)
        MainHandler.getInstance().post(task)
    }

    private fun shareConvertedFiles(handler: ShareHandler) {
        val presenter = mPresenter
        val list = mShareHandler!!.selectedFiles
        val title = handler.fileName
        (presenter.data as FileListView).showLoading()
        presenter.shareRunnable = SwitchRunnable(18, title, presenter, list)
        MainHandler.getInstance().post(presenter.shareRunnable)
    }

    private fun onWordDetailClick(v: View) {
    }

    private fun updateInputProgress(current: Int, total: Int) {
        inputLoadingDialog?.run {
            updateProgress(current, total)
            // The dialog closes when the last item is reached, e.g. at 5 of 5.
            if (current == total) {
                hideInputLoading()
            }
        }
    }

    private fun updateInputProgressCounts(lenghData: Int, alreadyReadCount: Int, successCount: Int, failCount: Int) {
        // Parameter names follow the counts as the dialog expects them, in this order.
        inputLoadingDialog?.updateProgressCounts(lenghData, alreadyReadCount, successCount, failCount)
    }

    private fun postTakePictureTipCloseUpdate() {
        val right = AppUtils2.dpToPx(10f)
        val parent = takePictureTipCloseView.parent as View
        // The close button's touch area grows by 10 dp once the parent has laid out.
        parent.post(TouchAreaExpander(takePictureTipCloseView, right, parent))
    }

    private fun login() {
        // A second call before the next onResume is ignored, so the login page opens once.
        if (mShowLoginPage) {
            return
        }
        mShowLoginPage = true
        val loginApi = ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)
        VCodePrefs.setLoginSource("5")
        loginApi.toLogin(activity, SecurityCheckTask(12))
    }

    private fun mergeScanFilesCount(files: List<ScanFolderFile>): Int {
        // Sums the item counts of the given entries; showMergeScanFiles caps this at 300.
        return files.sumBy { it.count }
    }

    @VCodeLess(eventId = "FolderClassifyFragment", moduleId = "dialog_exposure", source = "copy")
    private fun onCopyDialogShow() {
    }


    private fun onListItemClick(scanFolderFile: ScanFolderFile) {
        // The folder being left saves its scroll state and, at the root, its app-bar state, so
        // coming back can restore them.
        openedFolder!!.scrollerDy = totalDy.toFloat()
        openedFolder!!.scrollerCompDy = mRecyclerView.computeVerticalScrollOffset()
        if (isRootFolder()) {
            openedFolder!!.setAppExpand(appBarVerticalOffset == 0)
        }
        if ("certificate" == scanFolderFile.type) {
            val presenter = mPresenter
            presenter.pendingTask = RenameFileRunnable(presenter, scanFolderFile, 2)
            MainHandler.getInstance().post(presenter.pendingTask)
        } else if ("normal".equals(scanFolderFile.type, ignoreCase = true)) {
            // 防抖
            if (abs(System.currentTimeMillis() - folderClickTime) > 200 ) {
                // A stack of size 1 means the tap leaves the root, which is reported as entering
                // the folder page.
                if (openedFolders.size == 1) {
                    VCodeTracker.INSTANCE.reportPageEnter(AppUtils2.getStringRes(CommonR.string.vcode_page_farch_folder))
                }
                openedFolder = scanFolderFile
                // First enter makes resetScrollerPosition scroll the new folder to the top.
                scanFolderFile.setFirstEnter(true)
                openedFolders?.add(scanFolderFile)
                getData(false)
                folderClickTime = System.currentTimeMillis()
                isFirstShow = false
            }
        } else if ("type_transform_office" == scanFolderFile.type) {
            // Android 11 and later need all-files access; older versions need read access and ask
            // with code 777.
            if (Build.VERSION.SDK_INT >= 30) {
                if (!AppUtils2.requestAllFilesAccess(requireContext())) {
                    return
                }
            } else if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionPurposeDialog.showPermissionPurposeDialog(context)
                requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 777)
                return
            }
            Router.with(mContext)
                .host("file")
                .path("office_transform_folder")
                .forward()
        } else if (isFileFolder(scanFolderFile.type)) {
            val coverPath = scanFolderFile.coverPath
            if (!TextUtils.isEmpty(coverPath)) {
                val intent = UploadHelper.createOpenFileIntent(ModuleApplication.getApplication(), File(coverPath))
                intent.action = Intent.ACTION_VIEW
                startActivity(intent)
            }
        } else if (isFixFolder(scanFolderFile.type)) {
            val folder = ScanFileUtils.toFolder(scanFolderFile)
            if (folder != null) {
                showFolderDetail(folder)
            }
        } else if ("transform_word" == scanFolderFile.type) {
            val folder = ScanFileUtils.toFolder(scanFolderFile)
            if (folder != null) {
                wordFolder = folder
                val folderList: MutableList<Folder> = ArrayList<Folder>()
                folderList.add(folder)
                // Type 3 is what shareOrCopyAction maps to the Word detail.
                mPresenter.generateOfficeFile(3, folderList)
            }
        }
    }

    private fun isFixFolder(type: String?): Boolean {
        // The fixed document types that open the scan file list page.
        return !TextUtils.isEmpty(type) && (
                "photo_repair_scan" == type ||
                        "recognize" == type ||
                        "table" == type ||
                        "doc_scan" == type ||
                        "signature" == type ||
                        "paper_erasure" == type ||
                        "id_photo" == type)
    }

    private fun isFileFolder(type: String?): Boolean {
        // Matches the four office types, ignoring case.
        return !TextUtils.isEmpty(type) && ("word".equals(
            type,
            ignoreCase = true
        ) || "excel".equals(type, ignoreCase = true) || "ppt".equals(
            type,
            ignoreCase = true
        ) || "pdf".equals(type, ignoreCase = true))
    }

    private fun onHeadIconClick() {
        VCodeTracker.INSTANCE.reportFmFolderBtn("head_icon")
        val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        // Without a login the login page opens; with one, or when no login module is found, the
        // account page opens.
        if (loginModuleApi != null && !loginModuleApi.hasLogin()) {
            login()
        } else {
            Router.with(this@FolderClassifyFragment)
                .host("person_host")
                .path("account_activity")
                .navigate()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears anything posted to the handler; onDestroy clears it again.
        mHandler?.removeCallbacksAndMessages(null)
    }

    private fun onApplyAllPermission() {
        // Does nothing below Android 11.
        if (Build.VERSION.SDK_INT >= 30) {
            if (!AppUtils2.requestAllFilesAccess(requireContext())) {
                return
            }
            Router.with(mContext)
                .host("file")
                .path("office_transform_folder")
                .forward()
        }
    }

    private fun openPermissionSettings() {
        val appDetailIntent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        appDetailIntent.data =
            Uri.fromParts("package", requireActivity().packageName, null)
        // Request 995 is handled in onActivityResult.
        startActivityForResult(appDetailIntent, 995)
    }

    private fun onListProgressDrawLeft() {
        Router.with(this).host("person_host").path("wallet").navigate()
    }

    private fun onListProgressDrawRight() {
        Router.with(this).host("person_host").path("cloud_info").navigate()
    }

    override fun onStop() {
        // The presenter's query is cancelled before the fragment stops.
        mPresenter.cancelQuery()
        super.onStop()
    }

    private fun onPdfImport() {
        // Below 10,485,760 bytes the import is refused. a_2 runs on the top activity's UI thread,
        // unless the no-space dialog (DialogHolder.dialog) is already showing, so repeated taps never stack dialogs.
        if (availableLocalSize < 10 * 1024 * 1024) {
            val dialog = DialogHolder.dialog
            if (dialog != null && dialog.isShowing) return
            val app = ActivityStackManager.getInstance()!!.top()
            if (app != null) {
                val ad: Activity = app
                ad.runOnUiThread(ShowNoSpaceDialogTask(app, null))
            }
        } else {
            PdfImportTask2.instance2
            // The import starts with an empty PDF directory id.
            PdfImportTask2.pdfDirectoryId = ""
            startImportPdf("doc_scan", 300)
        }
    }

    fun onAppBarLayoutOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        appBarVerticalOffset = verticalOffset
        // The stored height becomes the app bar's full scroll range.
        appBarLayoutHeight = appBarLayout.totalScrollRange
        LogUtils.i("onProgress", "verticalOffset: $verticalOffset")
        LogUtils.i(
            "onProgress", "totalScrollRange: " + appBarLayout.totalScrollRange
        )
        val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        // The custom behaviour gets the app bar as scroller target only at the root and only while
        // the list can still scroll down. Its drag limit is the negative range, e.g. -300 for a
        // 300 px range.
        val target = if (isRootFolder() && mRecyclerView.canScrollVertically(1)) appBarLayout else null
        if (behavior is ModuleAppBarLayoutBehavior) {
            val appBarLayoutBehavior: ModuleAppBarLayoutBehavior = behavior
            appBarLayoutBehavior.maxDragOffset = -appBarLayout.totalScrollRange
            appBarLayoutBehavior.mScrollerTarget = target
        }
    }

    @VCodeLess(eventId = "FolderClassifyFragment", moduleId = "dialog_exposure", source = "move")
    private fun onMoveDialogShow() {}

    private fun onFolderMenuClick(scanFolderFile: ScanFolderFile) {
        val activity = requireActivity()
        // Rename, remove and delete report to this handler with actions 0, 1 and 2.
        val dialogListener = MultiHandler(this, scanFolderFile, 9)
        val view = LayoutInflater.from(activity).inflate(CommonUiR.layout.dialog_folder_operate, null)
        val dialog = AppUtils.showConfiguredDialog(
            AlertDialog.Builder(activity, CommonUiR.style.dialog_style), true, view
        )
        val closeView = view.findViewById<View>(CommonUiR.id.close)
        closeView.setOnClickListener(DismissClickListener(dialog, 14))
        val iconView = view.findViewById<ImageView>(CommonUiR.id.normal_folder_cover)
        if (scanFolderFile.localStatus == 1) {
            iconView.setImageDrawable(ThemeManager.getInstance().getDrawable(CommonUiR.drawable.private_folder))
        } else {
            iconView.setImageDrawable(ThemeManager.getInstance().getDrawable(CommonUiR.drawable.folder_logo))
        }
        val nameView = view.findViewById<TextView>(CommonUiR.id.folder_name)
        val countView = view.findViewById<TextView>(CommonUiR.id.folder_count)
        nameView.text = scanFolderFile.name
        val folders =
            BusinessFileManager.folderManager().queryFoldersByParentId(scanFolderFile.id)
        val scanFiles =
            BusinessFileManager.pictureManager().queryScanFileByParentId(scanFolderFile.id)
        // Counts direct subfolders plus direct files; 0 uses the plain string, any other count the
        // plural form.
        val count = (folders?.size ?: 0) + (scanFiles?.size ?: 0)
        if (count == 0) {
            countView.text = activity.resources.getString(ResourceR.string.items_num)
        } else {
            val countText = activity.resources.getQuantityString(ResourceR.plurals.items_num, count, count)
            countView.text = countText
        }
        val renameView = view.findViewById<View>(CommonUiR.id.rename)
        renameView.setOnClickListener(
            FolderActionListener(
                dialogListener,
                scanFolderFile,
                dialog,
                0
            )
        )
        val shareView = view.findViewById<View>(CommonUiR.id.remove)
        shareView.setOnClickListener(
            FolderActionListener(
                dialogListener,
                scanFolderFile,
                dialog,
                1
            )
        )
        val deleteView = view.findViewById<View>(CommonUiR.id.delete)
        deleteView.setOnClickListener(
            FolderActionListener(
                dialogListener,
                scanFolderFile,
                dialog,
                2
            )
        )
        // A private folder at the top level, with an empty parent id, can only be deleted.
        val hideLocalFolder = scanFolderFile.localStatus == 1 && Objects.equals(
            scanFolderFile.parentFileId,
            ""
        )
        if (hideLocalFolder) {
            renameView.visibility = View.GONE
            shareView.visibility = View.GONE
        } else {
            renameView.visibility = View.VISIBLE
            shareView.visibility = View.VISIBLE
        }
        // The dialog spans the screen width and sits at the bottom.
        val window: Window = dialog.window!!
        window.setWindowAnimations(CommonUiR.style.AppTipDialog)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val windowManager = window.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val dm = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(dm)
        val width = dm.widthPixels // 获取屏幕宽度
        val lp = window.attributes
        lp.width = width
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
    }

    fun checkPermissions(type: Int, folder: Folder) {
        when (type) {
            // Types 0 to 3 go to the presenter with the single folder; other values are ignored.
            0, 1, 2, 3 -> mPresenter.generateOfficeFile(type, listOf(folder))
            else -> return
        }
    }

    private fun refreshFolderSyncStatus(percent: String?) {
        // Synchronized on the fragment so two callers cannot interleave the search and the index
        // update.
        synchronized(this) {
            if (mHandler == null || mAdapter == null || scanFolderFiles == null) {
                return
            }
            for (i in scanFolderFiles.indices) {
                // percent is compared with each row's id; the first match gets sync status 4.
                if (scanFolderFiles[i].id == percent) {
                    scanFolderFiles[i].syncStatus = 4
                    refreshSyncIndex = i
                    break
                }
            }
            if (refreshSyncIndex != -1) {
                // The adapter update is posted to the main handler.
                mHandler!!.post { applyFolderSyncStatus(percent) }
            }
        }
    }

    private fun refreshUserInfo() {
        val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        mUser = loginModuleApi.getUserInfo()
        if (mUser != null) {
            val userName: String = mUser!!.userName
            var nickName: String
            // An 11-character name that matches the pattern shows the nickname if it differs and
            // is not empty; otherwise it keeps the first three and last four characters with four
            // asterisks between them.
            nickName = if (!TextUtils.isEmpty(userName) && ValidationUtils.matchesPattern(
                    userName,
                    "^(1(3|4|5|6|7|8|9))\\d{9}$"
                )
            ) {
                if (userName != mUser!!.nick && !TextUtils.isEmpty(
                        mUser!!.nick
                    )
                ) mUser!!.nick else userName.substring(
                    0,
                    3
                ) + "****" + userName.substring(7, 11)
            } else {
                mUser!!.nick
            }
            // User type -1 shows the member pitch and the add-storage button, plus the expired
            // logo when an end time exists; other types show the VIP logo.
            if (mUser!!.userType == -1) {
                mMemderDescLayout.visibility = View.VISIBLE
                mIvAddCloud.visibility = View.VISIBLE
                mIvVipLogo.visibility = View.GONE
                if (TextUtils.isEmpty(mUser!!.endTime)) {
                    mIvVipTimeoutLogo.visibility = View.GONE
                } else {
                    mIvVipTimeoutLogo.visibility = View.VISIBLE
                }
            } else {
                mMemderDescLayout.visibility = View.GONE
                mIvAddCloud.visibility = View.GONE
                mIvVipLogo.visibility = View.VISIBLE
                mIvVipTimeoutLogo.visibility = View.GONE
            }
            mTvNickName.text = nickName
            mTvLoginDsp.visibility = View.GONE
            // A type -1 user over quota gets red text and a red bar.
            if (mUser!!.userType == -1 && mUser!!.usedCloudSpace > mUser!!.totalUserCloudSpace) {
                mTvUsedSpace.setTextColor(ThemeManager.getInstance().getColor(CommonUiR.color.color_F36C6C))
                progressBar.progressTintList = ColorStateList.valueOf(
                    ThemeManager.getInstance().getColor(CommonUiR.color.color_F36C6C)
                )
            } else {
                mTvUsedSpace.setTextColor(ThemeManager.getInstance().getColor(CommonUiR.color.color_9E9E9E))
                progressBar.progressTintList = ColorStateList.valueOf(
                    ThemeManager.getInstance().getColor(CommonUiR.color.Brand_function)
                )
            }
            mTvUsedSpace.text = ToastUtils.formatFileSize(mUser!!.usedCloudSpace)
            mTvAllSpace.text = ToastUtils.formatFileSize(mUser!!.totalUserCloudSpace)
            val progress =
                Math.round(mUser!!.usedCloudSpace * 100.0f / mUser!!.totalUserCloudSpace)
            progressBar.progress = progress
            loginLayout.visibility = View.VISIBLE
            Glide.with(requireActivity())
                .load(mUser!!.avatar)
                .error(PersonR.drawable.ic_default_avatar_login)
                .into(mIvIcon)
            // The user's Wi-Fi sync setting is applied directly, not through EventBus.
            sendWifiSyncEvent(WifiSyncEvent(mUser!!.onlyWifiSync))
        } else {
            Glide.with(requireActivity())
                .load(PersonR.drawable.ic_default_avatar_un_login)
                .into(mIvIcon)
            mTvNickName.setText(ResourceR.string.please_login)
            if (!AppUtils2.isTestChannel()) {
                mTvLoginDsp.visibility = View.VISIBLE
            }
            loginLayout.visibility = View.GONE
            mMemderDescLayout.visibility = View.GONE
            mIvAddCloud.visibility = View.GONE
            mIvVipLogo.visibility = View.GONE
            mIvVipTimeoutLogo.visibility = View.GONE
        }
        // On the test channel the overseas cloud notice is checked after each refresh.
        if (AppUtils2.isTestChannel()) {
            setCloudOversaesViewVisible()
        }
    }

    private fun onGeneratePdfSuccess(outfile: String?) {
        requireActivity().runOnUiThread { if (outfile != null) handleGeneratePdfSuccess(outfile) }
    }

    private fun openCloudAction() {
        val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        // A logged-in user, or a missing login module, gets the open-cloud dialog; otherwise the
        // login source and an open-cloud marker are stored before logging in.
        if (loginModuleApi == null || loginModuleApi.hasLogin()) {
            DialogUtils.showImageDialog(
                mContext,
                ContextCompat.getDrawable(requireActivity(), CommonUiR.drawable.cloud_method),
                ButtonClickListener(FolderClassifyCallback(this, 0), 0),
                FolderNoopClickListener(this),
                getString(ResourceR.string.sync_close_title1),
                getString(ResourceR.string.sync_close_dsp1),
                getString(ResourceR.string.sync_close_button),
                getString(ResourceR.string.cancel)
            )
        } else {
            VCodePrefs.setLoginSource("3")
            MultiTargetHandler.sInstance.putInt("login_with_open_cloud", 4)
            loginModuleApi.toLogin(activity, SecurityCheckTask(13), SecurityCheckTask(14))
        }
    }


    private fun openWordFile(wordPath: String?) {
        // A null or empty path does nothing.
        wordPath?.takeIf { !TextUtils.isEmpty(it) } ?: return
        val intent = UploadHelper.createOpenFileIntent(
            ModuleApplication.getApplication(),
            File(wordPath)
        )
        intent.action = Intent.ACTION_VIEW
        // Any exception from startActivity, such as no app to open the file, is printed instead of
        // crashing.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getPermissionCount(): Int {
        val folder = openedFolder
        val type = openedFolder!!.type
        var permissionCount = 1
        if (folder == null || TextUtils.isEmpty(type)) {
            return 1
        }
        // The Word transform folder needs 2; everything else needs 1.
        if ("transform_word".equals(type, ignoreCase = true)) {
            permissionCount = 1 + 1
        }
        return permissionCount
    }

    private fun resetToTop() {
        // Also drops a pending pull-refresh mark, so the next restore is not skipped.
        isUserRefresh = false
        totalDy = 0
    }

    private fun resetScrollerPosition() {
        // After a pull-to-refresh the list stays put once.
        if (isUserRefresh) {
            isUserRefresh = false
            return
        }
        // A saved distance of 0 only scrolls to the top on first enter. Otherwise the restore is
        // posted until after layout.
        if (openedFolder!!.scrollerDy == 0f) {
            updateBottomTopView()
            if (openedFolder!!.hasFirstEnter()) {
                mRecyclerView.scrollToPosition(0)
                openedFolder!!.setFirstEnter(false)
            }
        } else {
            mRecyclerView.post { restoreScrollerPosition() }
        }
    }

    private fun resetScollViewEnable() {
        // Collapsing is allowed only at the root outside select mode, and only when the content is
        // taller than the space under the app bar. E.g. 800 px of content against a 1500 px list
        // with a 400 px app bar gives 800 < 1100, so scrolling stays off.
        if (isRootFolder() && !"selectMode".equals(mAdapter!!.mode, ignoreCase = true)) {
            val totalHeight = getRecyclerViewContentHeight()
            // The list height is cached on first use.
            if (recyclerViewHeight == 0) {
                recyclerViewHeight = mRecyclerView.getHeight()
            }
            if (totalHeight < (recyclerViewHeight - appBarLayoutHeight)) {
                setAppBarLayoutEnableScroll(false)
            } else {
                setAppBarLayoutEnableScroll(true)
            }
        } else {
            setAppBarLayoutEnableScroll(false)
        }
    }

    private fun setAppBarLayoutEnableScroll(enabled: Boolean) {
        if (enabled) {
            // All three views are switched together, keyed on the list's current state, so
            // repeated calls change nothing.
            if (!mRecyclerView!!.isNestedScrollingEnabled()) {
                coordinatorLayout!!.setNestedScrollingEnabled(true)
                appBarLayout!!.setNestedScrollingEnabled(true)
                mRecyclerView!!.setNestedScrollingEnabled(true)
            }
        } else {
            if (mRecyclerView!!.isNestedScrollingEnabled()) {
                coordinatorLayout!!.setNestedScrollingEnabled(false)
                appBarLayout!!.setNestedScrollingEnabled(false)
                mRecyclerView!!.setNestedScrollingEnabled(false)
            }
        }
    }

    private fun setCancelStatus() {
        updateBottomTopView()
        // At the root the app bar comes back: a folder saved as collapsed is collapsed and then
        // marked expanded, otherwise it is expanded without animation.
        if (isRootFolder()) {
            appBarLayoutHeight = topHeaderLayout!!.height
            if (!openedFolder!!.appexpand) {
                appBarLayout!!.setExpanded(false, false)
                openedFolder!!.setAppExpand(true)
            } else {
                appBarLayout!!.setExpanded(true, false)
            }
        }
        initTopBarLayout!!.visibility = View.VISIBLE
        selectedTopBarLayout!!.visibility = View.GONE
        bottomLayout!!.visibility = View.GONE
        setFoldListStatus(false)
        mAdapter!!.clearSelection()
        // The adapter gets the current list again after clearing selection.
        mAdapter!!.setFiles(scanFolderFiles)
        allSelect!!.visibility = View.VISIBLE
        cancelAllSelect!!.visibility = View.GONE
        // The main page shows its bottom tabs again.
        EventBus.getDefault().post(EventMessage("main_show_bottom_tab", 1006))
        EventBus.getDefault().post(EventMessage("cancel_select", 1003))
    }

    @Throws(RemoteException::class)
    private fun setCloudCallback() {
        // With no agent connected yet, nothing is registered.
        if (mICloudAgent != null) {
            mICloudAgent!!.addCallback(mICloudCallback)
        }
    }

    private fun setCloudCloseView(show: Boolean) {
        // The bar shows only off the test channel and not for type -1 users; its first appearance
        // updates the stored app-bar height.
        if (show && !AppUtils2.isTestChannel() && !(mUser != null && mUser!!.userType == -1)) {
            if (mCloud_close_view!!.visibility != View.VISIBLE) {
                mCloud_close_view!!.visibility = View.VISIBLE
                appBarLayoutHeight = appBarLayout!!.height
            }
        } else {
            if (mCloud_close_view!!.visibility != View.GONE) {
                mCloud_close_view!!.visibility = View.GONE
            }
        }
    }

    private fun setCloudCloseViewVisivble() {
        val service = ServiceManager.get(ILoginModuleApi::class.java)
        // Logged out, or with no login module found, the warning always shows. Logged in, it shows
        // when the cloud reports sync type -1, which is also recorded.
        if (service == null || service!!.hasLogin()) {
            if (ServiceManager.get(ICloudApi::class.java).isOnlyWifiSync() == -1) {
                onlyWifiSyncRecord = -1
                mIsShowCloudWarning = true
            } else {
                mIsShowCloudWarning = false
            }
        } else {
            mIsShowCloudWarning = true
        }
        updateCloudWarning()
    }

    private fun setCloudOversaesViewVisible() {
        if (mUser != null) {
            // Shown at the root to users with used cloud space, until dismissed; it then takes the
            // place of the member pitch.
            if ((openedFolders != null && openedFolders!!.size <= 1 && mUser!!.usedCloudSpace > 0L
                        || openedFolders == null && mUser!!.usedCloudSpace > 0L)
                && !(MultiTargetHandler.sInstance.target as MMKV).decodeBool("overseas_cloud_show", false)
            ) {
                if (overseasCloudView!!.visibility != View.VISIBLE) {
                    overseasCloudView!!.visibility = View.VISIBLE
                }
                if (mMemderDescLayout!!.visibility != View.GONE) {
                    mMemderDescLayout!!.visibility = View.GONE
                }
                return
            }
        }
        if (overseasCloudView!!.visibility != View.GONE) {
            overseasCloudView!!.visibility = View.GONE
        }
    }

    private fun setFoldListStatus(check: Boolean) {
        // An empty list is left alone.
        if (scanFolderFiles == null || scanFolderFiles!!.size == 0) {
            return
        }
        for (folder in scanFolderFiles!!) {
            folder.setSelect(check)
        }
    }

    private fun setHighlight() {
        // The stored id is looked up again after each load; a row found is highlighted and
        // redrawn, otherwise highlighting is off.
        if (highlightFolderId != null) {
            var index = -1
            if (scanFolderFiles != null) {
                for (i in scanFolderFiles!!.indices) {
                    if (scanFolderFiles!![i].id == highlightFolderId) {
                        index = i
                        break
                    }
                }
            }
            highlightPosition = index
            if (index >= 0) {
                mAdapter!!.highlightPosition = index
                mAdapter!!.highlightEnabled = true
                mAdapter!!.notifyItemChanged(index)
            } else {
                mAdapter!!.highlightPosition = index
                mAdapter!!.highlightEnabled = false
            }
        } else {
            mAdapter!!.highlightPosition = -1
            mAdapter!!.highlightEnabled = false
        }
    }

    private fun setPermissionPermanentlyDenied(permission: String, flag: Boolean) {
        if (flag) {
            MultiTargetHandler.sInstance.putBoolean("PermanentlyDenied$permission", true)
        } else {
            // Clearing removes the key rather than storing false.
            MultiTargetHandler.sInstance.removeKey("PermanentlyDenied$permission")
        }
    }

    private fun setRedDotVisible() {
        val isNeedUpdateVersion =
            (MultiTargetHandler.sInstance.target as MMKV).decodeBool("is_need_update_version", false)
        // A pending app update always shows the dot. Otherwise it shows while the agreement flag
        // is positive and differs from the stored one, e.g. 3 and 2 show it while 3 and 3 do not.
        if (isNeedUpdateVersion) {
            if (ivRedDot!!.visibility != View.VISIBLE) {
                ivRedDot!!.visibility = View.VISIBLE
            }
            return
        }
        if (ivRedDot!!.visibility != View.GONE) {
            ivRedDot!!.visibility = View.GONE
        }
        val agreementUpdateFlag = (MultiTargetHandler.sInstance.target as MMKV).decodeInt("agreement_update_flag", 0)
        val locationAgreementUpdateFlag =
            (MultiTargetHandler.sInstance.target as MMKV).decodeInt("location_agreement_update_flag", 0)
        val showDot = agreementUpdateFlag > 0 && agreementUpdateFlag != locationAgreementUpdateFlag
        if (showDot) {
            ivRedDot!!.visibility = View.VISIBLE
        } else {
            ivRedDot!!.visibility = View.GONE
        }
    }

    private fun setRefresh() {
        // 登陆用户开启了云空间，刷新控件
        val enableRefresh = mICloudApi != null && mICloudApi!!.isCloudEnable() && !AppUtils2.isTestChannel()
        mRefresh!!.setEnableRefresh(enableRefresh)
        mRefresh!!.setEnableLoadMore(false)
        val refreshCallback = FolderClassifyCallback(this, 2)
        mRefresh!!.setOnRefreshListener { refreshCallback.addListener(null) }
    }

    private fun setRotateAnimation() {
        // One full turn every 500 ms around the view's centre, repeated forever.
        val animation: Animation = RotateAnimation(
            0.0f, 360.0f,
            Animation.RELATIVE_TO_SELF, 0.5.toFloat(),
            Animation.RELATIVE_TO_SELF, 0.5.toFloat()
        )
        animation.duration = 500
        animation.repeatCount = Animation.INFINITE
        loadingIv!!.startAnimation(animation)
    }

    private fun setTextView(view: TextView, enable: Boolean) {
        view.isEnabled = enable
        if (enable) {
            view.alpha = 1.0f
        } else {
            // Disabled buttons are dimmed to 45% opacity.
            view.alpha = .45f
        }
    }

    private fun setTitle(num: Int) {
        if (num < 1) {
            titleTv!!.text = getString(com.dorrador.bigbang.ocr.resource.R.string.all_file)
        } else {
            titleTv!!.text = getString(com.dorrador.bigbang.ocr.resource.R.string.all_file)
        }
    }

    private fun setTopMenuShow(isShowed: Boolean) {
        // A TopMenuEvent is posted only when the state changes.
        if (isShowed && !isShowTopMenu) {
            isShowTopMenu = true
            EventBus.getDefault().post(TopMenuEvent(true))
        } else if (!isShowed && isShowTopMenu) {
            isShowTopMenu = false
            EventBus.getDefault().post(TopMenuEvent(false))
        }
    }

    private fun setWordTaskView() {
        // The Word task bar shows only at the root while a task is active.
        if (isRootFolder() && isHomeShowTask) {
            if (wordTaskView!!.visibility != View.VISIBLE) {
                wordTaskView!!.visibility = View.VISIBLE
            }
        } else {
            if (wordTaskView!!.visibility != View.GONE) {
                wordTaskView!!.visibility = View.GONE
            }
        }
    }

    private fun shareOrCopy(type: Int, list: List<Folder>) {
        // A detached fragment skips the action.
        if (activity == null) {
            return
        }
        activity!!.runOnUiThread { shareOrCopyAction(type, list) }
    }

    private fun showAddFolderDlg() {
        // Clears the highlight before the dialog opens.
        highlightPosition = -1
        highlightFolderId = null
        showNewFolderDialog()
    }

    private fun showAddImportPdfFeatureTipsIfNeed() {
        // MMKV defaults to true, so the tip shows until a more-button tap or a dismissed bubble
        // stores false.
        if (!(MultiTargetHandler.sInstance.target as MMKV).decodeBool("should_show_add_import_pdf_feature_tips", true)) {
            return
        }
        mMoreIv!!.post { showImportPdfFeatureBubble() }
    }

    private fun showAddPopupWindow() {
        val context = getContext()
        val lis = FolderClassifyCallback(this, 4)
        val menuWindow = ImportPopupWindow(context)
        menuWindow.presenter = lis
        menuWindow.setBackgroundDrawable(
            ContextCompat.getDrawable(
                context!!,
                R.color.transparent
            )
        )
        //自定义布局
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.add_popup_layout, null)
        val newFolder = layout.findViewById<TextView>(R.id.new_folder)
        newFolder.setOnClickListener(menuWindow)
        val importPdf = layout.findViewById<TextView>(R.id.import_pdf)
        importPdf.setOnClickListener(menuWindow)
        val importImg = layout.findViewById<TextView>(R.id.import_photo)
        importImg.setOnClickListener(menuWindow)
        menuWindow.contentView = layout
        menuWindow.isOutsideTouchable = true
        menuWindow.isFocusable = true
        menuWindow.width = topMenuLayout!!.width
        // New folder is disabled from a stack of 5, the root plus four levels.
        val enableNewFolder = openedFolders == null || openedFolders!!.size < 5
        newFolder.isEnabled = enableNewFolder
        // Placed below the add button; e.g. a 120 px row and a 40 px icon give a y offset of -(120
        // - 40) / 4 = -20.
        menuWindow.showAsDropDown(
            addExportFolderIv,
            -topMenuLayout!!.paddingLeft,
            -(topMenuLayout!!.height - addExportFolderIv!!.height) / 4
        )
    }

    @VCodeLess(
        eventId = "FolderClassifyFragment",
        moduleId = "dialog_exposure",
        source = "delete"
    )
    fun showDeleteDialog(
        activity: Activity, deleteFolders: List<ScanFolderFile>,
        fromMenu: Boolean
    ) {
        // An empty list does nothing; otherwise the loading dialog shows and the presenter's task
        // gets the folders and whether the request came from the folder menu.
        if (deleteFolders.size != 0) {
            (mPresenter!!.data as FileListView).showLoading()
            mPresenter!!.ioTask = RecognitionResultTask(3, mPresenter, deleteFolders, fromMenu)
            MainHandler.getHandler().post(mPresenter!!.ioTask)
        }
    }

    private fun showFolderDetail(folder: Folder) {
        val pageId = folder.id
        // The recent-document marker is set to 2 before opening the list page.
        MultiTargetHandler.sInstance.putInt("_vcode_recent_doc", 2)
        val builder = Router.with(mContext).host("file").putString(
            "page_id",
            getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch_fview_textrec)
        ).path("scan_file_list_activity").putInt("from_activity", 1)
            .putSerializable("folder", folder)
        builder.forward()
    }

    private fun showImportErrorDlg(text: String?) {
        // An earlier error dialog is dismissed so only one shows.
        if (errorDlg != null && errorDlg!!.isShowing) {
            errorDlg!!.dismiss()
        }
        errorDlg = DialogUtils.buildDialog(
            activity, getString(com.dorrador.bigbang.ocr.resource.R.string.dialog_import_failed), text,
            getString(com.dorrador.bigbang.ocr.resource.R.string.i_know), "", null,
            0, null, null, true
        )
    }

    private fun showLocalLoading() {
        // The spinner is shown only at the root with at most one row, the office entry alone.
        if (!isRootFolder()) return
        scanFolderFiles!!.size
        val tag = LogUtils.tag
        if (scanFolderFiles!!.size > 1) return
        activity!!.runOnUiThread { showLocalLoadingView() }
    }

    private fun showMenuDialog() {
        // Built on first use; the SortDialog itself handles all clicks inside.
        if (listViewSettingDialog == null) {
            listViewSettingDialog = SortDialog(mContext, style.dialog_style)
            listViewSettingDialog!!.sortType = "" // 初始值
            val gridView: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_list_view_setting, null)
            listViewSettingDialog!!.setContentView(gridView)
            gridView.findViewById<View>(R.id.close).setOnClickListener(listViewSettingDialog!!) // 关闭
            listViewSettingDialog!!.gridButton = gridView.findViewById<AppCompatImageButton>(R.id.grid)
            listViewSettingDialog!!.listButton = gridView.findViewById<AppCompatImageButton>(R.id.list)
            listViewSettingDialog!!.gridOptionView = gridView.findViewById<View>(R.id.name_layout)
            listViewSettingDialog!!.nameSortIcon = gridView.findViewById<View>(R.id.name)
            listViewSettingDialog!!.listOptionView = gridView.findViewById<View>(R.id.create_time_layout)
            listViewSettingDialog!!.createTimeSortIcon = gridView.findViewById<View>(R.id.create_time)
            listViewSettingDialog!!.selectOptionView = gridView.findViewById<View>(R.id.modify_time_layout)
            listViewSettingDialog!!.modifyTimeSortIcon = gridView.findViewById<View>(R.id.modify_time)
            listViewSettingDialog!!.sortPanel = gridView.findViewById<View>(R.id.select_file_layout)
            listViewSettingDialog!!.sortOptionsContainer = (gridView.findViewById<View>(R.id.import_file_layout) as ViewGroup)
            listViewSettingDialog!!.setOnShowListener(
                DialogShowDispatcher(
                    listViewSettingDialog, 1
                )
            )
            val onClickLis2 = listViewSettingDialog as View.OnClickListener?
            listViewSettingDialog!!.gridButton.setOnClickListener(onClickLis2)
            listViewSettingDialog!!.listButton.setOnClickListener(onClickLis2)
            listViewSettingDialog!!.gridOptionView.setOnClickListener(onClickLis2)
            listViewSettingDialog!!.nameSortIcon.setOnClickListener(onClickLis2)
            listViewSettingDialog!!.createTimeSortIcon.setOnClickListener(onClickLis2)
            listViewSettingDialog!!.listOptionView.setOnClickListener(onClickLis2)
            listViewSettingDialog!!.modifyTimeSortIcon.setOnClickListener(onClickLis2)
            listViewSettingDialog!!.selectOptionView.setOnClickListener(onClickLis2)
            listViewSettingDialog!!.sortPanel.setOnClickListener(onClickLis2)
            listViewSettingDialog!!.sortOptionsContainer.setOnClickListener(onClickLis2)
            listViewSettingDialog!!
                .nameAscLabel = gridView.findViewById<TextView>(R.id.name_1)
            listViewSettingDialog!!
                .nameDescLabel = gridView.findViewById<TextView>(R.id.name_2)
            listViewSettingDialog!!
                .createTimeNewLabel = gridView.findViewById<TextView>(R.id.create_time_1)
            listViewSettingDialog!!
                .createTimeOldLabel = gridView.findViewById<TextView>(R.id.create_time_2)
            listViewSettingDialog!!
                .modifyTimeNewLabel = gridView.findViewById<TextView>(R.id.modify_time_1)
            listViewSettingDialog!!
                .modifyTimeOldLabel = gridView.findViewById<TextView>(R.id.modify_time_2)
            listViewSettingDialog!!.setCanceledOnTouchOutside(true)
            val window = listViewSettingDialog!!.getWindow()
            window!!.setWindowAnimations(style.AppTipDialog)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val wm = mContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            wm.getDefaultDisplay().getMetrics(dm)
            val width = dm.widthPixels
            val params = listViewSettingDialog!!.getWindow()!!.attributes
            params.width = width
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            listViewSettingDialog!!.getWindow()!!.setAttributes(params)
            window.setGravity(Gravity.BOTTOM)
            listViewSettingDialog!!.refreshSortState()
        }
        if (listViewSettingDialog!!.isShowing()) {
            return
        }
        listViewSettingDialog!!.show()
        // The fragment callback is set again on each show.
        listViewSettingDialog!!.folderFragment = FolderClassifyCallback(
            this,
            5
        )
    }

    private fun showMergeScanFiles(list: List<ScanFolderFile>) {
        // More than 300 pages is refused with a toast, e.g. 120 + 200 = 320; exactly 300 is
        // allowed.
        if (mergeScanFilesCount(list) > 300) {
            ToastUtils.showToastCharSequence("已选文档内图片总计不可超过300张", 0)
            return
        }
        VCodeTracker.INSTANCE.reportFmFolderBtn("merge_file")
        val builder = Router.with(mContext).host("file")
            .putString(
                "page_id",
                getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch_fview_textrec)
            )
            .path("merge_scan_files_activity")
            .putInt("from_activity", 1)
            .putSerializable("folder_list", list as Serializable)
        builder.forward()
    }

    private fun showMoreOperationDialog() {
        // 防止经常点击导致的弹框
        if (moreOperationDialog != null && moreOperationDialog!!.isShowing) {
            return
        }
        // Inside a folder it passes 1; new folder is allowed below depth 5; the last flag is true
        // one level below the root in a private folder.
        moreOperationDialog = app.ui.ViewUtils.createMoreOperationDialog(
            mContext!!, SlideResultBridge(
                this,
                5
            ),
            if (!isRootFolder()) 1 else 0, null,
            openedFolders!!.size < 5, false,
            openedFolders!!.size == 2 && isPrivateFolder()
        )
    }

    private fun showMoveFolderDialog(list: List<ScanFolderFile>, isCopy: Boolean) {
        if (isCopy) {
            onCopyDialogShow()
        } else {
            onMoveDialogShow()
        }
        // A new builder each time replaces the previous one; confirm shows the input loading
        // dialog.
        moveBuilder = MoveFolderDialog.Builder(requireActivity())
        moveBuilder!!
            .setIsCopyMove(isCopy)
            .setTabType(2)
            .setSelectedFolders(list)
            .setParentId(getOpenFolderId())
            .setCopyListener(FolderClassifyMoveCallback(this))
            .setCancelButton(View.OnClickListener { v -> onMoveCancelClick(v) })
            .setCheckButton(View.OnClickListener { v -> onMoveConfirmClick(v) })
            .setConfirmButton(View.OnClickListener { showInputLoading() })
        moveBuilder!!.createDialog(requireContext()).show()
    }

    @VCodeLess(eventId = "FolderClassifyFragment", moduleId = "dialog_exposure", source = "mkdir")
    private fun showNewFolderDialog() {
        // Built once and reused; the default name is set again on each show.
        if (builder == null) {
            builder = FolderEditDialog.Builder(mContext)
            builder!!.setTitle(mContext!!.getString(ResourceR.string.new_folder))
                .setMessageVisibility(View.GONE)
                .setFolderTypeSelectVisibility(View.GONE, "")
                .setLeftButton(
                    mContext!!.getString(ResourceR.string.cancel),
                    View.OnClickListener { v -> onNewFolderCancel(v) }
                )
                .setRightButton(
                    mContext!!.getString(ResourceR.string.conform),
                    View.OnClickListener { v -> onNewFolderConfirm(v) }
                )
                .create()
        }
        builder!!.setDefaultFileNameInEdit(getOpenFolderId())
            .show()
    }

    @VCodeLess(eventId = "FolderClassifyFragment", moduleId = "dialog_exposure", source = "rename")
    private fun showReNameDialog(scanFile: ScanFolderFile, isRenameFolder: Boolean) {
        // A rename dialog already showing blocks a second one.
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        val builder = FolderEditDialog.Builder(mContext)
        dialog = builder.setTitle(mContext!!.getString(ResourceR.string.folder_rename_dialog_title))
            .setMessage(
                mContext!!.getString(
                    if (isRenameFolder) ResourceR.string.folder_rename_dialog_message else ResourceR.string.file_rename_dialog_message
                )
            )
            .setFolderTypeSelectVisibility(
                View.GONE, ScanFileUtils.validFolderLabel(
                    scanFile.label
                )
            )
            .setLeftButton(
                mContext!!.getString(ResourceR.string.cancel),
                RenameCancelListener(builder)
            )
            .setRightButton(
                mContext!!.getString(ResourceR.string.conform),
                RenameSaveListener(this, scanFile, builder)
            )
            .create()
        dialog!!.show()
        // The old name is filled in after show; an empty name leaves the field blank.
        if (!TextUtils.isEmpty(scanFile.name)) builder.setEditInfo(
            scanFile.name
        )
    }

    private fun showSelectMoveDialog(selectedFileList: List<ScanFolderFile>) {
        // The two listeners carry choice 0 and 1 with the same selection.
        ImageSourceDialog.showSelectDialog(
            activity,
            FolderClickListener(0, this, selectedFileList),
            FolderClickListener(1, this, selectedFileList)
        )
    }

    private fun showSettingsDialog() {
        // Built once; later calls only show it again when hidden.
        if (permissionDialog == null) {
            permissionDialog = DialogUtils.showSimpleDialog(
                activity, getString(ResourceR.string.permission_setting),
                getString(ResourceR.string.permission_go_open),
                getString(ResourceR.string.permission_cancel),
                View.OnClickListener { v -> onSettingsClick(v) },
                FolderNoopClickListener(this)
            )
        }
        if (!permissionDialog!!.isShowing) {
            permissionDialog!!.show()
        }
    }

    private fun showSortDlg() {
        // Built once with the fragment's sort listener, and rebuilt in onThemeUpdate.
        if (sortSelectDialog == null) {
            sortSelectDialog =
                SortDialog2(mContext, onSortItemClickListener)
        }
        if (sortSelectDialog!!.isShowing) {
            return
        }
        sortSelectDialog!!.show()
    }

    private fun showStyleSelectDialog() {
        if (styleSelectDialog == null) {
            val styleListener = FolderClassifyCallback(this, 3)
            val styleDialog = GridStyleDialog(mContext, CommonUiR.style.dialog_style)
            styleDialog.listIds = intArrayOf(R.id.radio_1, R.id.radio_2)
            styleDialog.gridIds = intArrayOf(R.id.radio_1_btn, R.id.radio_2_btn)
            styleDialog.fragment = styleListener
            val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_style_select_layout, null)
            styleDialog.setContentView(view)
            styleDialog.listGroup = view.findViewById<RadioGroup>(R.id.radio_group)
            styleDialog.gridGroup = view.findViewById<RadioGroup>(R.id.radio_group_btn_bg)
            styleDialog.listGroup.findViewById<View>(R.id.close).setOnClickListener(styleDialog)
            styleDialog.listGroup.setOnCheckedChangeListener(styleDialog)
            styleDialog.setCanceledOnTouchOutside(true)
            val window = styleDialog.window!!
            window.setWindowAnimations(CommonUiR.style.AppTipDialog)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // Stretch the dialog over the full screen width and pin it to the bottom
            val windowManager = mContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            val widthPixels = metrics.widthPixels
            val attributes = styleDialog.window!!.attributes
            attributes.width = widthPixels
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            styleDialog.window!!.attributes = attributes
            window.setGravity(Gravity.BOTTOM)
            // Pre-check the entry of the saved list style
            if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("is_grid_style", false)) {
                styleDialog.listGroup.check(styleDialog.listIds[1])
                styleDialog.gridGroup.check(styleDialog.gridIds[1])
            } else {
                styleDialog.listGroup.check(styleDialog.listIds[0])
                styleDialog.gridGroup.check(styleDialog.gridIds[0])
            }
            styleSelectDialog = styleDialog
        }
        if (styleSelectDialog!!.isShowing) {
            return
        }
        styleSelectDialog!!.show()
    }

    private fun showWordDetail(folder: Folder) {
        val fileList = BusinessFileManager.pictureManager()
            .queryScanFileByParentId(folder.id)
        if (fileList != null && fileList.size > 0) {
            val wordFile = fileList[0]
            // The file's path is the root directory, then the first file's create time, then word,
            // then its file name.
            val filePath = StringBuilder().append(CommonUtils2.getFileContentsManager().rootDir).append("/").append(wordFile.createTime).append("/word/").append(wordFile.fileName).toString()
            // Unless the reminder was turned off, a dialog asks first; its confirm listener gets
            // the path.
            if (!(MultiTargetHandler.sInstance.target as MMKV).decodeBool("close_word_remind_dialog", false)) {
                if (wordAlert != null && wordAlert!!.isShowing) {
                    wordAlert!!.dismiss()
                }
                wordAlert =
                    DialogUtils.showCloseDialog(
                        activity, getString(ResourceR.string.common_title),
                        getString(ResourceR.string.open_word_tips),
                        getString(ResourceR.string.open_word_continue),
                        getString(ResourceR.string.no_remind_1),
                        ConfirmClickListener(3, filePath, this),
                        FolderNoopClickListener(this)
                    )
            } else {
                openWordFile(filePath)
            }
        }
    }

    private fun startImportPhoto() {
        // Android 13 and later need READ_MEDIA_IMAGES; older versions need read storage. All-files
        // access skips both checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // android 13
            if (!AppUtils2.hasAllFilesAccess() && !PermissionUtils.hasPermission(
                    context,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            ) {
                PermissionPurposeDialog.showPermissionPurposeDialog(context)
                requestPermissions(PermissionConstants.MEDIA_IMAGES_PERMISSIONS, 1000)
                return
            }
            jumpToScan("doc_scan", -1, true)
            return
        }
        if (!AppUtils2.hasAllFilesAccess()
            && !PermissionUtils.hasPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            PermissionPurposeDialog.showPermissionPurposeDialog(context)
            requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 1000)
            return
        }
        jumpToScan("doc_scan", -1, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 995 (back from settings): storage permission is checked again, showing the settings
        // dialog if still denied, otherwise closing the purpose dialog.
        if (requestCode == 995) {
            if (!PermissionUtils.hasPermission(activity, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showSettingsDialog()
            } else {
                PermissionPurposeDialog.dismissPermissionDialog()
            }
            return
        }
        // (The results of requests 989, 997 and 996 — picked images, imported PDF pages, the Word
        // document — are taken out: nothing in the app starts those requests.)
    }

    override fun hideInputLoading() {
        // Posted to the UI thread; only a showing dialog is cancelled.
        activity!!.runOnUiThread { cancelInputLoading() }
    }

    private fun updateCloudWarning() {
        if (openedFolders != null) {
            // Inside a folder the cloud bar never shows. At the root it needs the warning flag and
            // more than one row, so the office entry alone keeps it hidden.
            if (openedFolders!!.size > 1) {
                setCloudCloseView(false)
            } else if (mIsShowCloudWarning && scanFolderFiles!!.size > 1) {
                if (!isFirstShow) {
                    isFirstShow = true
                }
                setCloudCloseView(true)
            } else {
                if (isFirstShow) {
                    isFirstShow = false
                }
                setCloudCloseView(false)
            }
        } else {
            if (mIsShowCloudWarning && scanFolderFiles!!.size > 1) {
                setCloudCloseView(true)
            } else {
                setCloudCloseView(false)
            }
        }
        // The Word task bar follows every cloud warning update.
        setWordTaskView()
    }

    private fun updateNameLevel() {
        // Both redraws are posted so they run after the current frame.
        file_name_recyclerView.post(FolderClassifyRunnable(this, 0))
    }

    private fun updateToolbarView() {
        titleTv.post(FolderClassifyRunnable(this, 1))
    }

    private fun vCodeSend() {
        // An empty current_open_id, written by getOpenFolderId, means the root page.
        if ((MultiTargetHandler.sInstance.target as MMKV).decodeString("current_open_id", "") == "") {
            VCodePrefs.setDialogPageId(AppUtils2.getStringRes(CommonR.string.vcode_page_farch))
            VCodeTracker.INSTANCE.reportPageEnter(AppUtils2.getStringRes(CommonR.string.vcode_page_farch))
        } else {
            VCodePrefs.setDialogPageId(AppUtils2.getStringRes(CommonR.string.vcode_page_farch_folder))
            VCodeTracker.INSTANCE.reportPageEnter(AppUtils2.getStringRes(CommonR.string.vcode_page_farch_folder))
        }
    }

    override fun allSelected(list: List<*>?) {
        // Every selectable row is selected, so the select-all button becomes cancel-all.
        allSelect.visibility = View.GONE
        cancelAllSelect.visibility = View.VISIBLE
    }

    fun bindCloudService() {
        val intent = AppUtils2.getCloudServiceIntent(requireContext())
        // The intent names the app's own package; BIND_AUTO_CREATE starts the service if needed.
        // onDestroy unbinds it.
        intent.setPackage("com.dorrador.bigbang.ocr")
        mContext!!.bindService(intent, mCloudServiceConnection!!, Context.BIND_AUTO_CREATE)
    }

    fun deleteFolder(ids: List<Folder>) {}

    override fun deleteFolderFileBean(rawIds: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val ids = rawIds as List<ScanFolderFile>
        // The bars and adapter go back to idle, the deleted rows are dropped from the list, and
        // the main page gets its tabs back.
        ToastUtils.showToast(getString(ResourceR.string.file_deleted_tip))
        initTopBarLayout.visibility = View.VISIBLE
        selectedTopBarLayout.visibility = View.GONE
        bottomLayout.visibility = View.GONE
        mAdapter.mode = ""
        mAdapter.highlightEnabled = false
        mAdapter.highlightPosition = -1
        mAdapter.notifyDataSetChanged()
        val list = mAdapter.selectedFiles
        allFolderSize -= list.size
        deleteModels(list)
        mAdapter.clearSelection()
        allSelect.visibility = View.VISIBLE
        cancelAllSelect.visibility = View.GONE
        setFoldListStatus(false)
        mAdapter.mode = ""
        updateBottomTopView()
        EventBus.getDefault().post(EventMessage("main_show_bottom_tab", 1006))
        EventBus.getDefault().post(EventMessage("cancel_select", 1003))
        // When the first deleted entry is the open folder, one level is popped.
        if (ids.size > 0 && openedFolder != null && ids[0].id == openedFolder?.id) {
            onBackPress()
        }
    }

    override fun downLoadFolders(rawFolders: List<*>?, type: Int) {
        @Suppress("UNCHECKED_CAST")
        val folders = rawFolders as List<Folder>?
        if (folders != null && folders.isNotEmpty()) {
            val helper = FolderMoveAction()
            helper.fragment = this
            helper.target = type
            helper.files = folders
            downloadOrgOrOcrFileToEdit(true, folders, type, helper)
        } else {
            shareOrCopy(type, folders ?: ArrayList())
        }
    }

    override fun checkDownloadFile(list: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        downloadOcrFile(list as List<ScanFolderFile>?, 2, false)
    }

    fun filterSingleSuccess(files: ScanFile?) {}

    override fun createPdfSuccess(pdfPath: String, list: List<*>?) {
        onGeneratePdfSuccess(pdfPath)
    }

    override fun createWordFolderSuccess(folder: Folder) {
        Router.with(this)
            .host("file")
            .path("word_file_complete_activity")
            .putSerializable("folder", folder)
            .putInt(
                "key_is_show_free_count",
                12
            )
            .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .forward()
    }

    override fun getOpenFolderId(): String {
        // Root is reported as an empty id; the id and folder name are also written to MMKV for
        // tracking and onFileNumChange.
        val currentFolderId =
            if (isRootFolder()) "" else openedFolder!!.id
        MultiTargetHandler.sInstance
            .putString("current_open_id", currentFolderId)
        MultiTargetHandler.sInstance
            .putString(
                "current_open_folder_name",
                if (!isRootFolder()) openedFolder!!.name else ""
            )
        return currentFolderId
    }

    override fun getOpenLocalStatus(): Int {
        // The root counts as local status 0.
        return if (isRootFolder()) 0 else openedFolder!!.localStatus
    }

    override fun hideLoading() {
        activity!!.runOnUiThread { cancelLoadingDialog() }
    }

    fun importPdfCompleted(
        success: Boolean,
        folder: Folder?,
        err: String?,
        source: String?,
        count: Int
    ) {
        // Signature imports finish in importPdfToScansCompleted instead.
        if (source == "signature") {
            return
        }
        if (success) {
            // On success the image cache is cleared if its timestamp is set; the new-file marks
            // make the next onResume post AddNewFileEvent.
            if ((MultiTargetHandler.sInstance.target as MMKV).decodeLong(
                    "image_cache_create_time",
                    0L
                ) > 0L
            ) {
                BusinessFileManager.cacheManager().deleteAllPictures()
            }
            if (folder != null) {
                MultiTargetHandler.sInstance
                    .putBoolean("add_new_file", true)
                MultiTargetHandler.sInstance
                    .putInt("add_new_file_num", count)
                showFolderDetail(folder)
                errorDlg = null
            }
        } else {
            VCodeTracker.INSTANCE.reportSchemeExport(count, "pdf")
            // A failure without text just reloads; with text it shows the error dialog.
            if (err == null) {
                getData()
            } else {
                showImportErrorDlg(err)
            }
        }
    }

    fun importPdfToScansCompleted(
        success: Boolean, files: ArrayList<ScanFile>?,
        err: String?, source: String?, count: Int
    ) {
        // Only signature imports are handled; their files go to the scan editor.
        if (source == "signature") {
            if (success) {
                ScanFileListTransManager
                    .putDataList(
                        "import_pdf_activity_result",
                        files
                    )
                jumpToScanEdit(source!!, -1)
            } else if (err != null) {
                showImportErrorDlg(err)
            }
        }
    }

    override fun initPresenter() {
        mPresenter = OfficeFilePresenter()
    }

    fun needFreshUserInfo() {
        // Posting PayStatusEvent asks for fresh user data.
        EventBus.getDefault().post(PayStatusEvent())
    }

    override fun newFolderSuccess(success: ScanFolderFile) {
        getData()
    }

    fun onBackPress(): Boolean {
        // On a non-home page, back at the entry folder finishes the activity and returns false.
        if (!isHomePage && openedFolder === entryFolder) {
            activity!!.finish()
            return false
        }

        if (openedFolders != null && openedFolders!!.size == 2) {
            VCodeTracker.INSTANCE.reportPageEnter(
                AppUtils2.getStringRes(
                    CommonR.string.vcode_page_farch
                )
            )
        }
        // At the root there is nothing to pop, so false lets the host handle back.
        if (isRootFolder()) return false
        hideTakePicTipViewIfNeed()
        // E.g. with the stack [root, A, B] and B open, B is removed, A becomes the open folder and
        // reloads, and true is returned.
        openedFolders!!.remove(openedFolder)
        nameLevelAdapter!!.levelList = openedFolders
        nameLevelAdapter!!.notifyDataSetChanged()
        if (openedFolders != null
            && AppUtils2.isValidIndex(openedFolders!!.size - 1, openedFolders)
        ) {
            openedFolder = openedFolders.get(openedFolders.size - 1) as ScanFolderFile
            getData()
            return true
        }
        return false
    }

    override fun onClick(view: View) {
        val id = view.id
        // Every click within 500 ms of the previous one is ignored, whichever view it came from.
        if (ClickUtils2.isFastClick(500L)) {
            return
        }
        if (id == R.id.search_iv || id == R.id.search_iv_1) {
            VCodeTracker.INSTANCE.reportPageBtn("search")
            highlightPosition = -1
            highlightFolderId = null
            Router.with(this).host("file").path("search_activity")
                .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).forward()
        } else if (id == R.id.more_iv) {
            VCodeTracker.INSTANCE.reportPageBtn("more")
            highlightPosition = -1
            highlightFolderId = null
            showMoreOperationDialog()
            MultiTargetHandler.sInstance.putBoolean("should_show_add_import_pdf_feature_tips", false)
        } else if (id == R.id.sort_iv || id == R.id.sort_iv_1) {
            highlightPosition = -1
            highlightFolderId = null
            showSortDlg()
        } else if (id == R.id.add_folder_iv) {
            showAddPopupWindow()
        } else if (id == R.id.change_style_iv || id == R.id.change_style_iv_1) {
            // Switching style does nothing while the list is empty; otherwise the stored flag
            // flips and the layout is rebuilt.
            val files = scanFolderFiles
            if (files == null || files.size == 0) {
                return
            }
            if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("is_grid_style", false)) {
                MultiTargetHandler.sInstance.putBoolean("is_grid_style", false)
                VCodeTracker.INSTANCE.reportPageBtn("list")
            } else {
                MultiTargetHandler.sInstance.putBoolean("is_grid_style", true)
                VCodeTracker.INSTANCE.reportPageBtn("thumb")
            }
            setRecyclerViewStyle()
        } else if (id == R.id.cancel_select_tv) {
            setCancelStatus()
        } else if (id == R.id.rename_tv) {
            VCodeTracker.INSTANCE.reportPageBtn("rename")
            val list = mAdapter.selectedFiles
            if (list == null || list.size == 0) {
                return
            }
            // Renames the first selected entry with the file wording.
            showReNameDialog(list[0], false)
        } else if (id == R.id.share_tv) {
            VCodeTracker.INSTANCE.reportPageBtn("share")
            mPresenter.queryShareFiles(0, ScanFileUtils.toFolderList(mAdapter.selectedFiles))
        } else if (id == R.id.delete_tv) {
            VCodeTracker.INSTANCE.reportPageBtn("delete")
            showDeleteDialog(requireActivity(), mAdapter.selectedFiles, false)
        } else if (id == R.id.all_select_tv) {
            // The counter is updated after selecting, so it shows the number of document rows.
            allSelect.visibility = View.GONE
            allSelect()
            selectedNum.text = getString(
                com.dorrador.bigbang.ocr.resource.R.string.folder_selected_num,
                mAdapter.selectedFiles.size
            )
        } else if (id == R.id.cancel_all_select_tv) {
            allSelect.visibility = View.VISIBLE
            cancelAllSelect.visibility = View.GONE
            cancelAllSelect()
        } else if (id == R.id.modify_tv) {
            VCodeTracker.INSTANCE.reportPageBtn("move")
            showSelectMoveDialog(mAdapter.selectedFiles)
        } else if (id == R.id.choose_file_iv) {
            highlightPosition = -1
            enterSelectFileMode(null)
        } else if (id == R.id.iv_back) {
            onBackPress()
        } else if (id == R.id.tv_file_folder_name) {
            val folder = openedFolder
            if (folder != null) {
                showReNameDialog(folder, true)
            }
        } else if (id == R.id.take_picture_tip_close) {
            hideTakePicTipViewIfNeed()
        } else if (id == R.id.merge_tv) {
            mPresenter.queryShareFiles(2, ScanFileUtils.toFolderList(mAdapter.selectedFiles))
        } else if (id == R.id.cloud_close_view) {
            VCodeTracker.INSTANCE.reportPageBtn("sync_now")
            openCloudAction()
        } else if (id == R.id.album_import) {
            VCodeTracker.INSTANCE.reportPageBtn("import_album")
            ScanFileBusinessUtils.runWithServiceCallback(requireActivity(), 10, Runnable { startImportPhoto() })
        } else if (id == R.id.pdf_import) {
            ScanFileBusinessUtils.runWithServiceCallback(requireActivity(), 10, Runnable { startImportPdf("doc_scan", 300) })
        } else if (id == R.id.new_folder) {
            VCodeTracker.INSTANCE.reportPageBtn("mkdir")
            showAddFolderDlg()
        } else if (id == R.id.iv_menu) {
            // Without the sidebar the menu button opens the settings page directly
            if (AppUtils2.isSidebarDisabled()) {
                Router.with(activity).host("Router").path("setting_activity").navigate()
                return
            }
            VCodeTracker.INSTANCE.reportPageBtn("sidebar")
            EventBus.getDefault().post(DrawerLayoutEventBus(DrawerLayoutEventBus.Action.OPEN))
        } else if (id == R.id.start_login) {
            VCodeTracker.INSTANCE.reportPageBtn("login")
            login()
        } else if (id == R.id.icon_layout || id == R.id.nav_title_name) {
            onHeadIconClick()
        } else if (id == R.id.name_root) {
            // The name area opens the account flow only while logged out.
            val api = ServiceManager.get(ILoginModuleApi::class.java)
            if (api != null && !api.hasLogin()) {
                onHeadIconClick()
            }
        } else if (id == R.id.start_member_tv || id == R.id.vip_logo_iv || id == R.id.vip_timeout_logo_iv) {
            if (id == R.id.start_member_tv) {
                val map = HashMap<String, Any>()
                map["page_id"] = VCodePrefs.getDialogPageId()
                map["btn"] = "upgrade"
                VCodeTracker.INSTANCE.sendEvent("A553|13|2|10", map)
            }
            val payService = ServiceManager.get(PayService::class.java)
            if (payService != null) {
                // The loading dialog closes whether the plans load or fail; only success opens the
                // privilege page.
                showLoading()
                // With the plans loaded the privilege page opens; either way the loading dialog closes.
                payService.getPayPlans(0, Runnable {
                    activity?.runOnUiThread {
                        hideLoading()
                        Router.with(activity).host("Router").path("privilege_activity").navigate()
                    }
                }, Runnable { hideLoading() })
            }
        } else if (id == R.id.add_cloud_iv) {
            // mUser!! relies on the button being visible only for a loaded type -1 user.
            if (mUser!!.userType == -1) {
                val payService = ServiceManager.get(PayService::class.java)
                if (payService != null) {
                    payService.showPayDialog(activity, 4, Runnable { refreshUserInfo() })
                }
            }
        } else if (id == R.id.overseas_know_tv) {
            // Dismissing stores a flag so the notice never returns; a type -1 user gets the member
            // pitch back.
            overseasCloudView.visibility = View.GONE
            MultiTargetHandler.sInstance.putBoolean("overseas_cloud_show", true)
            val user = mUser
            if (user != null && user.userType == -1) {
                mMemderDescLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        // Registers only once, even if onCreate runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        isStart = true
        Log.e(TAG, "onCreate: FolderClassifyFragment:$isStart")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters before releasing the dialogs, the builder and the handler.
        EventBus.getDefault().unregister(this)
        if (scanFolderFiles != null) {
            scanFolderFiles!!.clear()
        }
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
        if (builder != null) {
            builder!!.release()
            builder = null
        }
        if (null != mHandler) {
            mHandler!!.removeCallbacksAndMessages(null)
        }

        if (mContext != null) {
            // Unbound once, then the connection is cleared.
            mContext?.unbindService(mCloudServiceConnection!!)
            mCloudServiceConnection = null
        }

        if (mICloudAgent != null) {
            // A RemoteException while removing the callback is ignored, and the callback is
            // dropped anyway.
            try {
                mICloudAgent?.removeCallback(mICloudCallback)
            } catch (e: RemoteException) {

            }
            mICloudCallback = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(eventBus: BaseEventBus?) {
        StringBuilder("onEventBus base").append(eventBus)
        val logTag = Logger.TAG

        if (eventBus == null) return

        if (eventBus is RefreshErrorActionEventBus) {
            getData(false)
        } else if (eventBus is AgreeMessageEvent) {
            // Hiding here uses INVISIBLE, which keeps the dot's space, unlike setRedDotVisible's
            // GONE.
            ivRedDot.visibility = if (eventBus.isNew) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onFileNumChange(fileNum: Int, imgNum: Int) {
        var viewStyle = 0
        // Report codes: style 1 grid, 2 list; sort 1 name, 2 creation time, 3 anything else.
        viewStyle = if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("is_grid_style", false)) {
            1
        } else {
            2
        }

        var sortStyle = 0
        var sortType = (MultiTargetHandler.sInstance.target as MMKV).decodeString("file_sort_type", "create_time")
        if ("name" == sortType) {
            sortStyle = 1
        } else if ("create_time" == sortType) {
            sortStyle = 2
        } else {
            sortStyle = 3
        }
        setTitle(fileNum)

        // Reports the list once per resume, to the root page or the folder page according to the
        // stored open id.
        if (mIsResume) {
            mIsResume = false
            val currentDir = (MultiTargetHandler.sInstance.target as MMKV).decodeString("current_open_id", "")

            if (currentDir == "") {
                VCodeTracker.INSTANCE.reportFileListView(
                    AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch),
                    fileNum, imgNum, viewStyle, sortStyle
                )
            } else {
                VCodeTracker.INSTANCE.reportFileListView(
                    AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch_folder),
                    fileNum, imgNum, viewStyle, sortStyle
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isFragmentVisible = false
        isStart = false
        isFirstShow = false

        // The highlight shown after a return is cleared when the page is left.
        if (this::mAdapter.isInitialized && highlightPosition >= 0) {
            mAdapter.highlightEnabled = false
            mAdapter.notifyItemChanged(highlightPosition)
            highlightPosition = -1
            highlightFolderId = null
        }

        if (mImportPdfFeatureBubble != null) {
            mImportPdfFeatureBubble?.dismiss()
        }

        // At the root, the app-bar state and scroll offset are saved for the next restore.
        if (isRootFolder()) {
            openedFolder!!.setAppExpand(appBarVerticalOffset == 0)
            openedFolder!!.setScrollerCompDy(mRecyclerView.computeVerticalScrollOffset())
        }

        hideTakePicTipViewIfNeed()
        Log.e(TAG, "onPause: FolderClassifyFragment:$isStart")
    }

    override fun onPermissionsDenied(requestCode: Int, permissions: MutableList<String>) {
        PermissionGrantedEvent.send(permissions)

        // Only the four storage and media request codes are handled.
        if (requestCode == 999 || requestCode == 1000 || requestCode == 888 || requestCode == 777) {
            var permissionCheck = true
            for (i in permissions) {
                // The settings dialog shows only when every denied permission was already recorded
                // as permanently denied, or the list is empty. A newly permanent denial is
                // recorded, and the purpose dialog just closes. E.g. the first "don't ask again"
                // closes it, the next denial opens settings.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), i)) {
                    // 点击了拒绝并勾选不再提示，此时需要打开设置页手动设置权限
                    if (isPermissionPermanentlyDenied(i)) {
                        continue
                    }

                    setPermissionPermanentlyDenied(i, true)
                }
                permissionCheck = false

            }
            if (permissionCheck) {
                showSettingsDialog()
            } else {
                PermissionPurposeDialog.dismissPermissionDialog()
            }

        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        PermissionGrantedEvent.send(perms)

        // Each request continues its action only when the permissions it needs are all granted;
        // request 1000 also accepts READ_MEDIA_IMAGES alone.
        if (requestCode == 999 && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) && perms.contains(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            PermissionPurposeDialog.dismissPermissionDialog()
            jumpToImport(importType, maxSize)
        } else if ((requestCode == 1000) && (perms.contains(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) && perms.contains(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) || perms.contains(Manifest.permission.READ_MEDIA_IMAGES))
        ) {
            PermissionPurposeDialog.dismissPermissionDialog()
            jumpToScan("doc_scan", -1, true)
        } else if (requestCode == 888 && perms.contains(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            PermissionPurposeDialog.dismissPermissionDialog()
            showShareDialog()
        } else if (requestCode == 777 && perms.contains(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            PermissionPurposeDialog.dismissPermissionDialog()
            Router.with(mContext).host("file")
                .path("office_transform_folder").forward()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results go through PermissionUtils, which reports back through onPermissionsGranted and
        // onPermissionsDenied.
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        // The file source is set before super.onResume.
        VCodePrefs.setFileSource("2")
        super.onResume()
        isFragmentVisible = true
        VCodePrefs.sendingTrace = false
        VCodePrefs.pendingUpload = false
        // A pending new-file mark is consumed once and announced with AddNewFileEvent.
        if ((MultiTargetHandler.sInstance.target as MMKV).decodeBool("add_new_file", false)) {
            MultiTargetHandler.sInstance.putBoolean("add_new_file", false)
            EventBus.getDefault().post(AddNewFileEvent())
        }
        Log.e(TAG, "onResume: FolderClassifyFragment:$isStart")

        setCloudCloseViewVisivble()
        setRedDotVisible()

        mICloudApi?.let {
            mRefresh.setEnableRefresh(it.isCloudEnable())
        }

        // A keep-select event skips one reload so the selection survives.
        if (mIsKeepSelectStatus) {
            mIsKeepSelectStatus = false
        } else {
            // The refresh flag is true only for the first resume after onCreate.
            getData(isStart)
            setCancelStatus()
        }

        if (mShowLoginPage) {
            mShowLoginPage = false
        }

        if (mShowCloudRemind) {
            showCloudRemind()
        }

        // At the root the header first shows the stored user; the following invitation update then
        // skips its reload.
        if (isRootFolder()) {
            isUserRefreshInfo = true
            // The header shows the stored user until the server's refresh arrives.
            refreshUserInfo()
            needFreshUserInfo()
        }
        mIsResume = true
        setRecyclerViewStyle()

        // Refreshed only when a time was already set.
        if (ScanFileHelper.lastUpdateTime > 0) {
            ScanFileHelper.lastUpdateTime = System.currentTimeMillis()
        }

        availableLocalSize = CommonUtils2.getFileContentsManager().rootDirAvailableBlocks
        val payService = ServiceManager.get(PayService::class.java)
        payService?.getUserTestType()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onThemeUpdate() {
        val context = activity ?: return
        val dialogBuilder = LoadingDialogBuilder(context)
        dialogBuilder.showCancel = true
        dialogBuilder.showTipText = true
        dialogBuilder.cancelable = true
        // The replacement loading dialog can be cancelled, unlike the one from initView.
        loadingDialog = dialogBuilder.build()
        inputLoadingDialog =
            LoadingProgressDialog(context, true, FolderClassifyCallback(this, 11))
        sortSelectDialog = SortDialog2(mContext, onSortItemClickListener)
    }

    override fun queryShareFileSuccess(
        rawImgList: List<*>?, rawPdfList: List<*>?, rawFolderList: List<*>?
    ) {
        @Suppress("UNCHECKED_CAST")
        val imgList = rawImgList as MutableList<ScanFile>?
        @Suppress("UNCHECKED_CAST")
        val pdfList = rawPdfList as List<ScanFile>?
        @Suppress("UNCHECKED_CAST")
        val folderList = rawFolderList as List<ScanFolderFile>?
        if (imgList != null && pdfList != null) {
            imgList.addAll(pdfList)
        }

        showShareDialog(imgList, folderList)
    }

    override fun renameFolderFileBean(item: ScanFolderFile) {
        updateToolbarView()
        // Only the first matching stack entry is renamed, and the path bar is redrawn.
        for (folder in openedFolders) {
            if (item.id == folder.id) {
                folder.name = item.name
                updateNameLevel()
                break
            }
        }
    }
    override fun selectedMultiple(selected: List<*>?) {
        // Multi-selection disables rename, hides it and shows merge.
        setTextView(renameTv, false)
        setTextView(modify_tv, true)
        setTextView(modify_tv, true)
        setTextView(shareTv, true)
        setTextView(deleteTv, true)
        selectedNum.text = getString(R.string.folder_selected_num, mAdapter.selectedFiles.size)
        if (getFileNum() != mAdapter.selectedFiles.size) {
            allSelect.visibility = View.VISIBLE
            cancelAllSelect.visibility = View.GONE
        } else if (getFileNum() == mAdapter.selectedFiles.size) {
            allSelect.visibility = View.GONE
            cancelAllSelect.visibility = View.VISIBLE
        }
        merge_tv.visibility = View.VISIBLE
        renameTv.visibility = View.GONE
        // A Word transform entry disables merge and share for the whole selection.
        for (file in mAdapter.selectedFiles) {
            if ("transform_word".equals(file.type, ignoreCase = true)) {
                setTextView(merge_tv, false)
                setTextView(shareTv, false)
                return
            }
        }
        setTextView(merge_tv, true)
        setTextView(shareTv, true)
    }

    override fun selectedSingle(selected: List<*>?) {
        setTextView(renameTv, true)
        setTextView(modify_tv, true)
        setTextView(shareTv, true)
        setTextView(deleteTv, true)
        selectedNum.text = getString(R.string.folder_selected_num, mAdapter.selectedFiles.size)
        if (getFileNum() != mAdapter.selectedFiles.size) {
            allSelect.visibility = View.VISIBLE
            cancelAllSelect.visibility = View.GONE
        } else if (getFileNum() == mAdapter.selectedFiles.size) {
            allSelect.visibility = View.GONE
            cancelAllSelect.visibility = View.VISIBLE
        }
        // Single selection shows rename and hides merge.
        renameTv.visibility = View.VISIBLE
        merge_tv.visibility = View.GONE
    }

    fun sendWifiSyncEvent(event: WifiSyncEvent) {
        // Called directly, so onlyWifiSyncRecord is left unchanged.
        if (event.syncType == -1) {
            mIsShowCloudWarning = true
        } else {
            mIsShowCloudWarning = false
        }
        updateCloudWarning()
    }

    override fun setFolderFileBean(
        rawFolderFiles: List<*>?,
        rawFolders: List<*>?,
        rawScanFiles: List<*>?,
        needDownload: Boolean
    ) {
        @Suppress("UNCHECKED_CAST")
        val folderFiles = rawFolderFiles as MutableList<ScanFolderFile>?
        @Suppress("UNCHECKED_CAST")
        val folders = rawFolders as List<Folder>?
        @Suppress("UNCHECKED_CAST")
        val scanFiles = rawScanFiles as List<ScanFile>
        // The presenter's answer to getData: the list is refilled, the office entry is added at
        // the root, and the view leaves select mode before scroll and warnings are restored.
        scanFolderFiles.clear()
        var folderFileList = folderFiles
        // At the root the office-transform entry goes first, carrying the last known count.
        if (isRootFolder()) {
            //所有文件夹的首项
            val officeFolderItem = ScanFileUtils.createAllOfficeFolder()
            officeFolderItem.count = officeTransformFileNum
            if (folderFileList == null) {
                folderFileList = ArrayList(1)
            }
            folderFileList.add(0, officeFolderItem)
        }
        scanFolderFiles.addAll(folderFileList!!)
        mAdapter.setFiles(scanFolderFiles)
        setCancelStatus()
        allFolderSize = scanFolderFiles.size
        setHighlight()

        // The list needs its OCR results downloaded, with share type 2.
        if (needDownload) {
            downloadOcrFile(scanFolderFiles, 2, false)
        }
        // The scroll position is restored after the adapter has the new rows.
        resetScrollerPosition()

        updateCloudWarning()

        dismissLocalLoading()
    }

    fun setFolderList(folders: List<Folder>) {}

    fun setOfficeTransformFileNum(num: Int) {
        // The count is kept for the next load; the row itself is updated only if it is the office
        // entry at index 0.
        officeTransformFileNum = num
        if (scanFolderFiles != null && scanFolderFiles.size > 0 && "type_transform_office".equals(
                scanFolderFiles[0].type
            )
        ) {
            scanFolderFiles[0].count = num
            mAdapter.notifyItemChanged(0)
        }
    }

    override fun setPictures(folder: Folder, rawPictures: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val pictures = rawPictures as MutableList<ScanFile>?
        val needLogin: Boolean = VCodePrefs.pendingUpload
        MultiTargetHandler.sInstance.putInt("_vcode_recent_doc", 2)

        if (pictures != null && pictures.size > 0) {
            // Recognise and table folders open the scan list page.
            if ("recognize" == folder.type || "table" == folder.type) {
                goToScanFileList(folder)
                return
            } else if ("certificate" == folder.type) {
                // Certificate pages without a card type get one: several pages become type 2 and
                // are grouped, a single page becomes type 1; the result is saved.
                if (pictures[0].cardType == -1) {
                    if (pictures.size > 1) {
                        for (scanFile in pictures) {
                            scanFile.cardType = 2
                        }
                        DeviceUtils2.groupCards(pictures)
                    } else {
                        pictures[0].cardType = 1
                    }
                    val datas: Array<ScanFile> = pictures.toTypedArray()
                    val pictureManager =
                        BusinessFileManager.pictureManager()
                    pictureManager.updatePictures(*datas)
                }
                goToScanFileList(folder)
                return
            } else {
                // Other types open the document list. An empty or null picture list opens nothing.
                goToDocList(folder)
            }
        }
    }

    fun setRecyclerViewStyle() {
        if (::mAdapter.isInitialized && ::mRecyclerView.isInitialized) {
            val grid: Boolean = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("is_grid_style", false)
            // List style uses one span and no margins; grid uses three spans with 8 dp left and 5
            // dp right margins. A decoration is added on each call.
            if (!grid) {
                mRecyclerView.addItemDecoration(
                    GridSpacingItemDecoration(
                        activity,
                        1,
                        1,
                        AppUtils2.dpToPx(0f),
                        false
                    )
                )
                gridLayoutManager!!.setSpanCount(1)
                change_style_iv.setImageDrawable(resources.getDrawable(FileR.drawable.svg_grid_sort))
                change_style_iv_1.setImageDrawable(resources.getDrawable(FileR.drawable.svg_grid_sort))
                // The cast needs the list's parent to be a LinearLayout.
                val params =
                    mRecyclerView.getLayoutParams() as LinearLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                mRecyclerView.setLayoutParams(params)

                mAdapter.gridStyle = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("is_grid_style", false)
                mAdapter.notifyDataSetChanged()
            } else {
                mRecyclerView.addItemDecoration(
                    GridSpacingItemDecoration(
                        activity,
                        1,
                        3,
                        AppUtils2.dpToPx(0f),
                        false
                    )
                )
                gridLayoutManager!!.setSpanCount(3)
                change_style_iv.setImageDrawable(resources.getDrawable(FileR.drawable.svg_list_sort))
                change_style_iv_1.setImageDrawable(resources.getDrawable(FileR.drawable.svg_list_sort))
                val params =
                    mRecyclerView.getLayoutParams() as LinearLayout.LayoutParams
                params.setMargins(AppUtils2.dpToPx(8f), 0, AppUtils2.dpToPx(5f), 0)
                mRecyclerView.setLayoutParams(params)
                mAdapter.gridStyle = (MultiTargetHandler.sInstance.target as MMKV).decodeBool("is_grid_style", false)
                mAdapter.notifyDataSetChanged()
            }
            mStartSyntv!!.background = ThemeManager.getInstance().getDrawable(CommonR.drawable.bg_brand_r16)
            mStartSyntv!!.setTextColor(
                ThemeManager.getInstance().getColor(CommonR.color.text_main_color)
            )
        }
    }

    fun showCloudRemind() {
        if (!mShowCloudRemind) {
            return
        }
        // The flag is cleared before the checks, so a remind suppressed here is not tried again.
        mShowCloudRemind = false
        val closeRemind: Boolean =
            (MultiTargetHandler.sInstance.target as MMKV).decodeBool("close_cloud_remind_dialog", false)
        val num: Int =
            BusinessFileManager.folderManager().queryLargeWordFolderCount()
        val remindContent: String? =
            (MultiTargetHandler.sInstance.target as MMKV).decodeString("key_large_word_remind", "")
        val defaultTag: String? = TAG
        // Shown only if not turned off, at least one large Word folder exists and remind content
        // is stored.
        if (closeRemind || num <= 0 || TextUtils.isEmpty(remindContent)) {
            return
        }
        DialogUtils.showCheckboxDialog(
            activity,
            getString(R.string.cloud_reminds),
            getString(
                R.string.cloud_word_reminds,
                (MultiTargetHandler.sInstance.target as MMKV).decodeString("key_upload_storage_limit", "50")
            ),
            getString(R.string.i_know),
            getString(R.string.no_remind),
            CloudRemindListener(3),
            CloudRemindListener(4)
        )
    }

    override fun showDeleteNoticeDialog(
        rawFiles: List<*>?,
        isRootFolder: Boolean,
        isSelectedFolderSync: Boolean,
        isSelectedFilesSync: Boolean,
        isLogout: Boolean
    ) {
        @Suppress("UNCHECKED_CAST")
        val files = rawFiles as List<ScanFolderFile>
        val isLogin = ServiceManager.get(ILoginModuleApi::class.java).hasLogin()
        // The text depends on channel, login, logout and sync state. E.g. logged in, not logging
        // out, files not synced and one file gives delete_is_sync_notice_7 with 10.
        var content = if (AppUtils2.isTestChannel()) {
            if (isLogout) {
                getString(R.string.delete_file_no_login)
            } else {
                if (isRootFolder) {
                    getString(R.string.delete_the_folder)
                } else {
                    getString(R.string.dialog_delete_file)
                }
            }
        } else {
            if (isLogin) {
                if (isLogout) {
                    getString(R.string.delete_file_no_login)
                } else {
                    if (isSelectedFilesSync) {
                        resources.getQuantityString(R.plurals.delete_is_sync_notice_5, 10, 10)
                    } else {
                        if (files.size <= 1) {
                            getString(R.string.delete_is_sync_notice_7, 10)
                        } else {
                            getString(R.string.delete_is_sync_notice_6, 10)
                        }
                    }
                }
            } else {
                if (isLogout) {
                    getString(R.string.delete_file_no_login)
                } else {
                    if (isRootFolder) {
                        if (isSelectedFolderSync) {
                            getString(R.string.delete_is_sync_notice_6, 10)
                        } else {
                            getString(R.string.delete_file_no_login)
                        }
                    } else {
                        if (files.size <= 1) {
                            getString(R.string.delete_is_sync_notice_7, 10)
                        } else {
                            getString(R.string.delete_is_sync_notice_6, 10)
                        }
                    }
                }
            }
        }
        // Confirm hands the files to OnClickDispatcher; cancel does nothing.
        DialogUtils.buildDialog(
            mContext,
            "",
            content,
            getString(R.string.conform),
            getString(R.string.cancel),
            null,
            0,
            OnClickDispatcher(this, files, 5),
            FolderNoopClickListener(this),
            false
        )
    }

    override fun showLoading() {
        activity!!.runOnUiThread { showLoadingDialog() }
    }

    fun startCloudBackup(taskType: Int, needSaveVisitor: Boolean) {
        // Without an agent there is nothing to start; a RemoteException is logged.
        if (mICloudAgent == null) {
            return
        }
        try {
            if (mICloudApi != null) {
                // The cancel state is cleared before the backup starts.
                mICloudApi!!.setRequestCancelStatus(false)
            }
            mICloudAgent!!.startBackup(taskType, needSaveVisitor, 2)
        } catch (e: RemoteException) {
            LogUtils.e(TAG, "<startCloudBackup> RemoteException e = $e")
            e.printStackTrace()
        }
    }

    override fun unSelected() {
        allSelect.visibility = View.VISIBLE
        cancelAllSelect.visibility = View.GONE
        // With nothing selected, every action is dimmed.
        setTextView(renameTv, false)
        setTextView(modify_tv, false)
        setTextView(shareTv, false)
        setTextView(deleteTv, false)
        selectedNum.text = getString(R.string.folder_selected_num, mAdapter.selectedFiles.size)
        allSelect.visibility = View.VISIBLE
        cancelAllSelect.visibility = View.GONE
        merge_tv.visibility = View.GONE
        renameTv.visibility = View.VISIBLE
    }

    fun updateBottomTopView() {
        // An empty subfolder shows the empty view for logged-in users and the visitor view
        // otherwise; the root shows neither.
        if (scanFolderFiles == null || scanFolderFiles.size == 0) {
            if (!isRootFolder()) {
                if (ServiceManager.get(ILoginModuleApi::class.java).hasLogin()) {
                    mNoneView.visibility = View.VISIBLE
                    mNoneVisitorView.visibility = View.GONE
                } else {
                    mNoneVisitorView.visibility = View.VISIBLE
                    mNoneView.visibility = View.GONE
                }
            }
            updateTakePictureTipView(false)
            mRecyclerView.visibility = View.GONE
        } else {
            // The take-picture tip can show only in subfolders; the list height is cached when the
            // list becomes visible.
            updateTakePictureTipView(!isRootFolder())
            mNoneView.visibility = View.GONE
            mNoneVisitorView.visibility = View.GONE
            if (mRecyclerView.visibility != View.VISIBLE) {
                mRecyclerView.visibility = View.VISIBLE
                recyclerViewHeight = mRecyclerView.height
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFolders(message: EventMessage) {
        if ("cancel_select".equals(message.type, ignoreCase = true)) {
            // Handled only in select mode; the reposted cancel_select then arrives outside select
            // mode and is ignored.
            if ("selectMode".equals(mAdapter.mode, ignoreCase = true)) {
                if (isRootFolder()) {
                    appBarLayoutHeight = topHeaderLayout.height
                    if (!openedFolder!!.appexpand) {
                        appBarLayout.setExpanded(false, false)
                        openedFolder!!.setAppExpand(true)
                    } else {
                        appBarLayout.setExpanded(true, false)
                    }
                }
                initTopBarLayout.visibility = View.VISIBLE
                selectedTopBarLayout.visibility = View.GONE
                bottomLayout.visibility = View.GONE
                setFoldListStatus(false)
                mAdapter.clearSelection()
                allSelect.visibility = View.VISIBLE
                cancelAllSelect.visibility = View.GONE
                EventBus.getDefault().post(EventMessage("main_show_bottom_tab", 1006))
                EventBus.getDefault().post(EventMessage("cancel_select", 1003))
            }
        } else if ("update_classify_folder_list".equals(message.type, ignoreCase = true)) {
        } else if ("EVENT_SYNCHRONOUS_DATA".equals(message.type, ignoreCase = true)) {
            // Synchronised data reloads from the top; the position message redraws the row given
            // by its value.
            getData()
        } else if ("recent_folder_list_position".equals(message.type, ignoreCase = true)) {
            mAdapter.notifyItemChanged(message.value)
        } else if ("login_success".equals(message.type, ignoreCase = true)) {
        } else if ("loginout_success".equals(message.type, ignoreCase = true)) {
        }
    }

    fun updateTakePictureTipView(show: Boolean) {
        val showTips: Boolean =
            (MultiTargetHandler.sInstance.target as MMKV).decodeBool("is_show_sub_folder_take_pic_tips", true)
        // The tip shows only until it has been closed once; its close button's touch area grows 50
        // ms after showing.
        if (showTips) {
            takePictureTipView.visibility = if (show) View.VISIBLE else View.GONE
            if (show) takePictureTipView.postDelayed({ postTakePictureTipCloseUpdate() }, 50L)
        } else {
            takePictureTipView.visibility = View.GONE
        }
    }
}
