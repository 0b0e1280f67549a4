package com.dorrador.bigbang.ocr.file.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import bus.MessageBus
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.ui.activity.ActionClickListener
import com.dorrador.bigbang.ocr.file.ui.adapter.FolderNameLevelAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.SelectionListener
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter
import com.dorrador.bigbang.ocr.file.utils.ImportCallback
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.dorrador.bigbang.ocr.vcodeless.VCodeLess
import com.xiaojinzi.component.anno.FragmentAnno
import com.xiaojinzi.component.impl.Router
import app.settings.MultiTargetHandler
import api.PermissionConstants
import app.fileview.FileListView
import app.tasks.ConfirmClickListener
import app.tasks.DialogUtils
import app.tasks.ImageSourceDialog
import app.tasks.PermissionPurposeDialog
import event.PayStatusEvent
import helper.ActivityHelper
import app.permission.PermissionUtils
import app.dialog3.GridStyleDialog
import app.dialog3.SortDialog2
import app.dialog3.SortItemClickListener
import pub.devrel.easypermissions.EasyPermissions

@FragmentAnno("folder_fragment")
open class FolderClassifyFragment : BaseMvpFragment<OfficeFilePresenter>(), View.OnClickListener,
    FileListView, SelectionListener, EasyPermissions.PermissionCallbacks {

    private lateinit var initTopBarLayout: RelativeLayout
    private lateinit var selectedTopBarLayout: RelativeLayout
    private lateinit var file_name_recyclerView: RecyclerView
    private lateinit var allSelect: TextView
    private lateinit var cancelAllSelect: TextView
    private lateinit var bottomLayout: LinearLayout
    private lateinit var nameLevelAdapter: FolderNameLevelAdapter
    private lateinit var mAdapter: ScanFolderFileAdapter
    private var openedFolder: ScanFolderFile? = null
    private var openedFolders: MutableList<ScanFolderFile> = mutableListOf()
    private var scanFolderFiles: MutableList<ScanFolderFile> = mutableListOf()
    private lateinit var mContext: Context
    private lateinit var titleTv: TextView
    private var permissionDialog: AlertDialog? = null
    var dialog: FolderEditDialog? =
        null

    private var builder: FolderEditDialog.Builder? = null

    private var allFolderSize = 0
    private var errorDlg: AlertDialog? = null
    private var wordAlert: AlertDialog? = null
    private var mIsShowCloudWarning = false
    private var entryFolder: ScanFolderFile? = null
    var sortSelectDialog: SortDialog2? = null
    var styleSelectDialog: GridStyleDialog? = null
    private var isFirstShow = false

    private var onSortItemClickListener: SortItemClickListener =
        FolderClassifyCallback(this, 7)
    var isHomePage = true
    private var mCloudServiceConnection: ServiceConnection = CloudServiceConnection(this)
    private var toastMsg: String? = null

    private var pdfCallback: ImportCallback = FolderClassifyCallback(this, 6)

    @VCodeLess(eventId = "FolderClassifyFragment", moduleId = "dialog_exposure", source = "mkdir")
    private fun showNewFolderDialog() {
        // The new-folder dialog is built once and reused; only the default name is set again on
        // each show.
        if (builder == null) {
            builder = FolderEditDialog.Builder(mContext)
            builder!!.setTitle(mContext.getString(ResourceR.string.new_folder))
                .setMessageVisibility(View.GONE)
                .setFolderTypeSelectVisibility(View.GONE, "")
                .setLeftButton(
                    mContext.getString(ResourceR.string.cancel),
                    DialogButtonListener(this, 3)
                )
                .setRightButton(
                    mContext.getString(ResourceR.string.conform),
                    DialogButtonListener(this, 4)
                )
                .create()
        }
        // getOpenFolderId also writes the current folder id and name to the store.
        builder!!.setDefaultFileNameInEdit(getOpenFolderId())
            .show()
    }

    @VCodeLess(eventId = "FolderClassifyFragment", moduleId = "dialog_exposure", source = "rename")
    private fun showReNameDialog(scanFile: ScanFolderFile, isRenameFolder: Boolean) {
        // A rename request while a rename dialog is showing is ignored, so dialogs never stack.
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        val builder = FolderEditDialog.Builder(mContext)
        dialog = builder.setTitle(mContext.getString(ResourceR.string.folder_rename_dialog_title))
            .setMessage(
                mContext.getString(
                    if (isRenameFolder) ResourceR.string.folder_rename_dialog_message else ResourceR.string.file_rename_dialog_message
                )
            )
            .setFolderTypeSelectVisibility(
                View.GONE, ScanFileUtils.validFolderLabel(
                    scanFile.label
                )
            )
            .setLeftButton(
                mContext.getString(ResourceR.string.cancel),
                RenameCancelListener(builder)
            )
            .setRightButton(
                mContext.getString(ResourceR.string.conform),
                RenameSaveListener(this, scanFile, builder)
            )
            .create()
        dialog!!.show()
        // The current name is put into the edit field after show(), and only when it is non-empty.
        if (!TextUtils.isEmpty(scanFile.name)) builder.setEditInfo(
            scanFile.name
        )
    }

    private fun showSelectMoveDialog(selectedFileList: List<ScanFolderFile>) {
        ImageSourceDialog.showSelectDialog(
            activity,
            FolderClickListener(0, this, selectedFileList),
            FolderClickListener(1, this, selectedFileList)
        )
    }

    private fun showSettingsDialog() {
        // Created once and reused; show() is called only when it is not already visible.
        if (permissionDialog == null) {
            permissionDialog = DialogUtils.showSimpleDialog(
                activity, getString(ResourceR.string.permission_setting),
                getString(ResourceR.string.permission_go_open),
                getString(ResourceR.string.permission_cancel),
                DialogButtonListener(this, 5),
                ActionClickListener(7)
            )
        }
        if (!permissionDialog!!.isShowing) {
            permissionDialog!!.show()
        }
    }

    private fun showSortDlg() {
        // Created lazily once; a repeated tap while it is visible does nothing.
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
        // The style dialog is configured only on first use; later calls reuse it.
        if (styleSelectDialog == null) {
            val styleListener = FolderClassifyCallback(this, 3)
            val styleDialog = GridStyleDialog(mContext, CommonUiR.style.dialog_style)
            styleDialog.radioIds = intArrayOf(R.id.radio_1, R.id.radio_2)
            styleDialog.radioBgIds = intArrayOf(R.id.radio_1_btn, R.id.radio_2_btn)
            styleDialog.onStyleSelectListener = styleListener
            val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_style_select_layout, null)
            styleDialog.setContentView(view)
            styleDialog.radioGroup = view.findViewById<RadioGroup>(R.id.radio_group)
            styleDialog.radioBgGroup = view.findViewById<RadioGroup>(R.id.radio_group_btn_bg)
            styleDialog.radioGroup.findViewById<View>(R.id.close).setOnClickListener(styleDialog)
            styleDialog.radioGroup.setOnCheckedChangeListener(styleDialog)
            styleDialog.setCanceledOnTouchOutside(true)
            val window = styleDialog.window!!
            window.setWindowAnimations(CommonUiR.style.AppTipDialog)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // Stretch the dialog over the full screen width and pin it to the bottom
            val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            val widthPixels = metrics.widthPixels
            // The width is the full display width in pixels, e.g. 1080 px on a 1080-pixel-wide
            // display, and the height follows the content.
            val attributes = styleDialog.window!!.attributes
            attributes.width = widthPixels
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            styleDialog.window!!.attributes = attributes
            window.setGravity(Gravity.BOTTOM)
            // Pre-check the entry of the saved list style
            if ((MultiTargetHandler.sInstance.mmkv as MMKV).decodeBool("is_grid_style", false)) {
                // Index 1 is the grid entry and index 0 the list entry; both groups are checked so
                // the background row matches the selected button.
                styleDialog.radioGroup.check(styleDialog.radioIds[1])
                styleDialog.radioBgGroup.check(styleDialog.radioBgIds[1])
            } else {
                styleDialog.radioGroup.check(styleDialog.radioIds[0])
                styleDialog.radioBgGroup.check(styleDialog.radioBgIds[0])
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
        // Only the first file of the folder builds the path; a null or empty list does nothing.
        if (fileList != null && fileList.size > 0) {
            val wordFile = fileList[0]
            val filePath = StringBuilder().append(cn.peldevo.commons.b.b_2.f("getRootDir(...)")).append("/").append(wordFile.createTime).append("/word/").append(wordFile.fileName).toString()
            // Unless reminders were turned off, a confirmation dialog gets the path through its
            // confirm listener; a visible earlier alert is dismissed first so only one exists.
            if (!(MultiTargetHandler.sInstance.mmkv as MMKV).decodeBool("close_word_remind_dialog", false)) {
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
                        ActionClickListener(8)
                    )
            } else {
                openWordFile(filePath)
            }
        }
    }

    private fun startImportPhoto() {
        // From Android 13 (API 33) image access needs READ_MEDIA_IMAGES, earlier releases
        // READ_EXTERNAL_STORAGE; all-files access skips either check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // android 13
            if (!AppUtils2.hasAllFilesAccess() && !PermissionUtils.hasPermission(
                    context,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            ) {
                // Both branches show the purpose dialog, request with code 1000 and return; the
                // import proceeds only when access is already held.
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
        // Only request 995 is handled: camera permission is checked again, showing the settings
        // dialog if still denied, otherwise closing the purpose dialog.
        if (requestCode == 995) {
            if (!PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA)) {
                showSettingsDialog()
            } else {
                PermissionPurposeDialog.dismissPermissionDialog()
            }
        }
    }

    override fun hideInputLoading() {
        // Runs through runOnUiThread so the views change on the main thread whatever thread calls
        // this; activity!! throws if the fragment is detached.
        activity!!.runOnUiThread(FolderUiRunnable(this, 8))
    }

    private fun updateCloudWarning() {
        // Inside nested folders (stack larger than one) the warning is hidden; otherwise it shows
        // only when enabled and more than one item is listed, and isFirstShow records whether it
        // is up.
        if (openedFolders != null) {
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
        // The word task view is refreshed after every warning update.
        setWordTaskView()
    }

    private fun updateNameLevel() {
        // Posted to the view, so the update runs later on the UI thread rather than inside this
        // call.
        file_name_recyclerView.post(FolderClassifyRunnable(this, 0))
    }

    private fun updateToolbarView() {
        titleTv.post(FolderClassifyRunnable(this, 1))
    }

    private fun vCodeSend() {
        if ((MultiTargetHandler.sInstance.mmkv as MMKV).decodeString("current_open_id", "") == "") {
            VCodePrefs.setPageName(AppUtils2.getStringRes(CommonR.string.vcode_page_farch))
            VCodeTracker.instance.reportPageEnter(AppUtils2.getStringRes(CommonR.string.vcode_page_farch))
        } else {
            VCodePrefs.setPageName(AppUtils2.getStringRes(CommonR.string.vcode_page_farch_folder))
            VCodeTracker.instance.reportPageEnter(AppUtils2.getStringRes(CommonR.string.vcode_page_farch_folder))
        }
    }

    override fun allSelected(list: List<ScanFolderFile>) {
        allSelect.visibility = View.GONE
        cancelAllSelect.visibility = View.VISIBLE
    }

    fun bindCloudService() {
        val intent = AppUtils2.getCloudServiceIntent(mContext)
        // bindService requires an explicit intent from Android 5.0, so the intent is pinned to one
        // package.
        intent.setPackage("com.dorrador.bigbang.ocr")
        mContext.bindService(intent, mCloudServiceConnection, Context.BIND_AUTO_CREATE)
    }

    fun deleteFolder(ids: List<Folder>) {}

    override fun deleteFolderFileBean(ids: List<ScanFolderFile>) {
        ToastUtils.showToast(getString(ResourceR.string.file_deleted_tip))
        initTopBarLayout.visibility = View.VISIBLE
        selectedTopBarLayout.visibility = View.GONE
        bottomLayout.visibility = View.GONE
        mAdapter.mode = ""
        mAdapter.highLightEnabled = false
        mAdapter.highlightPosition = -1
        mAdapter.notifyDataSetChanged()
        val list = mAdapter.selectedFiles
        // selectedFiles must be read before clearSelection below resets the selection; e.g. with
        // 10 items and 3 selected, allFolderSize drops to 7.
        allFolderSize -= list.size
        deleteModels(list)
        mAdapter.clearSelection()
        allSelect.visibility = View.VISIBLE
        cancelAllSelect.visibility = View.GONE
        setFoldListStatus(false)
        mAdapter.mode = ""
        updateBottomTopView()
        MessageBus.getDefault().post(EventMessage("main_show_bottom_tab", 1006))
        MessageBus.getDefault().post(EventMessage("cancel_select", 1003))
        // If the first deleted entry is the folder now open, the view steps back out of it.
        if (ids.size > 0 && openedFolder != null && ids[0].id == openedFolder?.id) {
            onBackPress()
        }
    }

    override fun downLoadFolders(folders: List<Folder>?, type: Int) {
        // A non-empty list is downloaded first with a helper carrying fragment, type and list; a
        // null or empty list goes straight to shareOrCopy.
        if (folders != null && folders.isNotEmpty()) {
            val helper =
                ActivityHelper()
            helper.fragment = this
            helper.index = type
            helper.list = folders
            downloadOrgOrOcrFileToEdit(true, folders, type, helper)
        } else {
            shareOrCopy(type, folders)
        }
    }

    override fun checkDownloadFile(list: ArrayList<ScanFolderFile>) {
        downloadOcrFile(list, 2, false)
    }

    fun filterSingleSuccess(files: ScanFile?) {}

    override fun createPdfSuccess(pdfPath: String, list: List<ScanFile>) {
        onGeneratePdfSuccess(pdfPath)
    }

    override fun createWordFolderSuccess(folder: Folder) {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target activity and clears
        // those above it.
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
        // Root is represented by an empty id; vCodeSend compares the stored id with the empty
        // string to choose the root page name.
        val currentFolderId =
            if (isRootFolder()) "" else openedFolder!!.id
        // This getter also writes the open folder id and name to the store on every call, so it is
        // not read-only.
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
        // At root there is no folder, so the status is reported as 0.
        return if (isRootFolder()) 0 else openedFolder!!.localStatus
    }

    override fun hideLoading() {
        activity!!.runOnUiThread(FolderUiRunnable(this, 0))
    }

    fun importPdfCompleted(
        success: Boolean,
        folder: Folder?,
        err: String?,
        source: String,
        count: Int
    ) {
        // Signature imports are handled only by importPdfToScansCompleted.
        if (source == "signature") {
            return
        }
        if (success) {
            // Cached pictures are cleared after a successful import only when the stored cache
            // time is positive.
            if ((MultiTargetHandler.sInstance.mmkv as MMKV).decodeLong(
                    "image_cache_create_time",
                    0L
                ) > 0L
            ) {
                BusinessFileManager.cacheManager().deleteAllPictures()
            }
            if (folder != null) {
                // The new-file flag and count are stored before the folder opens.
                MultiTargetHandler.sInstance
                    .putBoolean("add_new_file", true)
                MultiTargetHandler.sInstance
                    .putInt("add_new_file_num", count)
                showFolderDetail(folder)
                errorDlg = null
            }
        } else {
            // The export is reported only on failure; without a message the list just reloads,
            // with one the error dialog shows.
            VCodeTracker.instance.reportSchemeExport(count, "pdf")
            if (err == null) {
                getData()
            } else {
                showImportErrorDlg(err)
            }
        }
    }

    fun importPdfToScansCompleted(
        success: Boolean, files: ArrayList<ScanFile>?,
        err: String?, source: String, count: Int
    ) {
        // Only the signature source is handled here; the files travel through the transfer manager
        // under a fixed key before the edit screen opens.
        if (source == "signature") {
            if (success) {
                ScanFileListTransManager
                    .putDataList(
                        "import_pdf_activity_result",
                        files
                    )
                jumpToScanEdit(source, -1)
            } else if (err != null) {
                showImportErrorDlg(err)
            }
        }
    }

    override fun initPresenter() {
        mPresenter = OfficeFilePresenter()
    }

    fun needFreshUserInfo() {
        MessageBus.getDefault().post(PayStatusEvent())
    }

    override fun newFolderSuccess(success: ScanFolderFile) {
        getData()
    }

    fun onBackPress(): Boolean {
        // When this fragment is not the home page and the user is back at the folder it was
        // entered on, the host activity is finished and false is returned, so no folder is popped.
        if (!isHomePage && openedFolder === entryFolder) {
            activity!!.finish()
            return false
        }

        // A stack of exactly two is about to drop to one, so the page enter is reported with the
        // same page name vCodeSend uses when no folder is open.
        if (openedFolders != null && openedFolders!!.size == 2) {
            VCodeTracker.instance.reportPageEnter(
                AppUtils2.getStringRes(
                    CommonR.string.vcode_page_farch
                )
            )
        }
        if (isRootFolder()) return false
        hideTakePicTipViewIfNeed()
        // The current folder leaves the stack before the level adapter is refreshed, so the
        // breadcrumb loses that level.
        openedFolders!!.remove(openedFolder)
        nameLevelAdapter.levelList = openedFolders
        nameLevelAdapter.notifyDataSetChanged()
        // If any folder remains on the stack, openedFolder is reassigned from it and its contents
        // reloaded; otherwise false is returned.
        if (openedFolders != null
            && AppUtils2.isValidIndex(openedFolders!!.size - 1, openedFolders)
        ) {
            openedFolder = openedFolders.get(openedFolders.size - 1) as ScanFolderFile
            getData1()
            return true
        }
        return false
    }
}
