package com.dorrador.bigbang.ocr.file.ui.fragment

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
import app.util3.CommonUtils2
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
import download.DownloadStatusCallback
import event.SignatureEvent
import app.fileview.FileListView
import handler.WorkHandler
import config.AppConfigHolder
import app.imaging2.ScanImageProcessor
import app.openid.OpenIdClient
import app.tasks.LoadingProgressDialog
import app.tasks.PermissionPurposeDialog
import api.PermissionConstants
import cn.peldevo.commons.intent.b_2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions

@FragmentAnno("folder_fragment")
class FolderClassifyFragment : BaseMvpFragment<OfficeFilePresenter>(), View.OnClickListener, FileListView,
    SelectionListener, EasyPermissions.PermissionCallbacks {
    /**
     * javaClass gives the runtime class, so a subclass logs under its own name.
     */
    private val TAG = this.javaClass.simpleName

    companion object {
        /**
         * Request codes must stay distinct so that each permission result can be matched to the
         * action that asked for it.
         */
        private const val REQUEST_PERMISSION_CODE_OFFICE = 777
        private const val REQUEST_PERMISSION_CODE_IMPORT_PHOTO = 1000
        private const val REQUEST_PERMISSION_CODE_SHARE = 888
        private const val REQUEST_PERMISSION_CODE = 999
        private const val REQUEST_SETTINGS_CODE = 995
        private const val PERMANENTLY_DENY = "PermanentlyDenied"
        /**
         * Values 0 to 3 tell the share, copy, merge and open-word actions apart and must stay
         * distinct.
         */
        private const val MERGE = 2
        private const val COPY = 1
        private const val SHARE = 0
        private const val OPENWORD = 3
        const val CURRENT_PROCESS_NAME: String = "com.dorrador.bigbang.ocr"

        /**
         * Runs once, when the companion is first initialised. It sets the default header and
         * footer creators for every SmartRefreshLayout built afterwards, not only the one in this
         * fragment.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(DownloadStatusCallback(0))
            SmartRefreshLayout.setDefaultRefreshFooterCreator(OpenIdClient(0))
        }
    }

    private var mContext: Context? = null

    private val openedFolders: MutableList<ScanFolderFile> = ArrayList()
    private var appBarVerticalOffset = 0
    private lateinit var titleTv: TextView
    private lateinit var folderTitleTv: TextView
    private lateinit var ivBack: View
    private lateinit var coordinatorLayout: CoordinatorLayout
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
    private var loadingDialog: TipDialog? = null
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

    private var highlightPosition = -1
    private var toastTime = 0L
    private var scanFolderFiles: MutableList<ScanFolderFile> = ArrayList()
    private lateinit var mAdapter: ScanFolderFileAdapter
    private var nameLevelAdapter: FolderNameLevelAdapter? = null
    private var highlightFolderId: String? = null

    internal var dialog: FolderEditDialog? = null
    internal var wordFolder: Folder? = null

    private var openedFolder: ScanFolderFile? = null
    private var entryFolder: ScanFolderFile? = null

    private var isStart = false
    private var mHandler: Handler? = null
    private var deleteDialog: AlertDialog? = null
    private var wordAlert: AlertDialog? = null
    private var errorDlg: AlertDialog? = null
    private var permissionDialog: AlertDialog? = null
    private var gridLayoutManager: MyGridLayoutManger? = null
    private var moveBuilder: MoveFolderDialog.Builder? = null
    private var builder: FolderEditDialog.Builder? = null
    private var mRenameFolderHandler: FileActionHandler? = null

    private var mDownloadLoading: TipDialog? = null

    private var mICloudAgent: ICloudAgent? = null

    private var mIsResume = false

    private var toastMsg: String? = null
    private var mShareHandler: ShareHandler? = null

    private var importType = "doc_scan"
    private var importFromType: String? = null
    private var maxSize: Int = 300

    internal var mDownLoadCompleteListener: SlideCallback? = null

    internal var sortSelectDialog: SortDialog2? = null
    internal var moreOperationDialog: AlertDialog? = null
    internal var styleSelectDialog: GridStyleDialog? = null
    internal var listViewSettingDialog: SortDialog? = null

    private var inputLoadingDialog: LoadingProgressDialog? = null

    /**
     * The sort key and direction are read from MMKV when the fragment is created, with defaults
     * "create_time" and descending.
     */
    private var mSortKey: String? = (AppConfigHolder.instance.mmkv as MMKV).decodeString("file_sort_type", "create_time")
    private var mSortAsc: Boolean = (AppConfigHolder.instance.mmkv as MMKV).decodeBool("file_sort_asc", false)
    private var isFirstShow = false
    private var mUser: User? = null
    private var mIsKeepSelectStatus = false
    private var mShowLoginPage = false
    private var isUserRefreshInfo = false
    private var isHomeShowTask = false


    private var mIsShowCloudWarning = false
    private var onlyWifiSyncRecord = -2
    private var mShowCloudRemind = false

    private var isFragmentVisible = false
    private var onSortItemClickListener: SortItemClickListener = FolderClassifyCallback(this, 7)

    private var refreshSyncIndex = -1

    private var totalDy=0
    internal var isHomePage = true
    internal var isExpance = true
    internal var isMoveAllFolds = false
    internal var isShowTopMenu = false

    private var isUserRefresh = false

    private var mICloudCallback: ICloudCallback? = null
    private var mICloudApi: ICloudApi? = null
    private var mDisposable: Disposable? = null

    private var officeTransformFileNum = 0
    private var recyclerViewHeight = 0
    private var availableLocalSize: Long = 10485760L
    private var mCloudServiceConnection: ServiceConnection = CloudServiceConnection(this)

    private var mImportPdfFeatureBubble: BubbleTipWindow? = null
    internal var folderClickTime: Long = 0

    private var oldVersion: Long = 0

    private var pdfCallback: ImportCallback = FolderClassifyCallback(this, 6)
    private var mIsLimitInputMax: Boolean = false
    private var isShowNoticeDialog = false
    private var hasShowNoticeDialog = false

    private fun getData(refresh: Boolean) {
        // runOnUiThread runs at once when called on the main thread and is posted otherwise, so
        // whether this runs before scheduleLoad depends on the caller's thread. activity!! throws
        // if the fragment is detached.
        activity!!.runOnUiThread(DelayedTask(this, 5))
        mPresenter.scheduleLoad(openFolderId, openLocalStatus, refresh, false)
    }

    /**
     * 批量id分享
     */
    private fun showShareDialog() {
        //区分android11文件管理权限特判
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //android 11版本及以上
            if (!AppUtils2.requestAllFilesAccess(context)) {
                return
            }

        } else {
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
        val presenter = mPresenter
        // The selection is taken at this point; later changes to the selection happen after the
        // task has been built.
        val list = mAdapter.selectedFiles
        // The task is kept on the presenter as pendingTask and then posted to the worker thread,
        // so the share work runs off the UI thread.
        presenter.pendingTask = FolderSyncTask(presenter, list, 1)
        WorkHandler.get().post(presenter.pendingTask)
    }

    private fun startImportPdf(importType: String, maxSize: Int) {
        startImportPdf(importType, maxSize, null)
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a null parent the root's layout params are not applied from the container.
        val rootView = inflater!!.inflate(R.layout.fragment_file_list, null)

        // This assigns the lateinit view fields; reading one of them before this call throws
        // UninitializedPropertyAccessException, so it must stay first.
        initView(rootView)
        initAdapter()
        initBehavier()
        initListener()
        initData()

        return rootView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(it: ImportPdfEvent) {
        // Set before any permission check, so it stays true even if the import below stops to wait
        // for permission.
        mIsLimitInputMax = true
        if (it.isAdd) {
            // With isAdd set, any open ScanFileListActivity is closed before the import starts
            // from this screen.
            ActivityStackManager.getInstance().finishByClass(ScanFileListActivity::class.java)
        }
        startImportPdf(it.importType, it.maxSize, it.fromType)
    }

    fun rename(folder: Folder?) {
        //空实现
    }

    override fun showInputLoading() {
        activity!!.runOnUiThread(DelayedTask(this, 3))
    }

    override fun updateInputLoadProgress(current: Int, total: Int) {
        activity!!.runOnUiThread(ProgressUpdateTask(current, total, 1, this))
    }

    /**
     * importType and importFromType are stored before the permission checks, so they keep the
     * latest request even when this returns to wait for a grant. maxSize is stored only after the
     * checks pass and keeps its earlier value until then.
     */
    private fun startImportPdf(importType: String, maxSize: Int, importFromType: String?) {
        VCodePrefs.setShotMode("4")
        VCodeTracker.instance.reportFmFolderBtn("import_pdf")
        this.importType = importType
        this.importFromType = importFromType
        //android11进行文件存储权限判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //android 11版本及以上
            if (!AppUtils2.requestAllFilesAccess(context)) {
                return
            }

        } else {
            // Importing needs only read access below Android 11, while sharing also asks for write
            // access.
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
        this.maxSize = maxSize
        jumpToImport(importType, maxSize)
    }

    /**
     * 重命名文件夹
     */
    fun rename(name: String?) {
        // When mShareHandler is null, only the update_folder_data notification is sent.
        mShareHandler?.setFileName2(name)
        b_2.r("update_folder_data", 1024, EventBus.getDefault())
    }

    fun showInputLoading(cancelable: Boolean, usePercent: Boolean, showPercent: Boolean) {
        // Any caller thread may use this; the dialog work always runs on the UI thread. activity!!
        // throws when detached.
        activity!!.runOnUiThread {
            showInputLoadingLambda(cancelable, usePercent, showPercent)
        }
    }

    fun updateInputLoadProgress(current: Int, total: Int, caseIndex: Int, caseTotal: Int) {
        activity!!.runOnUiThread(ProgressRunnable(this, current, total, caseIndex, caseTotal, 0))
    }

    private fun getData() {
        // Scrolls the list to the top and zeroes the opened folder's stored offset before
        // reloading. openedFolder must be non-null here.
        resetToTop()
        openedFolder!!.setScrollerDy(0F)
        getData(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(it: ImportToAppEvent) {
        //清空粘性事件
        val eventBus = EventBus.getDefault()
        // Every sticky event on the bus is cleared, not only this one, so no earlier sticky post
        // is replayed to later subscribers. This runs before the model check below, so an event
        // rejected there is not redelivered from the sticky cache.
        synchronized(eventBus.stickyEvents) {
            eventBus.stickyEvents.clear()
        }
        val scanImageProcessor = ServiceManager.get(ScanImageProcessor::class.java)
        if (scanImageProcessor != null && !scanImageProcessor.isModelLoaded) {
            CommonUtils2.showToastById(ResourceR.string.model_loading, Toast.LENGTH_SHORT)
            return
        }
        // Ignores a repeat delivery of the same version. oldVersion starts at 0, so an event whose
        // version is 0 is ignored even on first arrival. The version is recorded only after the
        // model check passes, so an event rejected while the model loads can still be handled
        // later with the same version.
        if (oldVersion == it.version) {
            return
        }
        oldVersion = it.version
        // Only fileType 1 (document files) and 0 (album) are handled; any other value is dropped,
        // but its version is still recorded.
        when (it.fileType) {
            1 -> {
                // An empty list imports nothing, yet the version above is already consumed.
                if (it.list.size > 0) {
                    val uri = ArrayList<Uri>()
                    for (path in it.list) {
                        // Uri.parse does not validate, so a bare file path becomes a Uri with no
                        // scheme.
                        uri.add(Uri.parse(path))
                    }
                    EventBus.getDefault().post(SignatureEvent(false))
                    // Uses the maxSize field, which holds the default 300 until startImportPdf has
                    // passed its permission checks at least once.
                    PdfImportTask2.getInstance(
                    ).importPdfFiles(uri, null,null, "", it.operationType, maxSize,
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
        // Posted so the hit rect is read after layout; before layout the bounds are still empty.
        // Each side grows by 100 px, so a hit rect of (40, 10, 88, 58) becomes (-60, -90, 188,
        // 158).
        addCloudParent.post {
            //扩大图标的点击区域
            val bounds = Rect()
            mIvAddCloud.getHitRect(bounds)
            bounds.left -= 100
            bounds.top -= 100
            bounds.right += 100
            bounds.bottom += 100
            // A view holds a single TouchDelegate, so this replaces any delegate already set on
            // the parent.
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
        appBarLayoutHeight = appBarLayout.height
        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))

        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(activity, 1,
                1, AppUtils2.dpToPx(0f), false))
        // Without an item animator, item changes redraw in place with no change animation.
        mRecyclerView.itemAnimator = null
        mRecyclerView.addOnScrollListener(FileListScrollListener(this))
        initTopBarView(view)
        initBottomView(view)
        val loadingBuilder = LoadingDialogBuilder(activity)
        loadingBuilder.showCancel = false
        loadingBuilder.showTipText = true
        loadingBuilder.cancelable = false
        loadingDialog = loadingBuilder.build()
        // Built once here and reused for every input-loading display.
        inputLoadingDialog = LoadingProgressDialog(activity, true, FolderClassifyCallback(this, 12))
        val downLoadBuilder = LoadingDialogBuilder(activity)
        downLoadBuilder.cancelable = false
        downLoadBuilder.canceledOnTouchOutside = false
        downLoadBuilder.animationFile = "download.json"
        downLoadBuilder.showCancel = true
        downLoadBuilder.showTipText = true
        downLoadBuilder.type = LoadingDialog.Type.DownLoad
        downLoadBuilder.dialog = FolderClassifyCallback(this, 0)
        mDownloadLoading = downLoadBuilder.build()
        ViewUtils.fitTitles(70, titleTv, folderTitleTv)

        // On the test channel, the storage progress bar, cloud view and login description are
        // hidden.
        if (AppUtils2.isTestChannel()) {
            progressBar.visibility = View.GONE
            view.findViewById<View>(R.id.ll_cloud_view).visibility = View.GONE
            view.findViewById<View>(R.id.login_dsp).visibility = View.GONE
        }
    }
}
