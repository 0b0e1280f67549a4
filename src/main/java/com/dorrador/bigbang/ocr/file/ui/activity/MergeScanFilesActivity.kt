/*
 * Shows a set of scanned files in a single column that the user can reorder by dragging, then
 * merges them through the presenter. The files come from the intent extra "folder_list", and the
 * activity finishes at once if that list is missing or empty. The adapter is given the same list
 * object that swapFiles reorders in place, so mergeFiles receives the files in their order after
 * any swaps. Tapping the merge button reports the file count and types and then passes the list to
 * CoroutineScopePresenter. The presenter's loading state is shown and hidden through
 * MergeScanDialogTask on the UI thread.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fileview.RenameView
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import com.dorrador.bigbang.ocr.common.utils.ClickUtils
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.ui.adapter.MergeScanFilesAdapter
import com.dorrador.bigbang.ocr.file.ui.presenter.CoroutineScopePresenter
import com.dorrador.bigbang.ocr.file.views.DefaultItemTouchHelpCallback
import androidx.recyclerview.widget.ItemTouchHelper
import com.dorrador.bigbang.ocr.resource.R as ResR
import com.xiaojinzi.component.anno.RouterAnno
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@RouterAnno(
        path = "merge_scan_files_activity",
        desc = "合并文件"
)
class MergeScanFilesActivity :
        BaseMvpActivity<CoroutineScopePresenter>(),
        CoroutineScope by MainScope(),
        View.OnClickListener,
        RenameView {
    @JvmField
    var itemTouchHelper: ItemTouchHelper? = null
    private var titleView: TitleView? = null
    @JvmField
    var recyclerView: RecyclerView? = null
    @JvmField
    var mergeAdapter: MergeScanFilesAdapter? = null
    @JvmField
    var folderList: List<ScanFolderFile>? = null
    private var mergeInProgress = false //是否正在合并中
    @JvmField
    var loadingDialog: TipDialog? = null
    // Set while a drag has reordered the pages, so the end of the drag rebinds the whole list.
    @JvmField
    var isMergeRearrange = false

    override fun getLayoutId(): Int {
        return R.layout.activity_merge_scan_files
    }

    override fun initView() {
        titleView = findViewById(R.id.titleView)
        recyclerView = findViewById(R.id.recyclerView)
        titleView?.setTitleText(getString(ResR.string.merge_title))
        loadingDialog = LoadingDialogBuilder(this).build()
        mergeAdapter = MergeScanFilesAdapter()
        mergeAdapter?.activity = this
        // Both positions start at -1, which lies outside every valid index from 0 to size-1.
        mergeAdapter?.selectedPosition = -1
        mergeAdapter?.lastPosition = -1
        mergeAdapter?.dragCallback = MergeScanFilesAction(this)
        // A span count of 1 makes the grid lay the files out as one column.
        val gridLayoutManager = GridLayoutManager(this, 1)
        recyclerView?.layoutManager = gridLayoutManager
        recyclerView?.adapter = mergeAdapter
        // Drag gestures are handled by a DefaultItemTouchHelpCallback built from
        // MergeItemTouchListener and ItemDrawBackgroundCallback, and attaching it to the list is
        // what turns dragging on.
        val defaultItemTouchHelper = ItemTouchHelper(
                DefaultItemTouchHelpCallback(
                        MergeItemTouchListener(this),
                        ItemDrawBackgroundCallback()
                )
        )
        itemTouchHelper = defaultItemTouchHelper
        itemTouchHelper?.attachToRecyclerView(recyclerView)
        findViewById<TextView>(R.id.merge_tv).setOnClickListener(this@MergeScanFilesActivity)
        titleView?.setLeftIconClickListener { finish() }
    }

    override fun initData() {
        val intent = intent
        if (intent != null) {
            // The cast is unchecked: the extra is only assumed to hold ScanFolderFile items.
            folderList = intent.getSerializableExtra("folder_list") as List<ScanFolderFile>?
            println("mfolder ===" + folderList.toString())
        }
        // This covers both a missing extra and an empty list, so the later folderList!! uses in
        // swapFiles and onClick expect a list to be present.
        if (folderList.isNullOrEmpty()) {
            finish()
            return
        }
        // The adapter receives the very list object that swapFiles reorders.
        mergeAdapter?.files = folderList
    }

    override fun initListener() {
        presenter = CoroutineScopePresenter()
    }


    override fun showLoading() {
        // One task handles both cases, told apart by its second argument (0 here, 1 in
        // hideLoading), and runOnUiThread lets the presenter call these from any thread.
        runOnUiThread(MergeScanDialogTask(this, 0))
    }

    override fun hideLoading() {
        runOnUiThread(MergeScanDialogTask(this, 1))
    }

    // 交换列表中两个位置的文件
    fun swapFiles(fromPosition: Int, toPosition: Int) {
        val itemCount = folderList!!.size
        // Out-of-range indexes are ignored instead of throwing; for example, with 3 files,
        // swapFiles(2, 3) does nothing, while swapFiles(0, 2) exchanges the first and last files.
        if (fromPosition < 0 || fromPosition >= itemCount || toPosition < 0 || toPosition >= itemCount) {
            return
        }
        Collections.swap(folderList!!, fromPosition, toPosition)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // A quick repeat tap, judged against an 800 ms window, returns here without starting a
        // second merge.
        if (ClickUtils.isFastClick(800)) {
            return
        }
        if (v.id == R.id.merge_tv) {
            // 上报：合并新建文档
            val data = HashMap<String, String>()
            data.put("file_num", folderList!!.size.toString())
            val typeList = mutableListOf<String>()
            folderList?.forEach {
                typeList.add(it.type)
            }
            // Types are joined in list order, so two files of types a and b give "a|b".
            data.put("file_type", typeList.joinToString("|"))
            val mergeFileParam = JsonUtils.toJson(data)
            VCodeTracker.INSTANCE.sendEvent(
                "A553|2|2|10",
                hashMapOf(
                    "sub_mode" to VCodePrefs.getScanMode(),
                    "btn" to "merge_new_doc",
                    "merge_file_param" to mergeFileParam,
                    "page_id" to VCodePrefs.getDialogPageId()
                )
            )
            (presenter as CoroutineScopePresenter?)?.mergeFiles(folderList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is cleared only while it is still showing; otherwise the field keeps its
        // reference.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }
}
