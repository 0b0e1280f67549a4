package com.dorrador.bigbang.ocr.file.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.PayDialogCallback
import com.dorrador.bigbang.ocr.cloud_api.ICloudAgent
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback
import com.dorrador.bigbang.ocr.common.base.bean.AddNewFileEvent
import com.dorrador.bigbang.ocr.common.base.bean.AgreeMessageEvent
import com.dorrador.bigbang.ocr.common.base.bean.BaseEventBus
import com.dorrador.bigbang.ocr.common.base.bean.DrawerLayoutEventBus
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.bean.RefreshErrorActionEventBus
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.SelectionListener
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.xiaojinzi.component.anno.FragmentAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import app.bubble.BubbleTipWindow
import org.greenrobot.eventbus.EventBus
import app.tasks.LoadingProgressDialog
import app.tasks.PermissionPurposeDialog
import app.fileview.FileListView
import app.helpers.ScanFileHelper
import kotlin.collections.StoragePermissionChecker
import loading.LoadingDialog
import app.ui2.LoadingDialogBuilder
import app.log2.Logger
import payment.PayService
import app.permission.PermissionUtils
import prefs.PrefsHelper
import app.dialog3.SortDialog2
import app.dialog3.SortItemClickListener
import app.util3.CommonUtils2
import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

@FragmentAnno("folder_fragment")
class FolderClassifyFragment : BaseMvpFragment<OfficeFilePresenter>(), View.OnClickListener,
    FileListView, SelectionListener, EasyPermissions.PermissionCallbacks {
    private var mContext: Context? = null
    private lateinit var ivRedDot: ImageView
    private val TAG = this.javaClass.simpleName
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: ScanFolderFileAdapter
    /**
     * This starting value is replaced in onResume before use by the resumed screen.
     */
    private var availableLocalSize = 10485760L
    private lateinit var selectedNum: TextView
    private lateinit var allSelect: TextView
    private lateinit var cancelAllSelect: TextView
    private var appBarVerticalOffset = 0
    private var mHandler: Handler? = null
    private var highlightPosition = -1
    private var highlightFolderId: String? = null
    internal var sortSelectDialog: SortDialog2? = null
    private var mUser: User? = null
    private lateinit var mMemderDescLayout: View
    private lateinit var overseasCloudView: View
    /**
     * Created eagerly, so a connection object exists before any bind. onDestroy nulls it after
     * unbinding.
     */
    private var mCloudServiceConnection: ServiceConnection? = CloudServiceConnection(this)
    private var mICloudAgent: ICloudAgent? = null
    private var mICloudApi: ICloudApi? = null
    private var mICloudCallback: ICloudCallback? = null
    private lateinit var mRefresh: SmartRefreshLayout
    private var builder: FolderEditDialog.Builder? = null
    private var inputLoadingDialog: LoadingProgressDialog? = null
    private var loadingDialog: LoadingDialog? = null
    private var mImportPdfFeatureBubble: BubbleTipWindow? = null
    private var openedFolder: ScanFolderFile? = null
    private var start_member_tv: TextView? = null
    private var openedFolders: MutableList<ScanFolderFile> = ArrayList()
    /**
     * The list is nullable because onDestroy clears it and sets it to null. Later readers must
     * handle null.
     */
    private var scanFolderFiles: MutableList<ScanFolderFile>? = ArrayList()
    private var isStart = false
    private var mIsResume = false
    private var importType = "doc_scan"
    private var maxSize = 300
    private var isFirstShow = false
    private var mIsKeepSelectStatus = false
    private var mShowLoginPage = false
    private var isUserRefreshInfo = false
    private var mShowCloudRemind = false
    private var isFragmentVisible = false
    /**
     * The same listener instance is handed to every SortDialog2 built in onThemeUpdate.
     */
    private var onSortItemClickListener: SortItemClickListener = FolderClassifyCallback(this, 7)

    override fun onClick(view: View) {
        val id = view.id
        // One 500 ms guard covers every button handled below, so a double tap on any of them is
        // dropped.
        if (ClickUtils2.isFastClick(500L)) {
            return
        }
        if (id == R.id.search_iv || id == R.id.search_iv_1) {
            VCodeTracker.instance.reportClick("search")
            // Search, more and sort clear any pending folder highlight before leaving the list.
            highlightPosition = -1
            highlightFolderId = null
            Router.with(this).host("file").path("search_activity")
                .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).forward()
        } else if (id == R.id.more_iv) {
            VCodeTracker.instance.reportClick("more")
            highlightPosition = -1
            highlightFolderId = null
            showMoreOperationDialog()
            PrefsHelper.instance.putBoolean("should_show_add_import_pdf_feature_tips", false)
        } else if (id == R.id.sort_iv || id == R.id.sort_iv_1) {
            highlightPosition = -1
            highlightFolderId = null
            showSortDlg()
        } else if (id == R.id.add_folder_iv) {
            showAddPopupWindow()
        } else if (id == R.id.change_style_iv || id == R.id.change_style_iv_1) {
            // The style toggle does nothing while the list is null or empty.
            val files = scanFolderFiles
            if (files == null || files.size == 0) {
                return
            }
            // The stored grid flag is flipped, and the recycler view is then re-laid out from the
            // new value.
            if ((PrefsHelper.instance.mmkv as MMKV).decodeBool("is_grid_style", false)) {
                PrefsHelper.instance.putBoolean("is_grid_style", false)
                VCodeTracker.instance.reportClick("list")
            } else {
                PrefsHelper.instance.putBoolean("is_grid_style", true)
                VCodeTracker.instance.reportClick("thumb")
            }
            setRecyclerViewStyle()
        } else if (id == R.id.cancel_select_tv) {
            setCancelStatus()
        } else if (id == R.id.rename_tv) {
            VCodeTracker.instance.reportClick("rename")
            // Rename acts only on the first selected folder. It does nothing when nothing is
            // selected.
            val list = mAdapter.selectedFolders
            if (list == null || list.size == 0) {
                return
            }
            showReNameDialog(list[0], false)
        } else if (id == R.id.share_tv) {
            VCodeTracker.instance.reportClick("share")
            mPresenter.queryShareFiles(0, ScanFileUtils.collectFolders(mAdapter.selectedFolders))
        } else if (id == R.id.delete_tv) {
            VCodeTracker.instance.reportClick("delete")
            showDeleteDialog(activity, mAdapter.selectedFolders, false)
        } else if (id == R.id.all_select_tv) {
            allSelect.visibility = View.GONE
            allSelect()
            // The count is read after allSelect(), so it shows the new selection size.
            selectedNum.text = getString(
                com.dorrador.bigbang.ocr.resource.R.string.folder_selected_num,
                mAdapter.selectedFolders.size
            )
        } else if (id == R.id.cancel_all_select_tv) {
            allSelect.visibility = View.VISIBLE
            cancelAllSelect.visibility = View.GONE
            cancelAllSelect()
        } else if (id == R.id.modify_tv) {
            VCodeTracker.instance.reportClick("move")
            showSelectMoveDialog(mAdapter.selectedFolders)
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
            mPresenter.queryShareFiles(2, ScanFileUtils.collectFolders(mAdapter.selectedFolders))
        } else if (id == R.id.cloud_close_view) {
            VCodeTracker.instance.reportCloudClick("sync_now")
            openCloudAction()
        } else if (id == R.id.album_import) {
            VCodeTracker.instance.reportClick("import_album")
            StoragePermissionChecker.requestPermission(activity, 10, FolderActionCallback(this, 2))
        } else if (id == R.id.pdf_import) {
            StoragePermissionChecker.requestPermission(activity, 10, FolderActionCallback(this, 3))
        } else if (id == R.id.new_folder) {
            VCodeTracker.instance.reportClick("mkdir")
            showAddFolderDlg()
        } else if (id == R.id.iv_menu) {
            // Without the sidebar the menu button opens the settings page directly
            if (AppUtils2.isSidebarDisabled()) {
                Router.with(activity).host("Router").path("setting_activity").navigate()
                return
            }
            VCodeTracker.instance.reportClick("sidebar")
            EventBus.getDefault().post(DrawerLayoutEventBus(DrawerLayoutEventBus.Action.OPEN))
        } else if (id == R.id.start_login) {
            VCodeTracker.instance.reportClick("login")
            login()
        } else if (id == R.id.icon_layout || id == R.id.nav_title_name) {
            onHeadIconClick()
        } else if (id == R.id.name_root) {
            val api = ServiceManager.get(ILoginModuleApi::class.java)
            if (api != null && !api.hasLogin()) {
                onHeadIconClick()
            }
        } else if (id == R.id.start_member_tv || id == R.id.vip_logo_iv || id == R.id.vip_timeout_logo_iv) {
            // The upgrade click is reported only for the text button, not for the two logo icons.
            // The plan request runs for all three.
            if (id == R.id.start_member_tv) {
                val map = HashMap<String, String>()
                map["page_id"] = VCodePrefs.getPageId()
                map["btn"] = "upgrade"
                VCodeTracker.instance.report("A553|13|2|10", map)
            }
            val payService = ServiceManager.get(PayService::class.java)
            if (payService != null) {
                // The loading dialog is shown before the asynchronous plan request.
                showLoading()
                payService.getPayPlans(0, FolderActionCallback(this, 4), FolderActionCallback(this, 5))
            }
        } else if (id == R.id.add_cloud_iv) {
            // mUser is dereferenced without a null check. The pay dialog is offered only when
            // userType is -1.
            if (mUser!!.userType == -1) {
                val payService = ServiceManager.get(PayService::class.java)
                if (payService != null) {
                    payService.showPayDialog(activity, 4, PayDialogCallback(11))
                }
            }
        } else if (id == R.id.overseas_know_tv) {
            overseasCloudView.visibility = View.GONE
            // Persisting the flag records that the notice was acknowledged. The member description
            // is shown only to users whose userType is -1.
            PrefsHelper.instance.putBoolean("overseas_cloud_show", true)
            val user = mUser
            if (user != null && user.userType == -1) {
                mMemderDescLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        // The check stops a second registration of the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        isStart = true
        Log.e(TAG, "onCreate: FolderClassifyFragment:$isStart")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (scanFolderFiles != null) {
            scanFolderFiles!!.clear()
            scanFolderFiles = null
        }
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
        if (builder != null) {
            builder!!.release()
            builder = null
        }
        // Dropping all queued callbacks and messages stops posted work from running after destroy.
        if (null != mHandler) {
            mHandler!!.removeCallbacksAndMessages(null)
        }

        // The connection is unbound only when a context was captured in onCreate, and then nulled
        // so it cannot be unbound twice.
        if (mContext != null) {
            mContext?.unbindService(mCloudServiceConnection!!)
            mCloudServiceConnection = null
        }

        // A RemoteException from removing the callback is ignored. The callback reference is
        // dropped either way.
        if (mICloudAgent != null) {
            try {
                mICloudAgent?.removeCallback(mICloudCallback)
            } catch (e: RemoteException) {

            }
            mICloudCallback = null
        }
    }

    /**
     * Delivered on the main thread because handlers touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(eventBus: BaseEventBus?) {
        StringBuilder("onEventBus base").append(eventBus)
        val logTag = Logger.tag

        if (eventBus == null) return

        if (eventBus is RefreshErrorActionEventBus) {
            getData(false)
        } else if (eventBus is AgreeMessageEvent) {
            // INVISIBLE keeps the dot's layout space when there is nothing new.
            ivRedDot.visibility = if (eventBus.isNew) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onFileNumChange(fileNum: Int, imgNum: Int) {
        // viewStyle is 1 for grid and 2 for list. sortStyle is 1 for "name", 2 for "create_time"
        // (the default), and 3 for any other stored value.
        var viewStyle = 0
        viewStyle = if ((PrefsHelper.instance.mmkv as MMKV).decodeBool("is_grid_style", false)) {
            1
        } else {
            2
        }

        var sortStyle = 0
        var sortType = (PrefsHelper.instance.mmkv as MMKV).decodeString("file_sort_type", "create_time")
        if ("name" == sortType) {
            sortStyle = 1
        } else if ("create_time" == sortType) {
            sortStyle = 2
        } else {
            sortStyle = 3
        }
        setTitle(fileNum)

        // The page is reported once per resume: onResume sets mIsResume last and this clears it,
        // so later file-count changes only update the title.
        if (mIsResume) {
            mIsResume = false
            val currentDir = (PrefsHelper.instance.mmkv as MMKV).decodeString("current_open_id", "")

            // An absent or empty current_open_id reports the root archive page name. Any other
            // stored id reports the folder page name.
            if (currentDir == "") {
                VCodeTracker.instance.reportFolderPage(
                    AppUtils2.getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch),
                    fileNum, imgNum, viewStyle, sortStyle
                )
            } else {
                VCodeTracker.instance.reportFolderPage(
                    AppUtils2.getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch_folder),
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

        // mAdapter is lateinit, so the check avoids an exception when the view was never built.
        // Redrawing the row with highlighting off removes the highlight before the position is
        // forgotten.
        if (this::mAdapter.isInitialized && highlightPosition >= 0) {
            mAdapter.highlightEnabled = false
            mAdapter.notifyItemChanged(highlightPosition)
            highlightPosition = -1
            highlightFolderId = null
        }

        if (mImportPdfFeatureBubble != null) {
            mImportPdfFeatureBubble?.dismiss()
        }

        // The root folder keeps whether the app bar was fully expanded (offset 0) and the list
        // scroll offset, so they can be restored when it is shown again.
        if (isRootFolder()) {
            openedFolder!!.setAppExpand(appBarVerticalOffset == 0)
            openedFolder!!.setScrollerCompDy(mRecyclerView.computeVerticalScrollOffset())
        }

        hideTakePicTipViewIfNeed()
        Log.e(TAG, "onPause: FolderClassifyFragment:$isStart")
    }

    override fun onPermissionsDenied(requestCode: Int, permissions: MutableList<String>) {
        PermissionGrantedEvent.send(permissions)

        // The settings dialog opens only when every denied permission was already recorded as
        // permanently denied. The first denial without a rationale is recorded and clears
        // permissionCheck, so the dialog appears from the second such denial on. An empty list
        // also leaves permissionCheck true.
        if (requestCode == 999 || requestCode == 1000 || requestCode == 888 || requestCode == 777) {
            var permissionCheck = true
            for (i in permissions) {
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

        // Both storage permissions must be in the granted list. A partial grant under 999 does
        // nothing here.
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
        // Results are passed to PermissionUtils with this fragment as the callback receiver.
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        // The source is set before super.onResume(), so anything run during the base resume
        // already sees it.
        VCodePrefs.setSource("2")
        super.onResume()
        isFragmentVisible = true
        VCodePrefs.sendingTrace = false
        VCodePrefs.pendingUpload = false
        if ((PrefsHelper.instance.mmkv as MMKV).decodeBool("add_new_file", false)) {
            PrefsHelper.instance.putBoolean("add_new_file", false)
            EventBus.getDefault().post(AddNewFileEvent())
        }
        Log.e(TAG, "onResume: FolderClassifyFragment:$isStart")

        setCloudCloseViewVisivble()
        setRedDotVisible()

        mICloudApi?.let {
            mRefresh.mEnableRefresh = it.isCloudEnable()
        }

        // The flag skips exactly one reload and selection reset, so a pending selection survives
        // this resume. It is cleared right away, so the next resume reloads as usual.
        if (mIsKeepSelectStatus) {
            mIsKeepSelectStatus = false
        } else {
            getData(isStart)
            setCancelStatus()
        }

        if (mShowLoginPage) {
            mShowLoginPage = false
        }

        if (mShowCloudRemind) {
            showCloudRemind()
        }

        if (isRootFolder()) {
            isUserRefreshInfo = true
            needFreshUserInfo()
        }
        mIsResume = true
        setRecyclerViewStyle()

        // This only refreshes a timestamp that is already running. A value of zero or less is
        // never started here.
        if (ScanFileHelper.lastResumeTime > 0) {
            ScanFileHelper.lastResumeTime = System.currentTimeMillis()
        }

        // This replaces the field's starting value on every resume with the free space currently
        // reported for the root directory.
        availableLocalSize = CommonUtils2.getFileContentsManager().rootDirAvailableBlocks
        val payService = ServiceManager.get(PayService::class.java)
        payService?.getUserTestType()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onThemeUpdate() {
        // Returns when the fragment has no activity. Otherwise the loading, progress and sort
        // dialogs are rebuilt with the current context.
        val context = activity ?: return
        val dialogBuilder = LoadingDialogBuilder(context)
        dialogBuilder.showCancel = true
        dialogBuilder.showTipText = true
        dialogBuilder.cancelable = true
        loadingDialog = dialogBuilder.build()
        inputLoadingDialog =
            LoadingProgressDialog(context, true, FolderClassifyCallback(this, 11))
        sortSelectDialog = SortDialog2(mContext, onSortItemClickListener)
    }

    override fun queryShareFileSuccess(
        imgList: MutableList<ScanFile>?, pdfList: List<ScanFile>?, folderList: List<ScanFolderFile>?
    ) {
        // PDFs are appended to imgList in place. If either list is null nothing is merged and
        // imgList is passed on as it is, possibly null.
        if (imgList != null && pdfList != null) {
            imgList.addAll(pdfList)
        }

        showShareDialog(imgList, folderList)
    }

    override fun renameFolderFileBean(item: ScanFolderFile) {
        updateToolbarView()
        // Only the first opened folder with a matching id is renamed. updateNameLevel runs only
        // when a match is found.
        for (folder in openedFolders) {
            if (item.id == folder.id) {
                folder.name = item.name
                updateNameLevel()
                break
            }
        }
    }
}
