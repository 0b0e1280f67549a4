/*
 * Shows the cloud recycle bin as a one-column list and lets the user select entries to recover,
 * permanently delete, or clear the whole bin. initData registers a sync callback with the cloud
 * service, starts a sync and shows a progress dialog. When the first sync ends or fails,
 * updateSyncStatus asks the presenter for the list. Selection lives in the adapter's selectedFids,
 * and each change runs refreshSelectionButtons, which compares the selected count with
 * recycleBinList. Thumbnail paths of selected entries are gathered on back and after recovery,
 * then deleted in onDestroy, where the sync callback is also unregistered.
 */
package com.dorrador.bigbang.ocr.cloud.ui.activity

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dorrador.bigbang.ocr.cloud.R
import com.dorrador.bigbang.ocr.cloud.bean.RecycleBinBean
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity.SyncStatus
import com.dorrador.bigbang.ocr.cloud.ui.adapter.RecycleBinAdapter
import com.dorrador.bigbang.ocr.cloud.ui.present.RecycleBinPresenter
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.resource.R.plurals
import com.dorrador.bigbang.ocr.resource.R.string
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import app.common.DialogHolder
import app.common.ShowNoSpaceDialogTask
import app.ui3.ContentView
import app.tasks.DialogUtils
import app.tasks.LoadingProgressDialog
import handler.MainHandler
import app.util3.CommonUtils2
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 回收站页面
 */
@RouterAnno(host = "Router",
    path = "recycle_bin_activity",
    desc = "回收站页面")
class RecycleBinActivity : BaseMvpActivity<RecycleBinPresenter>(), ContentView, CoroutineScope,
    View.OnClickListener {

    /**
     * Backs coroutineContext, so any coroutine launched with this activity as scope runs in
     * MainScope's context.
     */
    private val job = MainScope()

    override val coroutineContext: CoroutineContext
        get() = job.coroutineContext

    /**
     * The loaded bin entries that selected fids are matched against; while null, most
     * selection-dependent visibility updates are skipped.
     */
    var recycleBinList: List<RecycleBinBean>? = null
    var adapter: RecycleBinAdapter? = null
    var confirmDialog: LoadingProgressDialog? = null
    var popupDialog: TipDialog? = null

    private var cloudCallback: RecycleBinSyncCallback? = null
    var cloudApi: ICloudApi? = null
    /**
     * Makes sure only the first END or ERROR status loads the list through updateSyncStatus; later
     * sync results do not reload it there.
     */
    private var isFirstLoad = true

    private var titleView: TitleView? = null
    @JvmField
    var recyclerView: RecyclerView? = null
    var retryView: TextView? = null
    private var recoverView: TextView? = null
    private var deleteView: TextView? = null
    private var allSelectView: AppCompatButton? = null
    private var cancelAllSelectView: AppCompatButton? = null
    var cleanAllView: AppCompatButton? = null
    var loadingLayout: RelativeLayout? = null
    var noContentLayout: ConstraintLayout? = null
    var animationView: LottieAnimationView? = null
    private var progressBar: ProgressBar? = null
    private var bottomLayout: LinearLayout? = null
    var contentLayout: LinearLayout? = null
    var noContentTip: TextView? = null
    private var dateInfoView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_recycle_bin
    }

    override fun initView() {
        titleView = findViewById(R.id.title_view)
        recyclerView = findViewById(R.id.recycler_view)
        retryView = findViewById(R.id.retryBtn)
        recoverView = findViewById(R.id.recover_tv)
        deleteView = findViewById(R.id.delete_tv)
        allSelectView = findViewById(R.id.all_select_tv)
        cancelAllSelectView = findViewById(R.id.cancel_all_select_tv)
        cleanAllView = findViewById(R.id.clean_all_tv)
        loadingLayout = findViewById(R.id.loading_layout)
        noContentLayout = findViewById(R.id.no_content_Layout)
        animationView = findViewById(R.id.animation_view)
        progressBar = findViewById(R.id.progress_bar)
        bottomLayout = findViewById(R.id.botton_layout)
        contentLayout = findViewById(R.id.content_layout)
        noContentTip = findViewById(R.id.noContentTip)
        dateInfoView = findViewById(R.id.recycle_bin_info_of_date_id)

        // 添加上报VCode的参数pageId
        val map = HashMap<String, String>()
        // The same page id is both stored for dialogs and sent with the page-view event below.
        map["page_id"] = "page_recycle_bin"
        VCodePrefs.setDialogPageId("page_recycle_bin")
        VCodeTracker.INSTANCE.sendEvent("A553|2|1|7", HashMap<String, Any>(map))

        titleView?.setTitleText(getString(string.recycle_bin))
        // The count 10 both picks the plural form and fills the number placeholder in the text.
        val infoText = resources.getQuantityString(plurals.recycle_bin_info_of_date, 10, 10)
        dateInfoView?.text = infoText

        // The lambda dismisses this same dialog, so it reads the field lazily, after the
        // constructor has returned.
        confirmDialog = LoadingProgressDialog(this, true, {
            confirmDialog?.dismiss()
        })

        // The popup cannot be dismissed by the back key or by touching outside it.
        val builder = LoadingDialogBuilder(this)
        builder.cancelable = false
        builder.canceledOnTouchOutside = false
        popupDialog = builder.build()


        // Selected thumbnail paths are queued before finish so that onDestroy can delete them.
        titleView?.setLeftIconClickListener {
            collectSelectedFileNames()
            finish()
        }

        retryView?.setOnClickListener(this)
        recoverView?.setOnClickListener(this)
        deleteView?.setOnClickListener(this)
        allSelectView?.setOnClickListener(this)
        cancelAllSelectView?.setOnClickListener(this)
        cleanAllView?.setOnClickListener(this)

        adapter = RecycleBinAdapter(this)
        // A span count of 1 lays the grid out as a single column.
        val mGridLayoutManager = GridLayoutManager(this, 1)
        recyclerView?.layoutManager = mGridLayoutManager
        recyclerView?.adapter = adapter

        // The adapter invokes this on selection changes, so the title, buttons and bottom bar
        // track the selection.
        adapter?.listener = {
            refreshSelectionButtons()
        }

    }

    override fun initData() {
        cloudApi = ServiceManager.get(ICloudApi::class.java)
        // START alone never triggers a list load, because updateSyncStatus loads only on END or
        // ERROR.
        updateSyncStatus(SyncStatus.START, 0)
        cloudCallback = RecycleBinSyncCallback(this)
        cloudApi?.addCloudCallback(cloudCallback)
        updateSyncStatus(SyncStatus.START, 0)
        cloudApi?.startSync(true, 0)
        // Posting defers showing the dialog to a later main-loop pass instead of doing it inside
        // initData.
        MainHandler.get().post(Runnable() {
            showLoading()
        })
    }

    override fun initListener() {
        // Other presenter calls in this class use safe calls, so they do nothing while presenter
        // is null.
        presenter = RecycleBinPresenter()
    }

    /**
     * 刷新全选、全部选择、清空 按钮的显示和text，活动title是否显示已选择数量
     */
    fun refreshSelectionButtons() {
        // Worked cases with 5 entries: 5 selected shows cancel-all and the bottom bar; 3 selected
        // shows select-all and the bottom bar; 7 stale fids fall to the last branch, which hides
        // the bar and resets the title.
        val adapter: RecycleBinAdapter? = adapter
        val selectedSize: MutableList<String>? = adapter?.selectedFids
        // With nothing selected, clear-all shows only if the list is non-empty, and it is left
        // untouched while the list is null.
        if (selectedSize == null || selectedSize.isEmpty()) {
            allSelectView?.visibility = View.GONE
            cancelAllSelectView?.visibility = View.GONE
            if (recycleBinList != null) {
                if (recycleBinList!!.size < 1) {
                    cleanAllView?.visibility = View.GONE
                } else {
                    cleanAllView?.visibility = View.VISIBLE
                }
            }
            bottomLayout?.visibility = View.GONE
            titleView?.setTitleText(getString(string.recycle_bin))
        } else {
            if (recycleBinList != null) {
                // The title shows the selected count only when the list is loaded; otherwise the
                // title keeps its previous text.
                titleView?.setTitleText(getString(string.selected_images_num, selectedSize.size))
                if (recycleBinList!!.size == selectedSize.size) {
                    allSelectView?.visibility = View.GONE
                    cancelAllSelectView?.visibility = View.VISIBLE
                    cleanAllView?.visibility = View.GONE
                    bottomLayout?.visibility = View.VISIBLE
                } else if (recycleBinList!!.size > selectedSize.size && selectedSize.size > 0) {
                    allSelectView?.visibility = View.VISIBLE
                    cancelAllSelectView?.visibility = View.GONE
                    cleanAllView?.visibility = View.GONE
                    bottomLayout?.visibility = View.VISIBLE
                } else {
                    allSelectView?.visibility = View.GONE
                    cancelAllSelectView?.visibility = View.GONE
                    cleanAllView?.visibility = View.VISIBLE
                    bottomLayout?.visibility = View.GONE
                    titleView?.setTitleText(getString(string.recycle_bin))
                }
            }
        }
    }

    override fun showLoading() {
        // Returning while the dialog is already showing avoids resetting its title and progress on
        // repeated calls.
        runOnUiThread(Runnable() {
            confirmDialog?.let {
                if (it.isShowing) {
                    return@Runnable
                } else {
                    // The title and the zero progress are set after show on every fresh display.
                    confirmDialog?.show()
                    confirmDialog?.titleView?.text = getString(string.msg_doing)
                    confirmDialog?.updateProgress(0, 0)
                }
            }
        })
    }

    override fun hideLoading() {
        runOnUiThread(Runnable() {
            confirmDialog?.dismiss()
        })
    }

    fun updateSyncStatus(status: SyncStatus, errorCode: Int) {
        runOnUiThread(Runnable() {
            // Reads the shared recycle-bin status object, applies the new status and error code,
            // and writes it back; if it is null, nothing is applied and null is stored again.
            val curStatusFile = FileSyncStatusHelper.getmRecycleCurStatusFile()
            curStatusFile?.setSyncStatus(status, errorCode)
            FileSyncStatusHelper.setmRecycleCurStatusFile(curStatusFile)
            // The sync started on opening has ended (or failed): the bin's list is loaded once.
            if (isFirstLoad && (status == SyncStatus.END || status == SyncStatus.ERROR)) {
                isFirstLoad = false
                presenter?.getRecycleList()
            }
        })
    }

    /**
     * 显示空内容提示
     */
    fun showNoContent(msg: String) {
        // Hides the loading dialog and swaps the list area for the empty-state layout, with msg as
        // its text.
        hideLoading()
        contentLayout?.visibility = View.GONE
        noContentLayout?.visibility = View.VISIBLE
        noContentTip?.text = msg
    }

    // 在 onDestroy 方法里统一删除的文件路径
    private val pendingFileNames = mutableListOf<String>()
    /**
     * Maps each selected entry to its temporary thumbnail path. The selection itself is left
     * unchanged, so callers that clear it must call this first.
     */
    fun collectSelectedFileNames() {
        val selectList: MutableList<String>? = adapter?.selectedFids
        recycleBinList?.forEach {
            if (selectList?.contains(it.fid) == true) {
                pendingFileNames.add(RecycleBinAdapter.getTempThumbnailPath(it.fid))
            }
        }
    }

    /**
     * Collects selected entries in list order and hands them to the presenter. An empty selection
     * still passes an empty list, and a null list passes nothing.
     */
    fun recoverSelected() {
        val selectList: MutableList<String>? = adapter?.selectedFids
        recycleBinList?.let { list ->
            val selectedFiles = ArrayList<RecycleBinBean>()
            list.forEach {
                if (selectList?.contains(it.fid) == true) {
                    selectedFiles.add(it)
                }
            }
            presenter?.recoverFiles(selectedFiles)
        }
    }

    /**
     * Order matters: thumbnail paths are read from the selection before it is cleared. Then the
     * list is reloaded and a new sync is started.
     */
    fun onRecoverFinished() {
        collectSelectedFileNames()
        adapter?.selectedFids?.clear()
        presenter?.getRecycleList()
        ServiceManager.get(ICloudApi::class.java)?.startSync()
        VCodeTracker.INSTANCE.sendEvent("A553|2|2|10", CommonUtils2.mapOfPairs("page_id", "page_recycle_bin", "btn", "recover") as HashMap<String, Any>)
    }

    override fun onClick(v: View?) {
        if (null == v) {
            return
        }
        // Clicks within 800 ms of the previous one are ignored.
        if (ClickUtils2.isFastClick(800)) {
            return
        }
        when (v.id) {
            R.id.recover_tv -> {
                // 恢复操作
                // 0、空间够不够, 不够则提示
                val availableSize = CommonUtils2.getFileContentsManager().getRootDirAvailableBlocks()
                // 10 * 1024 * 1024 = 10,485,760, compared directly with the value from
                // getRootDirAvailableBlocks.
                val needStorage = (10 * 1024 * 1024).toLong()
                // For example, 5,000,000 available is below 10,485,760, so the no-space dialog
                // opens on the top activity unless DialogHolder already shows one. Recovery stops
                // either way.
                if (availableSize < needStorage) {
                    val dialog: Dialog? = DialogHolder.dialog
                    if (dialog == null || !dialog.isShowing) {
                        val activity: Activity? = ActivityStackManager.getInstance().top()
                        activity?.runOnUiThread {
                            ShowNoSpaceDialogTask(activity, null).run()
                        }
                    }
                    return
                }

                // Without a network, a toast is shown and recovery stops before the sync setting
                // is checked.
                if (!AppUtils2.isNetworkConnected()) {
                    ToastUtils.showToastById(string.sync_no_net_tip, 0)
                    return
                }

                // 1、是否开启同步
                val cloudApi = ServiceManager.get(ICloudApi::class.java)
                val onlyWifiSync = cloudApi!!.isOnlyWifiSync()
                // -1 means sync is off, so recovery is replaced by a dialog offering to open sync
                // settings.
                if (onlyWifiSync == -1) {
                    // 没有开启同步, 提示开启同步
                    DialogUtils.buildDialog(this,
                        getString(string.cloud_close_title),
                        getString(string.cloud_close_recover_tip),
                        getString(string.cloud_button_title),
                        getString(string.cancel),
                        null,
                        0,
                        {
                            // Opens the sync settings page through the router; the cancel lambda
                            // does nothing.
                            Router.with(this).host("Router").path("sync_activity").forward()
                        },
                        {
                        },
                        false)
                } else {
                    // 2、wifi判断
                    if (onlyWifiSync == 0 && !AppUtils2.isWifiEnabled()) {
                        recoverSelected()
                    } else {
                        recoverSelected()
                    }
                }
            }

            R.id.delete_tv -> {
                // 删除操作
                VCodeTracker.INSTANCE.sendEvent("A553|2|2|10", CommonUtils2.mapOfPairs("page_id", "page_recycle_bin", "btn", "delete") as HashMap<String, Any>)
                // Permanent delete runs only after the user confirms this dialog.
                DialogUtils.buildDialog(this,
                    "",
                    getString(string.delete_recycle_bin_tip),
                    getString(string.conform),
                    getString(string.cancel),
                    null,
                    0,
                    {
                        // The flag is true when every entry is selected. For example, 4 of 4 gives
                        // true and 2 of 4 gives false. An empty selection on a non-empty list
                        // passes an empty list with false.
                        val selectList: MutableList<String>? = adapter?.selectedFids
                        if (recycleBinList != null) {
                            val selectedFiles = mutableListOf<RecycleBinBean>()
                            for (imageBean in recycleBinList!!) {
                                if (selectList != null && selectList.isNotEmpty() && selectList.contains(
                                        imageBean.fid)
                                ) {
                                    selectedFiles.add(imageBean)
                                }
                            }
                            presenter?.cleanAllFiles(selectedFiles, recycleBinList!!.size == selectedFiles.size)
                        }
                    },
                    {
                    },
                    false)
            }

            R.id.all_select_tv -> {
                // 全部选择
                adapter?.let { adapter ->
                    adapter.selectedFids?.let { selected ->
                        selected.clear()
                        // Select-all fills the selection from the adapter's items, not from
                        // recycleBinList. It does nothing when selectedFids is null.
                        adapter.items?.let { list ->
                            list.forEach {
                                adapter.selectedFids?.add(it.fid)
                            }
                            // A full rebind redraws the selection marks on every row.
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                refreshSelectionButtons()
            }

            R.id.cancel_all_select_tv -> {
                // 全部取消选择
                adapter?.let { adapter ->
                    adapter.selectedFids?.let { selected ->
                        selected.clear()
                        // Clears every selection and redraws all rows; refreshSelectionButtons
                        // then takes the empty-selection branch.
                        adapter.notifyDataSetChanged()
                    }
                }
                refreshSelectionButtons()
            }

            R.id.clean_all_tv -> {
                // 清空回收站页面
                VCodeTracker.INSTANCE.sendEvent("A553|2|2|10", CommonUtils2.mapOfPairs("page_id", "page_recycle_bin", "btn", "empty") as HashMap<String, Any>)
                // The whole bin is cleared only after confirmation.
                DialogUtils.buildDialog(this,
                    "",
                    getString(string.clear_all_message),
                    getString(string.conform),
                    getString(string.cancel),
                    null,
                    0,
                    {
                        // 清空
                        presenter?.cleanAllFiles(recycleBinList, true)
                    },
                    {
                    },
                    false)
            }

            // Reloads the list directly from the presenter, without waiting for a sync.
            R.id.retryBtn -> {
                // 刷新回收站页面
                presenter?.getRecycleList()
            }
        }
    }

    companion object {
        /** The no-op value ViewActionListener kind 6 (the recycle bin's dialog cancel) reads. */
        const val INITIAL_POSITION = 0
    }

    /**
     * Deletes every queued thumbnail path, then unregisters the sync callback and drops both
     * references.
     */
    override fun onDestroy() {
        super.onDestroy()
        for (packagePath in this.pendingFileNames) {
            AppUtils2.deleteFileByPath(packagePath)
        }
        cloudApi?.removeCloudCallback(cloudCallback)
        cloudCallback = null
        cloudApi = null
    }
}
