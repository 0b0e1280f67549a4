package com.dorrador.bigbang.ocr.file.ui.fragment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.cloud_api.ICloudCallback
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment
import com.dorrador.bigbang.ocr.common.ui.views.MyClassicHeader
import app.common.DisplayUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.ui.adapter.FolderNameLevelAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.SelectionListener
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter
import com.dorrador.bigbang.ocr.file.ui.view.AutoLineFeedLayoutManager
import com.dorrador.bigbang.ocr.file.ui.view.MyGridLayoutManger
import com.dorrador.bigbang.ocr.file.views.WordTaskView
import com.xiaojinzi.component.anno.FragmentAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import bus.MessageBus
import download.DownloadPicturesCallback
import app.fileview.FileListView
import imagedir.ImageDirManager
import prefs.SharedPrefs
import rootdir.RootDirFileOnSubscribe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pub.devrel.easypermissions.EasyPermissions

@FragmentAnno("folder_fragment")
/**
 * 文件夹分类
 */
class FolderClassifyFragment : BaseMvpFragment<OfficeFilePresenter?>() ,
    View.OnClickListener, FileListView , SelectionListener ,
    EasyPermissions.PermissionCallbacks {
    private var mRecyclerView: RecyclerView? = null
    private var classicsHeader: MyClassicHeader? = null
    var mDownLoadCompleteListener: DownloadCompleteListener? = null
    private var appBarLayout: AppBarLayout? = null
    private var selectedNum: TextView? = null
    private var cancelSelectTv: TextView? = null
    private var initTopBarLayout: RelativeLayout? = null
    private var selectedTopBarLayout: RelativeLayout? = null
    private var bottomLayout: LinearLayout? = null
    private var deleteTv: TextView? = null
    private var renameTv: TextView? = null
    private var shareTv: TextView? = null
    private var modify_tv: TextView? = null
    private var classify_tv: TextView? = null
    private var merge_tv: TextView? = null
    private var cancelAllSelect: TextView? = null
    private var allSelect: TextView? = null
    private var file_name_recyclerView: RecyclerView? = null
    private var gridLayoutManager: MyGridLayoutManger? = null
    private var folderTitleTv: TextView? = null
    private var appBarVerticalOffset = 0
    /**
     * 10485760 is 10 × 1024 × 1024.
     */
    private var availableLocalSize = 10485760L
    private var mIsLimitInputMax = false
    private var scanFolderFiles: MutableList<ScanFolderFile>? = ArrayList()
    private var totalDy = 0
    private var takePictureTipView: View? = null
    private var takePictureTipCloseView: View? = null
    private var sortIv: ImageView? = null
    private var mAdapter: ScanFolderFileAdapter? = null
    private var menuIv: ImageView? = null
    var isHomePage: Boolean = true
    private var chooseFileIv: ImageView? = null
    private var openedFolders: MutableList<ScanFolderFile>? = ArrayList()
    private var openedFolder: ScanFolderFile? = null
    private var entryFolder: ScanFolderFile? = null
    private var mNoneView: View? = null
    private var mNoneVisitorView: View? = null
    private var start_login_tv: TextView? = null
    private var overseas_known_tv: TextView? = null
    private var nick_name_layout: View? = null
    private var icon_layout: View? = null
    private var start_member_tv: TextView? = null
    private var addExportFolderIv: ImageView? = null
    private var change_style_iv: ImageView? = null
    private var search_iv_1: ImageView? = null
    private var sortIv_1: ImageView? = null
    private var change_style_iv_1: ImageView? = null
    private var mCloud_close_view: LinearLayout? = null
    private var fileImportLayout: View? = null
    private var albumImportLayout: View? = null
    private var newFolderLayout: View? = null
    private var mMoreIv: View? = null
    private var mSearchLayout: LinearLayout? = null
    private var mSearchIv: View? = null
    private var ivBack: View? = null
    private var mContext: Context? = null
    private var mIvAddCloud: ImageView? = null
    private var mICloudCallback: ICloudCallback? = null
    private var mICloudApi: ICloudApi? = null
    private var nameLevelAdapter: FolderNameLevelAdapter? = null
    private var wordTaskView: WordTaskView? = null

    private var mHandler: Handler? = null
    private var isShowNoticeDialog = false

    private fun downloadOrgOrOcrFileToEdit(
        isEdit: Boolean,
        folders: List<Folder>?,
        downloadMode: Int,
        listener: DownloadCompleteListener?
    ) {
        // The notice flag is reset for every new download. The listener is both kept on the
        // fragment and handed to the callback.
        isShowNoticeDialog = false
        mDownLoadCompleteListener = listener
        // 0 下载识别结果，3 下载 word 文件，其余下载全部
        val fromType = if (downloadMode == 0) 4 else 7
        val type = if (downloadMode == 0) DownloadType.OCR else DownloadType.ALL
        // Mode 3 overrides the type chosen above. For example, mode 0 gives fromType 4 with OCR,
        // mode 3 gives fromType 7 with WORD_FILE, and mode 1 gives fromType 7 with ALL.
        val downloadType = if (downloadMode == 3) DownloadType.WORD_FILE else type
        ServiceManager.get(ICloudApi::class.java)
            .downloadPictures(fromType, isEdit, folders, downloadType, DownloadPicturesCallback(this, listener, 9))
    }

    private fun refreshDataFromTop() {
        // The list is reset to the top before reloading, so the fresh data is shown from its
        // start.
        resetToTop()
        getData(false)
    }

    // 统计非文件夹、非 office 转换项的文件数
    private fun getFileNum(): Int {
        var count = 0
        for (file in scanFolderFiles!!) {
            // A file whose type is null also counts, since null equals neither string.
            if ("type_transform_office" != file.getType() && "normal" != file.getType()) {
                count++
            }
        }
        return count
    }

    // 按每项 80dp 估算列表内容高度
    private fun getRecyclerViewContentHeight(): Int {
        val files = scanFolderFiles
        val height: Int
        if (files != null) {
            val size = files.size
            // Assumes one 80dp row per item in a single column. For example, 12 items give
            // dpToPx(80) × 12, and a null list gives 0.
            height = DisplayUtils.dpToPx(80.0f) * size
        } else {
            height = 0
        }
        return height
    }

    private fun getRootDirFileAndSyncToDatabase() {
        // The root-directory scan runs on the io scheduler, and results are delivered on the main
        // thread.
        val observable = Observable.create(RootDirFileOnSubscribe())
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(RootDirSyncObserver(this))
    }

    private fun getShareContentText(list: List<ScanFile>?): String {
        val builder = StringBuilder()
        if (list == null) {
            // A null list gives an empty string.
            return builder.toString()
        }
        for (i in list.indices) {
            val shareRecognize = list[i].shareRecognize
            // Blank or whitespace-only texts are skipped, but kept texts are appended untrimmed.
            // No separator is added between them.
            if (!TextUtils.isEmpty(shareRecognize.trim())) {
                builder.append(shareRecognize)
            }
        }
        return builder.toString()
    }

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
        // isShown is true only when the view and all its ancestors are visible. The preference is
        // cleared so the tip stays hidden on later visits.
        if (takePictureTipView!!.isShown) {
            SharedPrefs.instance.putBoolean("is_show_sub_folder_take_pic_tips", false)
            takePictureTipView!!.visibility = View.GONE
        }
    }

    private fun importAlbum(documentType: String?, position: Int, list: ArrayList<String>?) {
        // Prefs and the transfer list for "scan/main" are reset before routing, so the scan page
        // starts without data from a previous session.
        VCodePrefs.reset()
        ScanFileListTransManager.putDataList("scan/main", null)
        Router.with(mContext).hostAndPath("scan/main").putString("document_type", documentType)
            .putInt("document_position", position)
            .putBoolean("is_import_album_from_app", true).putSerializable("is_import_album_from_app_list", list)
            .forward()
    }

    private fun initAdapter() {
        val activity: FragmentActivity? = getActivity()
        val adapter = ScanFolderFileAdapter()
        adapter.viewType = 1
        adapter.spanCountGrid = 3
        adapter.spanCountDouble = 2
        adapter.footerViewType = 100
        adapter.fileList = ArrayList()
        adapter.mode = ""
        adapter.foldList = false
        adapter.showBottomItem = false
        adapter.checkedFiles = ArrayList()
        adapter.highlightPosition = -1
        adapter.longClickEnabled = false
        adapter.lastClickPosition = -1
        adapter.loadingMore = false
        adapter.mActivity = activity
        mAdapter = adapter
        adapter.foldList = true
        // Starts as a single-column grid. spanCountGrid and spanCountDouble hold the alternative
        // column counts.
        val manger = MyGridLayoutManger(mContext, 1)
        gridLayoutManager = manger
        mRecyclerView!!.layoutManager = manger
        val scanAdapter = mAdapter!!
        scanAdapter.selectionListener = this
        scanAdapter.showBottomItem = true
        // setHasStableIds must run before the adapter is attached to the RecyclerView, because
        // RecyclerView refuses the change once the adapter has registered observers. Keep this
        // call above the adapter assignment.
        scanAdapter.setHasStableIds(true)
        mRecyclerView!!.adapter = mAdapter
        val listAdapter = mAdapter!!
        listAdapter.itemClickListener = FolderClickListener(this, 13)
        listAdapter.registerAdapterDataObserver(FolderAdapterDataObserver(this))
        val levelAdapter = FolderNameLevelAdapter()
        levelAdapter.levelList = ArrayList()
        levelAdapter.mContext = mContext
        nameLevelAdapter = levelAdapter
        val manager: LinearLayoutManager = AutoLineFeedLayoutManager(mContext)
        // Lays out the folder-name levels horizontally, using AutoLineFeedLayoutManager.
        manager.orientation = LinearLayoutManager.HORIZONTAL
        file_name_recyclerView!!.layoutManager = manager
        file_name_recyclerView!!.adapter = nameLevelAdapter
        nameLevelAdapter!!.itemClickListener = FolderClickListener(this, 1)
    }

    private fun initBehavier() {
        val layoutParams = appBarLayout!!.layoutParams as CoordinatorLayout.LayoutParams
        // The layout may define no behavior, so one is created and installed first. Without it the
        // drag callback would have nothing to attach to. A behavior of a different class would
        // fail this cast.
        var behavior = layoutParams.behavior as AppBarLayout.Behavior?
        if (behavior == null) {
            behavior = AppBarLayout.Behavior()
            layoutParams.behavior = behavior
        }
        behavior.setDragCallback(AppBarDragCallback(this))
    }

    private fun initBottomView(view: View) {
        bottomLayout = view.findViewById<LinearLayout>(R.id.bottom_layout)
        renameTv = view.findViewById<TextView>(R.id.rename_tv)
        shareTv = view.findViewById<TextView>(R.id.share_tv)
        deleteTv = view.findViewById<TextView>(R.id.delete_tv)
        modify_tv = view.findViewById<TextView>(R.id.modify_tv)
        // On this screen only the modify action is shown, while classify and merge stay hidden.
        // The press effect is still applied to all six.
        modify_tv!!.visibility = View.VISIBLE
        classify_tv = view.findViewById<TextView>(R.id.classify_tv)
        classify_tv!!.visibility = View.GONE
        merge_tv = view.findViewById<TextView>(R.id.merge_tv)
        merge_tv!!.visibility = View.GONE
        ViewUtils.applyPressEffect(70, renameTv, shareTv, deleteTv, modify_tv, classify_tv, merge_tv)
    }

    private fun initCloudCallback() {
        mICloudCallback = FolderCloudCallback(this)
    }

    private fun initData() {
        // Work posted to this handler runs on the main thread.
        mHandler = Handler(Looper.getMainLooper())
        // The opened-folder stack always restarts with exactly one element at index 0. That
        // element is the entry folder when the fragment is not the home page, and the synthetic
        // root otherwise.
        openedFolders!!.clear()
        val entry = entryFolder
        if (!isHomePage && entry != null) {
            openedFolder = entry
        } else {
            // 根目录
            val file = ScanFolderFile()
            file.setId("")
            file.setName(getString(com.dorrador.bigbang.ocr.resource.R.string.all_file))
            openedFolder = file
        }
        openedFolders!!.add(0, openedFolder!!)
        getRootDirFileAndSyncToDatabase()
        ImageDirManager.getInstance().modifyExternalImageDir(context)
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
        wordTaskView!!.setOnClickListener(WordTaskClickListener(this))
        kotlin.collections.a0_2.d = activity!!.applicationContext
    }

    private fun initStatus() {
        initTopBarLayout!!.visibility = View.VISIBLE
        selectedTopBarLayout!!.visibility = View.GONE
        bottomLayout!!.visibility = View.GONE
        setFoldListStatus(false)
        mAdapter!!.clearSelection()
        allSelect!!.visibility = View.VISIBLE
        cancelAllSelect!!.visibility = View.GONE
        // Reverses the events posted by enterSelectFileMode.
        MessageBus.getDefault().post(EventMessage("main_show_bottom_tab", 1006))
        cn.peldevo.commons.b.b_2.r("cancel_select", 1003, MessageBus.getDefault())
    }

    private fun initTopBarView(view: View) {
        selectedTopBarLayout = view.findViewById<RelativeLayout>(R.id.selected_top_bar_layout)
        initTopBarLayout = view.findViewById<RelativeLayout>(R.id.init_top_bar_layout)
        cancelSelectTv = view.findViewById<TextView>(R.id.cancel_select_tv)
        selectedNum = view.findViewById<TextView>(R.id.selected_num_tv)
        allSelect = view.findViewById<TextView>(R.id.all_select_tv)
        cancelAllSelect = view.findViewById<TextView>(R.id.cancel_all_select_tv)
        file_name_recyclerView = view.findViewById<RecyclerView>(R.id.file_name_recyclerView)
        ViewUtils.applyPressEffect(70, cancelSelectTv, allSelect, cancelAllSelect)
    }

    private fun isPermissionPermanentlyDenied(permission: String?): Boolean {
        val prefs = SharedPrefs.instance
        val key = "PermanentlyDenied" + permission
        // The key is the prefix plus the permission, so a null permission yields
        // "PermanentlyDeniednull". A missing key reads as not denied.
        return (prefs.mmkv as MMKV).decodeBool(key, false)
    }

    private fun isPrivateFolder(): Boolean {
        val folder = openedFolder
        if (folder != null) {
            val localStatus = folder.getLocalStatus()
            // Only local status 1 marks a folder as private. A null opened folder is never
            // private.
            if (localStatus == 1) {
                return true
            }
        }
        return false
    }

    private fun isRootFolder(): Boolean {
        val folder = openedFolder
        // A null opened folder or an empty id counts as root. This matches the root entry built in
        // initData with an id of "".
        return folder == null || TextUtils.isEmpty(folder.getId())
    }

    private fun isShowExcelPreview(list: List<ScanFile>?): Boolean {
        if (list != null) {
            for (file in list) {
                // One file with a non-empty Excel result is enough. A null or empty list gives
                // false.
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
        // Routes from the top activity on the stack. The result comes back through
        // ImportResultCallback, which carries the same type and limit.
        Router.with(ActivityStackManager.getInstance().top()).host("file").path("import_pdf_activity")
            .putString("document_type", documentType).putBoolean("pdf_import_limit_key", mIsLimitInputMax)
            .putBoolean("pdf_import_allow_over_limit_key", allowOverLimit).putInt("pdf_import_INPUT_limit_key", limit)
            .requestCodeRandom().forwardForResult(ImportResultCallback(this, documentType, limit))
        // The limit flag has already been written into the route extras, so clearing it here
        // limits its effect to this single import.
        mIsLimitInputMax = false
    }

    private fun enterSelectFileMode(scanFolderFile: ScanFolderFile?) {
        val adapter = mAdapter!!
        adapter.mode = "selectMode"
        adapter.highlightEnabled = false
        adapter.highlightPosition = -1
        // A full rebind is needed because every item changes its appearance in select mode.
        adapter.notifyDataSetChanged()

        mNoneView!!.visibility = View.GONE
        mNoneVisitorView!!.visibility = View.GONE

        updateTakePictureTipView(false)

        allSelect!!.visibility = View.VISIBLE
        cancelAllSelect!!.visibility = View.GONE

        initTopBarLayout!!.visibility = View.GONE

        // Scroll state is saved on the opened folder before the app bar collapses below, because
        // collapsing changes the offsets. The expanded flag is recorded only for the root, and an
        // offset of 0 means the app bar was fully expanded.
        if (isRootFolder()) {
            openedFolder!!.setAppExpand(appBarVerticalOffset == 0)
        }
        openedFolder!!.setScrollerDy(totalDy)
        openedFolder!!.setScrollerCompDy(mRecyclerView!!.computeVerticalScrollOffset())

        // Collapses without animation and locks app bar scrolling while select mode is active.
        appBarLayout!!.setExpanded(false, false)
        setAppBarLayoutEnableScroll(false)

        selectedTopBarLayout!!.visibility = View.VISIBLE
        bottomLayout!!.visibility = View.VISIBLE

        // The item that triggered select mode starts out selected. A null item starts select mode
        // with an empty selection.
        val currScanFiles: MutableList<ScanFolderFile> = ArrayList()
        if (scanFolderFile != null) {
            scanFolderFile.setSelect(true)
            currScanFiles.add(scanFolderFile)
        }
        mAdapter!!.setSelectedFiles(currScanFiles)

        // Pairs with the main_show_bottom_tab event posted by initStatus when select mode ends.
        MessageBus.getDefault()
            .post(EventMessage("main_hide_bottom_tab", 1007))
        cn.peldevo.commons.b.b_2.r("select_MODE", 1004, MessageBus.getDefault())
    }

}
