package com.dorrador.bigbang.ocr.file.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.a_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorrador.bigbang.ocr.SecurityCheckTask
import com.dorrador.bigbang.ocr.cloud_api.ICloudAgent
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.base.bean.WifiSyncEvent
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment
import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.CommonUtils2
import com.dorrador.bigbang.ocr.common.utils.ValidationUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.SelectionListener
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.RenameFileRunnable
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.vcodeless.VCodeLess
import com.xiaojinzi.component.anno.FragmentAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import cn.peldevo.commons.intent.b_2
import api.PermissionConstants
import app.permission.PermissionUtils
import app.dialog3.FolderActionListener
import app.fileview.FileListView
import handler.MainHandler
import app.resource.ThemeManager
import app.settings.Setting
import app.tasks.DialogUtils
import app.tasks.DismissClickListener
import app.tasks.PermissionPurposeDialog
import zalrinix.BlurClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.util.ArrayList
import java.util.Objects
import kotlin.math.abs
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.person.R as PersonR
import com.dorrador.bigbang.ocr.resource.R as ResourceR

@FragmentAnno("folder_fragment")
class FolderClassifyFragment : BaseMvpFragment<OfficeFilePresenter>(),
    View.OnClickListener,
    FileListView,
    SelectionListener, EasyPermissions.PermissionCallbacks {

    private val openedFolders = ArrayList<ScanFolderFile>()

    private var appBarVerticalOffset = 0
    private var appBarLayoutHeight = 0

    private var recyclerViewHeight = 0
    /**
     * Starts at the 10 MiB (10 * 1024 * 1024 = 10,485,760 bytes) threshold used by onPdfImport.
     * Until getAvailableLocalSize() runs, the space counts as enough.
     */
    private var availableLocalSize = (10 * 1024 * 1024).toLong()

    lateinit var wordFolder: Folder

    private var scanFolderFiles: MutableList<ScanFolderFile> =
        ArrayList<ScanFolderFile>()

    private lateinit var mContext: Context
    private var mHandler: Handler? = null

    private var isFirstShow = false
    private var refreshSyncIndex = -1

    private lateinit var loginLayout: View
    private var mAdapter: ScanFolderFileAdapter? = null
    private lateinit var mICloudAgent: ICloudAgent
    private lateinit var mICloudApi: ICloudApi
    private lateinit var mIvAddCloud: ImageView
    private lateinit var mIvIcon: ImageView
    private lateinit var mIvVipLogo: ImageView
    private lateinit var mIvVipTimeoutLogo: ImageView
    private lateinit var mMemderDescLayout: View
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRefresh: SmartRefreshLayout
    private lateinit var mTvAllSpace: TextView
    private lateinit var mTvLoginDsp: TextView
    private lateinit var mTvNickName: TextView
    private lateinit var mTvUsedSpace: TextView
    private var mUser: User? = null
    private lateinit var openedFolder: ScanFolderFile
    private lateinit var progressBar: ProgressBar
    private var totalDy = 0
    private var isUserRefresh = false
    var folderClickTime = 0L

    override fun setupFragmentView(view: View) {
        setHasOptionsMenu(true)
        mRefresh = view.findViewById(R.id.smartRefreshLayout)
        mRecyclerView = view.findViewById(R.id.rv_vertical)
        mRecyclerView.focusable = View.FOCUSABLE
        (mRecyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Every item takes exactly one grid column.
                override fun getSpanSize(pos: Int): Int {
                    return 1
                }

            }
        mIvAddCloud = view.findViewById(R.id.btn_add_cloud)
        mIvAddCloud.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun setupUserVisibleView(view: View, savedInstanceState: Bundle?) {
        mHandler = MainHandler.getInstance().tHandler
        // isUserRefresh makes resetScrollerPosition keep the position after a manual refresh.
        mRefresh.setOnRefreshListener { refreshLayout ->
            isUserRefresh = true
            getData(true)
        }
        mType = "home"
        mTitlebar.setRightEnable(false)
        mICloudApi = ServiceManager.get(ICloudApi::class.java)
        mICloudAgent = mICloudApi.createICloudAgent()

        // The list stays hidden behind the loading view until the first getData result arrives.
        mRecyclerView.visibility = View.GONE
        mEmptyView.showLoading()
        getData(false)
        availableLocalSize = ScanFileUtils.getAvailableLocalSize()
        mTitlebar.setTitle(getString(R.string.scan_section))
    }

    override fun createPresenter(): OfficeFilePresenter? = OfficeFilePresenter(this)

    override fun onNotifyChanged(data: Any?) {
        super.onNotifyChanged(data)
        refreshUserInfo()
    }

    /**
     * If the app bar has no Behavior yet, nothing changes.
     */
    private fun setAppBarLayoutEnableScroll(canScroll: Boolean) {
        val params = mAppBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val appBarBehavior = params.behavior as AppBarLayout.Behavior?
        if (appBarBehavior != null) {
            appBarBehavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return canScroll
                }
            })
        }
    }

    private fun onListItemClick(scanFolderFile: ScanFolderFile) {
        // Saves the current folder's scroll state before switching. resetScrollerPosition reads it
        // back when this folder is shown again.
        openedFolder.scrollerDy = totalDy.toFloat()
        openedFolder.scrollerCompDy = mRecyclerView.computeVerticalScrollOffset()
        // Expansion is recorded only at the root. An offset of 0 means the app bar is fully
        // expanded.
        if (isRootFolder()) {
            openedFolder.appExpand = appBarVerticalOffset == 0
        }
        if ("certificate" == scanFolderFile.type) {
            val presenter = mPresenter
            presenter.pendingTask = RenameFileRunnable(presenter, scanFolderFile, 2)
            MainHandler.getInstance().post(presenter.pendingTask)
        } else if ("normal".equals(scanFolderFile.type, ignoreCase = true)) {
            // 防抖
            if (abs(System.currentTimeMillis() - folderClickTime) > 200 ) {
                // Reports the page only when the stack holds a single folder before this push.
                if (openedFolders.size == 1) {
                    VCodeTracker.instance.reportPageEnter(AppUtils2.getStringRes(CommonR.string.vcode_page_farch_folder))
                }
                // Push onto the folder stack before getData, so the load targets the new folder.
                openedFolder = scanFolderFile
                scanFolderFile.setFirstEnter(true)
                openedFolders?.add(scanFolderFile)
                getData(false)
                folderClickTime = System.currentTimeMillis()
                isFirstShow = false
            }
        } else if ("type_transform_office" == scanFolderFile.type) {
            // From API 30 reading files needs all-files access. Earlier versions ask for
            // READ_EXTERNAL_STORAGE with request code 777. Both return early, so navigation
            // happens only on a later tap once access is granted.
            if (Build.VERSION.SDK_INT >= 30) {
                if (!AppUtils2.requestAllFilesAccess(context)) {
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
            // Files without a cover path are ignored rather than opened.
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
                mPresenter.scheduleGenerate(3, folderList)
            }
        }
    }

    private fun isFixFolder(type: String?): Boolean {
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
        return !TextUtils.isEmpty(type) && ("word".equals(
            type,
            ignoreCase = true
        ) || "excel".equals(type, ignoreCase = true) || "ppt".equals(
            type,
            ignoreCase = true
        ) || "pdf".equals(type, ignoreCase = true))
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btn_add_cloud) {
            VCodeTracker.instance.reportFmFolderBtn("add_cloud")
            openCloudAction()
        } else if (id == R.id.login_layout) {
            onHeadIconClick()
        } else if (id == R.id.tv_login) {
            onHeadIconClick()
        } else if (id == R.id.tv_login_dsp) {
            onHeadIconClick()
        }
    }

    private fun onHeadIconClick() {
        VCodeTracker.instance.reportFmFolderBtn("head_icon")
        val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        // With no login module available, the account page is opened.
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
        // Clears all pending posts on mHandler, including DelayedTask instances, so none run
        // against destroyed views.
        mHandler?.removeCallbacksAndMessages(null)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code below handles only RESULT_OK. Cancelled or failed results are
        // dropped.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 989) {
            val destImageUriList = ArrayList<String>()
            if (data != null) {
                // Multi-select pickers return clipData. A single pick comes back only in
                // data.data.
                val clipData = data.clipData
                if (clipData != null) {
                    for (i in 0 until clipData.itemCount) {
                        val uri = clipData.getItemAt(i).uri
                        destImageUriList.add(uri.toString())
                    }
                } else {
                    data.data?.let { destImageUriList.add(it.toString()) }
                }
            }
            // Nothing is scheduled when no URI was returned.
            if (destImageUriList.isNotEmpty()) {
                mPresenter.scheduleImport(3, destImageUriList)
            }
        } else if (requestCode == 997) {
            if (data == null) {
                return
            }
            val pathList = ArrayList<String>()
            val destRootPath = data.getStringExtra("dest_root_path")
            val importedPath = data.getStringArrayListExtra("imported_path")
            // The import needs both a non-empty root path and a path list.
            if (!TextUtils.isEmpty(destRootPath) && importedPath != null) {
                pathList.addAll(importedPath)
                Logcat.d("lly220", pathList.toString())
                mPresenter.scheduleImport(0, pathList)
                // The zero-delay post runs first, so DelayedTask 1 executes before DelayedTask 0
                // even though it is posted second; task 0 waits 100 ms.
                mHandler?.postDelayed(DelayedTask(this, 0), 100)
                mHandler?.post(DelayedTask(this, 1))
            }
        } else if (requestCode == 996) {
            openWordFile(LocalFileManager.getInstance().getWordDocumentPath())
        } else if (requestCode == 995) {
            openWordFile(LocalFileManager.getInstance().getWordDocumentPath())
            mHandler?.postDelayed(DelayedTask(this, 3), 500)
        }
    }

    private fun onApplyAllPermission() {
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

    private fun onSettingDialogShown(dialog: app.extras.DialogInfo) {
        val context = requireContext()
        val view = dialog.dialog.findViewById<TextView>(R.id.common_dialog_button1)
        if (view != null) {
            // From API 30 the first button opens the app's settings page and closes this dialog.
            // Earlier versions open a second confirmation dialog instead.
            if (Build.VERSION.SDK_INT >= 30) {
                view.text = context.getString(R.string.open_settings_title)
                view.setOnClickListener(View.OnClickListener { v ->
                    openPermissionSettings()
                    dialog.dialog.dismiss()
                })
            } else {
                view.text = context.getString(R.string.open_settings_title_sld)
                view.setOnClickListener { openCloseDialogShown(context) }
            }
        }
        val cancelView = dialog.dialog.findViewById<TextView>(R.id.common_dialog_button2)
        if (cancelView != null) {
            cancelView.setOnClickListener {
                dialog.dialog.dismiss()
            }
        }
    }

    private fun openCloseDialogShown(context: Context) {
        DialogUtils.showConfirmDialogCopy(
            context,
            getString(R.string.open_settings_dsp_sld),
            getString(R.string.open_settings_title_sld),
            DialogActionListener(this@FolderClassifyFragment, 1),
            DialogActionListener(this@FolderClassifyFragment, 2)
        )
    }

    private fun openPermissionSettings() {
        // Opens this package's details page in system settings, so the result returns as 995.
        val appDetailIntent =
            b_2.b(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        appDetailIntent.data =
            Uri.fromParts("package", requireActivity().packageName, null)
        startActivityForResult(appDetailIntent, 995)
    }

    private fun onListProgressDrawLeft() {
        Router.with(this).host("person_host").path("wallet").navigate()
    }

    private fun onListProgressDrawRight() {
        Router.with(this).host("person_host").path("cloud_info").navigate()
    }

    override fun onStop() {
        // The running query is cancelled before super.onStop, while the presenter is still
        // reachable.
        mPresenter.cancelQuery()
        super.onStop()
    }

    private fun onPdfImport() {
        // Below 10,485,760 bytes the import is refused. a_2 runs on the top activity's UI thread,
        // unless AppUtils2.dialog is already showing, so repeated taps never stack dialogs.
        if (availableLocalSize < 10 * 1024 * 1024) {
            val dialog = AppUtils2.dialog
            if (dialog != null && dialog.isShowing) return
            val app = ActivityStackManager.getInstance().top()
            if (app != null) {
                val ad: Activity = app
                ad.runOnUiThread(a_2(app, null, 15))
            }
        } else {
            PdfImportTask2.getInstance()
            PdfImportTask2.pdfDirectory = ""
            startImportPdf("doc_scan", 300)
        }
    }

    override fun onAppBarLayoutOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 when expanded and falls to -totalScrollRange when fully collapsed.
        appBarVerticalOffset = verticalOffset
        appBarLayoutHeight = appBarLayout.totalScrollRange
        LogTracker.i("onProgress", "verticalOffset: $verticalOffset")
        LogTracker.i(
            "onProgress", "totalScrollRange: " + appBarLayout.totalScrollRange
        )
        val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        // The behavior gets the app bar as scroll target only at the root, and only while the list
        // can still scroll down. Otherwise it is cleared to null.
        val target = if (isRootFolder() && mRecyclerView.canScrollVertically(1)) appBarLayout else null
        if (behavior is ModuleAppBarLayoutBehavior) {
            val appBarLayoutBehavior: ModuleAppBarLayoutBehavior = behavior
            // Negative because drag offsets grow downward from 0.
            appBarLayoutBehavior.maxDragOffset = -appBarLayout.totalScrollRange
            appBarLayoutBehavior.mScrollerTarget = target
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and unregistered in onPause, so bus events arrive only while
        // resumed.
        EventBus.getDefault().register(this)
        VCodeTracker.instance.reportPageEnter(AppUtils2.getStringRes(R.string.vcode_page_fm_folder))

        // isFirstShow is set in onPause, so coming back to the page reloads the list once.
        if (isFirstShow) {
            getData(false)
            isFirstShow = false
        }
        // After the page is shown, no folder counts as newly entered, so resetScrollerPosition
        // will not jump to the top.
        this.scanFolderFiles.forEach { it.setFirstEnter(false) }
    }

    override fun onPause() {
        super.onPause()
        // Queued events are discarded on pause, not replayed.
        isFirstShow = true
        unreceiptEvents.clear()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private val unreceiptEvents = mutableListOf<WifiSyncEvent?>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun sendWifiSyncEvent(event: WifiSyncEvent?) {
        // Events that arrive while the page is not visible are queued rather than applied.
        if (!this.hasUserVisible()) {
            this.unreceiptEvents.add(event)
            return
        }
        onEternalBusReceived(event)
    }

    @VCodeLess(eventId = "FolderClassifyFragment", moduleId = "dialog_exposure", source = "move")
    private fun onMoveDialogShow() {}

    private fun onFolderMenuClick(scanFolderFile: ScanFolderFile) {
        val activity = requireActivity()
        val dialogListener = MultiHandler(this, scanFolderFile, 9)
        val view = LayoutInflater.from(activity).inflate(CommonUiR.layout.dialog_folder_operate, null)
        val dialog = b_2.c(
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
        // Subfolders and scan files both count. A missing query result counts as 0.
        val count = (folders?.size ?: 0) + (scanFiles?.size ?: 0)
        // Zero uses the plain string rather than the plural form.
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
        // Folders with localStatus 1 whose parentFileId is empty cannot be renamed or moved. Only
        // delete stays available.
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
        val window: Window = dialog.window!!
        window.setWindowAnimations(CommonUiR.style.AppTipDialog)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // The dialog spans the full screen width and sits at the bottom.
        val windowManager = window.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val dm = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(dm)
        val width = dm.widthPixels // 获取屏幕宽度
        val lp = window.attributes
        lp.width = width
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
    }

    override fun checkPermissions(type: Int, folder: Folder) {
        when (type) {
            // Only types 0 to 3 are forwarded to scheduleGenerate. Any other type is ignored.
            0, 1, 2, 3 -> mPresenter.scheduleGenerate(type, listOf(folder))
            else -> return
        }
    }


    private fun login() {
        VCodePrefs.setLoginSource("1")
        val api: ILoginModuleApi? = ServiceManager.get(ILoginModuleApi::class.java)
        api?.toLogin(requireActivity(), SecurityCheckTask(13), SecurityCheckTask(14))
    }

    private fun refreshFolderSyncStatus(percent: String?) {
        // Locked on the fragment, so concurrent calls do not interleave scanning and updating the
        // list.
        synchronized(this) {
            if (mHandler == null || mAdapter == null || scanFolderFiles == null) {
                return
            }
            for (i in scanFolderFiles.indices) {
                // Only the first item whose id matches is marked with syncStatus 4.
                if (scanFolderFiles[i].id == percent) {
                    scanFolderFiles[i].syncStatus = 4
                    refreshSyncIndex = i
                    break
                }
            }
            if (refreshSyncIndex != -1) {
                // The item refresh is posted to mHandler instead of touching the adapter directly
                // from here.
                mHandler!!.post(DetailItemClickListener(this, percent, 1))
            }
        }
    }

    private fun refreshUserInfo() {
        val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        mUser = loginModuleApi.getUserInfo()
        if (mUser != null) {
            val userName: String = mUser!!.userName
            var nickName: String
            // Only an 11-digit number starting with 1 and then 3-9 is masked. For example,
            // 13812345678 becomes 138****5678. A nick that is non-empty and differs from the
            // number is shown instead.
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
            // A userType of -1 shows the membership description and add-cloud button. The timeout
            // logo appears only when endTime is set.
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
            // Usage above the total is drawn in the warning color, only for userType -1.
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
            mTvUsedSpace.text = CommonUtils2.formatFileSize(mUser!!.usedCloudSpace)
            mTvAllSpace.text = CommonUtils2.formatFileSize(mUser!!.totalUserCloudSpace)
            // Percentage of cloud space used, rounded. For example, 512 used of 2048 total gives
            // round(25.0) = 25.
            val progress =
                Math.round(mUser!!.usedCloudSpace * 100.0f / mUser!!.totalUserCloudSpace)
            progressBar.progress = progress
            loginLayout.visibility = View.VISIBLE
            Glide.with(requireActivity())
                .load(mUser!!.avatar)
                .error(PersonR.drawable.ic_default_avatar_login)
                .into(mIvIcon)
            // Called directly rather than posted, so it also works while the bus is unregistered.
            // While the page is hidden the event is still only queued.
            sendWifiSyncEvent(WifiSyncEvent(mUser!!.onlyWifiSync))
        } else {
            Glide.with(requireActivity())
                .load(PersonR.drawable.ic_default_avatar_un_login)
                .into(mIvIcon)
            mTvNickName.setText(ResourceR.string.please_login)
            // Test channels never show the login description.
            if (!AppUtils2.isTestChannel()) {
                mTvLoginDsp.visibility = View.VISIBLE
            }
            loginLayout.visibility = View.GONE
            mMemderDescLayout.visibility = View.GONE
            mIvAddCloud.visibility = View.GONE
            mIvVipLogo.visibility = View.GONE
            mIvVipTimeoutLogo.visibility = View.GONE
        }
        if (AppUtils2.isTestChannel()) {
            setCloudOversaesViewVisible()
        }
    }

    private fun onGeneratePdfSuccess(outfile: String?) {
        requireActivity().runOnUiThread(DetailItemClickListener(this, outfile, 0))
    }

    private fun openCloudAction() {
        val loginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
        // Without a login module, or when the user is logged in, the cloud dialog is shown.
        // Otherwise the user is sent to login with source "3".
        if (loginModuleApi == null || loginModuleApi.hasLogin()) {
            DialogUtils.showImageDialogCopy(
                mContext,
                ContextCompat.getDrawable(requireActivity(), CommonUiR.drawable.cloud_method),
                DialogActionListener(this, 0),
                BlurClickListener(18),
                getString(ResourceR.string.sync_close_title1),
                getString(ResourceR.string.sync_close_dsp1),
                getString(ResourceR.string.sync_close_button),
                getString(ResourceR.string.cancel)
            )
        } else {
            VCodePrefs.setLoginSource("3")
            Setting.instance.putInt("login_with_open_cloud", 4)
            loginModuleApi.toLogin(activity, SecurityCheckTask(13), SecurityCheckTask(14))
        }
    }


    private fun onMoveFolderToClick(scanFolderFile: ScanFolderFile) {
        val appFolder =
            LocalFileManager.getInstance().createFolder("app/", ResourceUtil.getString(R.string.app_name))
        if (appFolder != null) {
            mPresenter.moveFolder(scanFolderFile, appFolder.id)
        }
    }

    private fun shareReportToWechat(scanFile: ScanFolderFile) {
        val folder = ScanFileUtils.toFolder(scanFile)
        if (folder != null) {
            mPresenter.generateReport(folder, 2, 0)
        }
    }

    private fun openWordFile(wordPath: String?) {
        // Null or empty paths open nothing.
        wordPath?.takeIf { !TextUtils.isEmpty(it) } ?: return
        val intent = UploadHelper.createOpenFileIntent(
            ModuleApplication.getApplication(),
            File(wordPath)
        )
        intent.action = Intent.ACTION_VIEW
        // Failure to start a viewer, such as when no app handles the file, is logged and otherwise
        // ignored.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, list: List<String>) {}

    override fun onPermissionsDenied(requestCode: Int, list: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    private fun getPermissionCount(): Int {
        val folder = openedFolder
        val type = openedFolder.type
        var permissionCount = 1
        if (folder == null || TextUtils.isEmpty(type)) {
            return 1
        }
        // transform_word needs one more permission, so it returns 2. Everything else returns 1.
        if ("transform_word".equals(type, ignoreCase = true)) {
            permissionCount = 1 + 1
        }
        return permissionCount
    }

    private fun resetToTop() {
        isUserRefresh = false
        totalDy = 0
    }

    private fun resetScrollerPosition() {
        // A pull-to-refresh keeps the current position. It skips a single restore and clears the
        // flag.
        if (isUserRefresh) {
            isUserRefresh = false
            return
        }
        // A saved offset of 0 means the folder was left at the top. It scrolls to 0 only on the
        // first entry, then clears that flag.
        if (openedFolder.scrollerDy == 0f) {
            updateBottomTopView()
            if (openedFolder.hasFirstEnter()) {
                mRecyclerView.scrollToPosition(0)
                openedFolder.setFirstEnter(false)
            }
        } else {
            // A non-zero offset is restored after the next layout pass, once the list has children
            // to scroll.
            mRecyclerView.post(DelayedTask(this, 2))
        }
    }

    private fun resetScollViewEnable() {
        // Outside the root folder, and in selectMode, the app bar never drags.
        if (isRootFolder() && !"selectMode".equals(mAdapter!!.mode, ignoreCase = true)) {
            val totalHeight = getRecyclerViewContentHeight()
            // Cached on first use. A height of 0 means the list has not been measured yet, so it
            // is read again.
            if (recyclerViewHeight == 0) {
                recyclerViewHeight = mRecyclerView.getHeight()
            }
            // The app bar may only collapse when the content is taller than the area under it. For
            // example, with a 1600 px list and a 400 px bar, content under 1200 px keeps the bar
            // fixed.
            if (totalHeight < (recyclerViewHeight - appBarLayoutHeight)) {
                setAppBarLayoutEnableScroll(false)
            } else {
                setAppBarLayoutEnableScroll(true)
            }
        } else {
            setAppBarLayoutEnableScroll(false)
        }
    }

    companion object {
        @JvmStatic
        fun getCloudAgent(fragment: FolderClassifyFragment): ICloudAgent {
            return fragment.mICloudAgent
        }

        @JvmStatic
        fun getCloudApi(fragment: FolderClassifyFragment): ICloudApi {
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
            fragment.startImportPdf("doc_scan", 300)
        }

        @JvmStatic
        fun invokeShowReNameDialog(
            folderClassifyFragment: FolderClassifyFragment,
            scanFolderFile: ScanFolderFile
        ) {
            folderClassifyFragment.showReNameDialog(scanFolderFile, true)
        }
    }
}
