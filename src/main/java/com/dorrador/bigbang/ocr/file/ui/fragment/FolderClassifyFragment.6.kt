package com.dorrador.bigbang.ocr.file.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.RemoteException
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cloud_api.ICloudAgent
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment
import com.dorrador.bigbang.ocr.common.ui.R.style
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.CommonUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.SelectionListener
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter
import com.dorrador.bigbang.ocr.file.ui.view.ImportPopupWindow
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog
import com.dorrador.bigbang.ocr.file.views.WordTaskView
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.vcodeless.VCodeLess
import com.xiaojinzi.component.anno.FragmentAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import app.tasks.DialogUtils
import dialog.DialogShowDispatcher
import event.TopMenuEvent
import app.fileview.FileListView
import handler.MainHandler
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import pub.devrel.easypermissions.EasyPermissions
import app.dialog3.SortDialog
import app.settings.MultiTargetHandler
import app.ui.ViewUtils
import java.io.Serializable

@FragmentAnno("folder_fragment")
class FolderClassifyFragment : BaseMvpFragment<OfficeFilePresenter>(), View.OnClickListener, FileListView,
    SelectionListener, EasyPermissions.PermissionCallbacks {
    private var mRefresh: SmartRefreshLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private var appBarLayout: AppBarLayout? = null
    private var topHeaderLayout: View? = null
    private var mMoreIv: View? = null
    private var topMenuLayout: View? = null
    private var overseasCloudView: View? = null
    private var mMemderDescLayout: View? = null
    private var moveBuilder: MoveFolderDialog.Builder? = null
    private var errorDlg: AlertDialog? = null
    private var mICloudApi: ICloudApi? = null
    private var mICloudAgent: ICloudAgent? = null
    private var selectedTopBarLayout: RelativeLayout? = null
    private var initTopBarLayout: RelativeLayout? = null
    private var mAdapter: ScanFolderFileAdapter? = null
    private var titleTv: TextView? = null
    private var bottomLayout: LinearLayout? = null
    private var allSelect: TextView? = null
    private var cancelAllSelect: TextView? = null
    private var openedFolder: ScanFolderFile? = null
    private var openedFolders: List<ScanFolderFile>? = ArrayList()
    private var scanFolderFiles: List<ScanFolderFile>? = ArrayList()
    private lateinit var mContext: Context
    private var wordTaskView: WordTaskView? = null
    private var mUser: User? = null
    /**
     * -1 means no row is highlighted.
     */
    private var highlightPosition = -1
    private var highlightFolderId: String? = null
    var listViewSettingDialog: SortDialog? = null
    var moreOperationDialog: AlertDialog? = null
    private var isHomeShowTask = false
    private var addExportFolderIv: ImageView? = null
    var isShowTopMenu = false

    private var mIsShowCloudWarning = false
    private var mCloud_close_view: LinearLayout? = null
    private var appBarLayoutHeight = 0
    private var coordinatorLayout: CoordinatorLayout? = null
    /**
     * setCloudCloseViewVisivble sets this to -1, and -2 is only the starting value.
     */
    private var onlyWifiSyncRecord = -2
    private lateinit var mICloudCallback: ICloudCallback
    private var loadingIv: ImageView? = null
    private var ivRedDot: ImageView? = null

    /**
     * The RecyclerView's nested-scrolling flag stands for all three views, and they are switched
     * together only when it differs from the request, so repeated calls do nothing. Changing one
     * view's flag elsewhere lets the three drift apart, since only the RecyclerView is checked.
     */
    private fun setAppBarLayoutEnableScroll(enabled: Boolean) {
        if (enabled) {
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

    /**
     * Leaves selection mode. On the root folder openedFolder must be non-null. The first cancel
     * for a folder collapses the app bar and marks the folder with setAppExpand(true), and later
     * cancels expand it. Neither change is animated.
     */
    private fun setCancelStatus() {
        updateBottomTopView()
        if (isRootFolder()) {
            // The header height is read before setExpanded changes the layout.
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
        // Selection flags are cleared on the data before the adapter gets the same list, so every
        // row rebinds unselected.
        setFoldListStatus(false)
        mAdapter!!.clearSelection()
        mAdapter!!.setFiles(scanFolderFiles)
        allSelect!!.visibility = View.VISIBLE
        cancelAllSelect!!.visibility = View.GONE
        fg.d_2.b().f(EventMessage("main_show_bottom_tab", 1006))
        cn.peldevo.commons.b.b_2.r("cancel_select", 1003, fg.d_2.b())
    }

    @Throws(RemoteException::class)
    private fun setCloudCallback() {
        if (mICloudAgent != null) {
            mICloudAgent!!.addCallback(mICloudCallback)
        }
    }

    /**
     * The banner never shows on the test channel or for a user whose userType is -1, even when
     * show is true. appBarLayoutHeight is sampled only when the banner goes from hidden to
     * visible, so it holds the app bar height measured before the banner takes part in layout.
     */
    private fun setCloudCloseView(show: Boolean) {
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

    /**
     * A missing login service is treated like a logged-in user. A logged-out user always gets the
     * warning. A logged-in user gets it only while isOnlyWifiSync() returns -1, and
     * onlyWifiSyncRecord then stays at -1 because nothing here resets it.
     */
    private fun setCloudCloseViewVisivble() {
        val service = ServiceManager.get(ILoginModuleApi::class.java)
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

    /**
     * Shown only when the user has used cloud space, the depth is at most one opened folder (or
     * the list is null), and "overseas_cloud_show" is not set. Showing it hides the member
     * description layout, which this method never shows again. A null user always hides the
     * banner.
     */
    private fun setCloudOversaesViewVisible() {
        if (mUser != null) {
            if ((openedFolders != null && openedFolders!!.size <= 1 && mUser!!.usedCloudSpace > 0L
                        || openedFolders == null && mUser!!.usedCloudSpace > 0L)
                && !(MultiTargetHandler.instance.mmkv as MMKV).decodeBool("overseas_cloud_show", false)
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

    /**
     * A null or empty list is left as is.
     */
    private fun setFoldListStatus(check: Boolean) {
        if (scanFolderFiles == null || scanFolderFiles!!.size == 0) {
            return
        }
        for (folder in scanFolderFiles!!) {
            folder.setSelect(check)
        }
    }

    /**
     * Maps highlightFolderId to the index of the first entry with that id. For example, an id held
     * by entry 3 gives position 3 and rebinds only row 3. An id not in the list gives -1 and turns
     * highlighting off. Call it again whenever scanFolderFiles is replaced, because the index is
     * only valid for the list it was computed from.
     */
    private fun setHighlight() {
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

    /**
     * The key is "PermanentlyDenied" followed by the permission name. Passing false removes the
     * key instead of storing false.
     */
    private fun setPermissionPermanentlyDenied(permission: String, flag: Boolean) {
        if (flag) {
            MultiTargetHandler.instance.putBoolean("PermanentlyDenied$permission", true)
        } else {
            MultiTargetHandler.instance.removeKey("PermanentlyDenied$permission")
        }
    }

    /**
     * The update-version flag takes precedence and returns early. Otherwise the dot shows only
     * when agreement_update_flag is positive and differs from location_agreement_update_flag. For
     * example, 3 vs 2 shows it, while 3 vs 3 or a flag of 0 hides it.
     */
    private fun setRedDotVisible() {
        val isNeedUpdateVersion =
            (MultiTargetHandler.instance.mmkv as MMKV).decodeBool("is_need_update_version", false)
        if (isNeedUpdateVersion) {
            if (ivRedDot!!.visibility != View.VISIBLE) {
                ivRedDot!!.visibility = View.VISIBLE
            }
            return
        }
        if (ivRedDot!!.visibility != View.GONE) {
            ivRedDot!!.visibility = View.GONE
        }
        val agreementUpdateFlag = (MultiTargetHandler.instance.mmkv as MMKV).decodeInt("agreement_update_flag", 0)
        val locationAgreementUpdateFlag =
            (MultiTargetHandler.instance.mmkv as MMKV).decodeInt("location_agreement_update_flag", 0)
        val showDot = agreementUpdateFlag > 0 && agreementUpdateFlag != locationAgreementUpdateFlag
        if (showDot) {
            ivRedDot!!.visibility = View.VISIBLE
        } else {
            ivRedDot!!.visibility = View.GONE
        }
    }

    /**
     * A null cloud API counts as cloud disabled, so pull-to-refresh stays off.
     */
    private fun setRefresh() {
        // 登陆用户开启了云空间，刷新控件
        val enableRefresh = mICloudApi != null && mICloudApi!!.isCloudEnable() && !AppUtils2.isTestChannel()
        mRefresh!!.S = enableRefresh
        mRefresh!!.r(false)
        mRefresh!!.r0 = FolderClassifyCallback(this, 2)
    }

    /**
     * One full turn about the view's centre every 500 ms, repeating until the animation is cleared
     * or replaced.
     */
    private fun setRotateAnimation() {
        val animation: Animation = RotateAnimation(
            0.0f, 360.0f,
            Animation.RELATIVE_TO_SELF, 0.5.toFloat(),
            Animation.RELATIVE_TO_SELF, 0.5.toFloat()
        )
        animation.duration = 500
        animation.repeatCount = Animation.INFINITE
        loadingIv!!.startAnimation(animation)
    }

    /**
     * Disabled text is drawn at 45% opacity.
     */
    private fun setTextView(view: TextView, enable: Boolean) {
        view.isEnabled = enable
        if (enable) {
            view.alpha = 1.0f
        } else {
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

    /**
     * An event is posted only when the state actually changes, so repeated calls with the same
     * value post nothing.
     */
    private fun setTopMenuShow(isShowed: Boolean) {
        if (isShowed && !isShowTopMenu) {
            isShowTopMenu = true
            fg.d_2.b().f(TopMenuEvent(true))
        } else if (!isShowed && isShowTopMenu) {
            isShowTopMenu = false
            fg.d_2.b().f(TopMenuEvent(false))
        }
    }

    /**
     * Visible only at the root while isHomeShowTask is set.
     */
    private fun setWordTaskView() {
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

    /**
     * Returns silently when no activity is attached. Otherwise the work runs on the UI thread.
     */
    private fun shareOrCopy(type: Int, list: List<Folder>) {
        if (activity == null) {
            return
        }
        activity!!.runOnUiThread(androidx.camera.camera2.internal.q(this, type, list, 10))
    }

    /**
     * The old highlight is cleared so it doesn't outlive the new-folder dialog.
     */
    private fun showAddFolderDlg() {
        highlightPosition = -1
        highlightFolderId = null
        showNewFolderDialog()
    }

    /**
     * A missing key counts as "show the tip". Posting to mMoreIv queues the work on the UI thread
     * behind pending layout.
     */
    private fun showAddImportPdfFeatureTipsIfNeed() {
        if (!(MultiTargetHandler.instance.mmkv as MMKV).decodeBool("should_show_add_import_pdf_feature_tips", true)) {
            return
        }
        mMoreIv!!.post(DelayedTask(this, 1))
    }

    /**
     * The popup matches the top menu's width. "New folder" is disabled once openedFolders holds
     * five or more entries, and a null list leaves it enabled.
     */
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
        val enableNewFolder = openedFolders == null || openedFolders!!.size < 5
        newFolder.isEnabled = enableNewFolder
        // The popup is shifted left by the menu's left padding and up by a quarter of the height
        // difference. For example, a 120px menu and a 40px icon give -(120-40)/4 = -20px.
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
    /**
     * An empty list does nothing, not even the loading indicator. Otherwise loading is shown
     * first, then the task is stored on the presenter, replacing any earlier one, and posted to
     * the main handler.
     */
    private fun showDeleteDialog(
        activity: Activity, deleteFolders: List<ScanFolderFile>,
        fromMenu: Boolean
    ) {
        if (deleteFolders.size != 0) {
            (mPresenter!!.view as FileListView).showLoading()
            mPresenter!!.ioTask =
                com.vivo.wallet.pay.plugin.ui.fragment.i_2(3, mPresenter, deleteFolders, fromMenu)
            MainHandler.getInstance().post(mPresenter!!.ioTask)
        }
    }

    private fun showFolderDetail(folder: Folder) {
        val pageId = folder.id
        val vcodeEnabled = VCodePrefs.enabled
        MultiTargetHandler.instance.putInt("_vcode_recent_doc", 2)
        val builder = Router.with(mContext).host("file").putString(
            "page_id",
            getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch_fview_textrec)
        ).path("scan_file_list_activity").putInt("from_activity", 1)
            .putSerializable("folder", folder)
        builder.forward()
    }

    /**
     * A showing error dialog is dismissed before the reference is replaced, so at most one stays
     * on screen.
     */
    private fun showImportErrorDlg(text: String?) {
        if (errorDlg != null && errorDlg!!.isShowing) {
            errorDlg!!.dismiss()
        }
        errorDlg = DialogUtils.buildDialog(
            activity, getString(com.dorrador.bigbang.ocr.resource.R.string.dialog_import_failed), text,
            getString(com.dorrador.bigbang.ocr.resource.R.string.i_know), "", null,
            0, null, null, true
        )
    }

    /**
     * Runs only at the root, and only when the list has at most one entry. scanFolderFiles must be
     * non-null at the root.
     */
    private fun showLocalLoading() {
        if (!isRootFolder()) return
        scanFolderFiles!!.size
        val tag = LogUtils.tag
        if (scanFolderFiles!!.size > 1) return
        activity!!.runOnUiThread(
            DelayedTask(
                this,
                4
            )
        )
    }

    /**
     * The dialog is built once and reused, so later calls skip straight to the showing check. It
     * spans the full display width and sits at the bottom.
     */
    private fun showMenuDialog() {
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
        // The callback is assigned after show() returns, on every call that reaches here,
        // replacing the earlier one.
        listViewSettingDialog!!.folderFragment = FolderClassifyCallback(
            this,
            5
        )
    }

    /**
     * A combined count above 300 stops with a toast, and exactly 300 is allowed.
     */
    private fun showMergeScanFiles(list: List<ScanFolderFile>) {
        if (mergeScanFilesCount(list) > 300) {
            CommonUtils2.showToastCharSequence("已选文档内图片总计不可超过300张", 0)
            return
        }
        VCodeTracker.instance.reportFmFolderBtn("merge_file")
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

    /**
     * Passes 1 inside a subfolder and 0 at the root. New folders are allowed below five opened
     * entries. The last flag is true only when exactly two folders are open and the current one is
     * private. openedFolders must be non-null.
     */
    private fun showMoreOperationDialog() {
        // 防止经常点击导致的弹框
        if (moreOperationDialog != null && moreOperationDialog!!.isShowing) {
            return
        }
        moreOperationDialog = ViewUtils.createMoreOperationDialog(
            mContext, SlideResultBridge(
                this,
                5
            ),
            if (!isRootFolder()) 1 else 0, null,
            openedFolders!!.size < 5, false,
            openedFolders!!.size == 2 && isPrivateFolder()
        )
    }

    /**
     * The copy or move hook runs before the dialog is built. Each call creates a fresh builder and
     * drops the previous one.
     */
    private fun showMoveFolderDialog(list: List<ScanFolderFile>, isCopy: Boolean) {
        if (isCopy) {
            onCopyDialogShow()
        } else {
            onMoveDialogShow()
        }
        moveBuilder = MoveFolderDialog.Builder(activity)
        moveBuilder!!
            .setIsCopyMove(isCopy)
            .setTabType(2)
            .setSelectedFolders(list)
            .setParentId(getOpenFolderId())
            .setCopyListener(FolderClassifyMoveCallback(this))
            .setCancelButton(
                ControllerCallback(
                    this,
                    0
                )
            )
            .setCheckButton(
                ControllerCallback(
                    this,
                    1
                )
            )
            .setConfirmButton(
                ControllerCallback(
                    this,
                    2
                )
            )
        moveBuilder!!.createDialog(mContext).show()
    }
}
