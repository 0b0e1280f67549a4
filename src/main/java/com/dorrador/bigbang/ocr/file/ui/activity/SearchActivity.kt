/*
 * Runs the search screen: a history list above a result list of folders, with a search box whose
 * text and editor actions feed the SearchHistoryPresenter. initListener creates the presenter.
 * initView wires the views, adapters and dialogs, posts the presenter's history query to the main
 * handler, and schedules message 2 on this screen's TaskMessageHandler after 300 ms; onNewIntent
 * schedules the same message again. Results return through updateSearchResults, which fills the
 * history adapter and, for the "allQueryWay" query, deletes saved entries of the current keyword
 * and posts a task to insert a fresh one. Folder events from EventBus rerun the search until
 * onDestroy unregisters the screen and drops the handler and history list.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import ui.callback.ViewActionListener
import cn.peldevo.commons.intent.CommonHelper
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.MultiTaskRunnable
import com.dorrador.bigbang.ocr.common.utils.ViewUtils
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.ModuleApplication
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.SearchHistory
import com.dorrador.bigbang.ocr.file.ui.adapter.FolderAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.SearchAdapter
import com.dorrador.bigbang.ocr.file.ui.presenter.SearchHistoryPresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.SearchHistoryTask
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import app.fileview.SortView
import io.reactivex.disposables.Disposable
import app.task.TaskRunnable
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import settings.SettingsStore
import app.tasks.ConfirmClickListener
import app.tasks.DialogUtils
import app.tasks.TaskMessageHandler
import handler.MainHandler
import java.io.File
import java.lang.ref.WeakReference

@RouterAnno(path = "search_activity", desc = "搜索界面")
open class SearchActivity : BaseMvpActivity<SearchHistoryPresenter?>(), SortView, View.OnClickListener {
    /** Log tag of this screen's listeners. */
    @JvmField
    val TAG = "SearchActivity"
    /**
     * Text handed to the presenter's search by the search button and by folder update events; when
     * it is null or empty, updateSearchResults saves no history entry.
     */
    @JvmField
    var keyword: String? = null
    lateinit var searchCountView: TextView
    lateinit var noResultView: TextView
    lateinit var historyView: LinearLayout
    lateinit var searchEdit: EditText
    lateinit var searchAdapter: SearchAdapter
    lateinit var loadingDialog: TipDialog
    lateinit var folderAdapter: FolderAdapter
    lateinit var searchResultRecycler: RecyclerView
    @JvmField
    val logTag: String = javaClass.simpleName
    @JvmField
    var historyList: ArrayList<SearchHistory?>? = ArrayList()
    lateinit var inputMethodManager: InputMethodManager
    /**
     * Cleared by downloadFiles before a non-empty download starts.
     */
    @JvmField
    var searchPending = false

    /**
     * Message target for this screen, built with code 1 and a WeakReference back to the activity
     * so the handler does not keep it alive; onDestroy removes its pending messages and sets it to
     * null.
     */
    @JvmField
    var handler: TaskMessageHandler? = TaskMessageHandler(1).also { it.ref = WeakReference(this) }
    @JvmField
    var folder: Folder? = null
    lateinit var downloadDialog: TipDialog
    @JvmField
    var disposable: Disposable? = null

    final override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    final override fun initData() {
    }

    /**
     * Builds the presenter with a page index of 10 and a Handler bound to the main looper.
     * initView and onClick cast presenter to SearchHistoryPresenter without a null check, so they
     * rely on this having run first.
     */
    final override fun initListener() {
        SearchHistoryPresenter().also {
            it.pageIndex = 10
            it.mainHandler = Handler(Looper.getMainLooper())
            presenter = it
        }
    }

    /**
     * Focuses the search box, sets up the history adapter (searchAdapter) and the result adapter
     * (folderAdapter), and builds two dialogs: a plain loading dialog and a download dialog.
     */
    final override fun initView() {
        val historyRecycler: RecyclerView = findViewById(R.id.search_history_rv)
        searchResultRecycler = findViewById(R.id.search_result_rv)
        searchCountView = findViewById(R.id.search_count)
        noResultView = findViewById(R.id.search_no_result)
        searchCountView.visibility = View.GONE
        historyView = findViewById(R.id.search_history_view)
        val clearSearchHistory: TextView = findViewById(R.id.clear_search_history)
        val cancelSearch: TextView = findViewById(R.id.cancel_search)
        val searchBtn: ImageView = findViewById(R.id.search_btn)
        searchEdit = findViewById(R.id.search_edit)
        searchEdit.isFocusable = true
        searchEdit.isFocusableInTouchMode = true
        searchEdit.requestFocus()
        ViewUtils.setTextWeight(70, cancelSearch)
        loadingDialog = LoadingDialogBuilder(this).build()
        // Both listeners get this screen plus code 0; SplitScanFileActivity builds the same
        // classes with code 1.
        searchEdit.addTextChangedListener(SearchTextWatcher(this, 0))
        searchEdit.setOnEditorActionListener(EditorActionListener(this, 0))

        searchAdapter = SearchAdapter()
        searchAdapter.context = this
        historyRecycler.adapter = searchAdapter
        // A separate SearchCancelListener instance, each bound to this activity, is created for
        // the history adapter, the result adapter and the download dialog.
        searchAdapter.callback = SearchCancelListener(this)
        searchBtn.setOnClickListener(this)
        cancelSearch.setOnClickListener(this)
        clearSearchHistory.setOnClickListener(this)

        folderAdapter = FolderAdapter()
        folderAdapter.gridViewType = 1
        folderAdapter.folderViewType = 3
        folderAdapter.lineViewType = 2
        // An empty selection mode and empty pending and selected lists start the result adapter
        // with nothing pending or selected.
        folderAdapter.selectionMode = ""
        folderAdapter.pendingFolders = ArrayList<Folder>()
        folderAdapter.pendingFiles = ArrayList<ScanFile>()
        folderAdapter.selectedFolders = ArrayList<Folder>()
        folderAdapter.activity = this
        searchResultRecycler.adapter = folderAdapter
        folderAdapter.callback = SearchCancelListener(this)

        val downloadBuilder: LoadingDialogBuilder = LoadingDialogBuilder(this)
        // The download dialog cannot be cancelled or closed by touching outside; its cancel button
        // is shown and reported to SearchCancelListener.
        downloadBuilder.cancelable = false
        downloadBuilder.canceledOnTouchOutside = false
        downloadBuilder.animationFile = "download.json"
        downloadBuilder.showCancel = true
        downloadBuilder.showTipText = true
        downloadBuilder.type = LoadingDialog.Type.DownLoad
        downloadBuilder.cancelListener = SearchCancelListener(this)
        downloadDialog = downloadBuilder.build()
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // load the saved search history in the background
        val searchPresenter = presenter as SearchHistoryPresenter
        // The task is stored on the presenter before it is posted, built with the presenter itself
        // as its target.
        searchPresenter.queryHistoryTask = MultiTaskRunnable(10, 1, searchPresenter)
        MainHandler.get().post(searchPresenter.queryHistoryTask)
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // A message from Message.obtain() comes from the shared pool; message 2 reaches the
        // TaskMessageHandler 300 ms later.
        val msg: Message = Message.obtain()
        msg.what = 2
        handler!!.sendMessageDelayed(msg, 300L)
    }

    /**
     * Clicks within 500 ms of the previous one are dropped by ClickUtils2 before the id is
     * checked.
     */
    override fun onClick(v: View) {
        val id: Int = v.id
        if (ClickUtils2.isFastClick(500L)) {
            return
        }
        // Search reruns the presenter query with the current keyword; Cancel hides the keyboard
        // and then finishes; Clear posts a SearchHistoryTask with code 1 to the main handler.
        if (R.id.search_btn == id) {
            (presenter as SearchHistoryPresenter).search(keyword)
        } else if (R.id.cancel_search == id) {
            inputMethodManager.hideSoftInputFromWindow(searchEdit.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            finish()
        } else if (R.id.clear_search_history == id) {
            val searchPresenter = presenter as SearchHistoryPresenter
            searchPresenter.clearHistoryTask = SearchHistoryTask(searchPresenter, 1)
            MainHandler.get().post(searchPresenter.clearHistoryTask)
        }
    }

    /**
     * Unregisters from EventBus and removes every pending message and callback of the handler,
     * since a null token matches all of them. It then drops the handler and the history list.
     */
    final override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handler?.removeCallbacksAndMessages(null)
        handler = null
        historyList?.clear()
        historyList = null
    }

    /**
     * Delivered on the main thread. Either of two event types, matched in any letter case, reruns
     * the search with the current keyword; a null presenter is skipped by the safe call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun updateFolders(message: EventMessage) {
        if ("update_classify_folder_list".equals(
                message.type,
                ignoreCase = true
            ) || "update_folder_data".equals(message.type, ignoreCase = true)
        ) {
            (presenter as SearchHistoryPresenter?)?.search(keyword)
        }
    }

    /**
     * When the instance is reused, the whole query text is selected so new typing replaces it, and
     * message 2 is scheduled again as in initView.
     */
    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        searchEdit.requestFocus()
        searchEdit.selectAll()
        val msg: Message = Message.obtain()
        msg.what = 2
        handler!!.sendMessageDelayed(msg, 300L)
    }

    /**
     * A null or empty list goes to ActivityActionRunnable3 with code 12 on the UI thread, and no
     * download starts. Otherwise the cloud API service, looked up through ServiceManager,
     * downloads the list as WORD_FILE and reports to a FileTaskCallback built with the same list
     * and code 3.
     */
    fun downloadFiles(scanFiles: MutableList<Folder>?, downloadType: Int) {
        if (scanFiles == null || scanFiles.isEmpty()) {
            runOnUiThread(ActivityActionRunnable3(this, scanFiles, 12))
            return
        }
        searchPending = false
        val type = DownloadType.ORIGIN
        ServiceManager.get(
            ICloudApi::class.java
        ).downloadPictures(
            7,
            true,
            scanFiles,
            DownloadType.WORD_FILE,
            FileTaskCallback(this, scanFiles, 3)
        )
    }

    /**
     * Receives presenter results. For "allQueryWay" in any letter case, the rows are appended to
     * historyList, so both scanFiles and historyList must be non-null. For other queries,
     * historyView is shown only when at least one row came back. In every case the rows become the
     * history adapter's items and the adapter is refreshed.
     */
    fun updateSearchResults(localQuery: String?, scanFiles: MutableList<SearchHistory?>?) {
        if ("allQueryWay".equals(localQuery, ignoreCase = true)) {
            historyList!!.addAll(scanFiles!!)
            if (!TextUtils.isEmpty(keyword)) {
                var i: Int = 0
                // drop older entries of the same keyword before it is saved again
                if (historyList != null && (historyList?.size ?: 0) > 0) {
                    // Example: keyword "pdf" with historyList rows "pdf", "scan", "pdf". Rows 0
                    // and 2 are deleted from storage while the in-memory list keeps all three, and
                    // one new "pdf" row stamped with the current time is posted for insertion.
                    while (i < historyList!!.size) {
                        if (keyword == historyList!![i]!!.search) {
                            BusinessFileManager.searchManager()
                                .deleteSearchHistory(historyList!![i])
                        }
                        i++
                    }
                }
                val searchHistory: SearchHistory = SearchHistory()
                searchHistory.search = keyword
                searchHistory.time = System.currentTimeMillis()
                val searchPresenter = presenter as SearchHistoryPresenter
                // The insert runs as TaskRunnable code 21 posted to the main handler, after the
                // deletions above have already been issued.
                searchPresenter.insertHistoryTask = TaskRunnable(searchHistory, 21)
                MainHandler.get().post(searchPresenter.insertHistoryTask)
            }
        } else if (scanFiles != null && scanFiles.size != 0) {
            historyView.visibility = View.VISIBLE
        } else {
            historyView.visibility = View.GONE
        }
        searchAdapter.items = scanFiles
        searchAdapter.notifyDataSetChanged()
    }

    /** Opens the folder's scan file list. */
    fun openFolder(folder: Folder) {
        Router.with(this).host("file").path("scan_file_list_activity")
            .putInt("from_activity", 1).putSerializable("folder", folder).forward()
    }

    /**
     * Opens the Word output of a folder, derived from its first scan file. For createTime 123 and
     * fileName "a.docx" the path is the root directory followed by "/123/word/a.docx". A folder
     * with no files does nothing.
     */
    fun openWordFile(folder: Folder) {
        val folderFiles: MutableList<ScanFile>? =
            BusinessFileManager.pictureManager().queryScanFileByParentId(folder.id)
        if (folderFiles != null && folderFiles.size > 0) {
            val scanFile: ScanFile = folderFiles[0]
            val time: Long = scanFile.createTime
            val name: String? = scanFile.fileName
            val path: String =
                CommonHelper.getRootDirPath("getRootDir(...)") + "/" + time + "/word/" + name
            // Unless the MMKV flag close_word_remind_dialog is true (default false), a reminder
            // dialog is shown and ConfirmClickListener, given code 1 and the path, receives the
            // confirm click. Otherwise the file opens at once.
            if (!(SettingsStore.instance.target as MMKV).decodeBool(
                    "close_word_remind_dialog",
                    false
                )
            ) {
                DialogUtils.showCloseDialog(
                    this, getString(
                        com.dorrador.bigbang.ocr.resource.R.string.common_title
                    ), getString(com.dorrador.bigbang.ocr.resource.R.string.open_word_tips),
                    getString(com.dorrador.bigbang.ocr.resource.R.string.open_word_continue),
                    getString(com.dorrador.bigbang.ocr.resource.R.string.no_remind_1), ConfirmClickListener(
                        1,
                        path,
                        this
                    ), ViewActionListener(27)
                )
            } else {
                openFile(path)
            }
        }
    }

    /**
     * Returns on an empty path. Otherwise it gets an open-file Intent for the file from
     * UploadHelper and sets the VIEW action before starting it.
     */
    fun openFile(filePath: String) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        val intent: Intent =
            UploadHelper.createOpenFileIntent(ModuleApplication.getApplication(), File(filePath))
        intent.setAction("android.intent.action.VIEW")
        // A failed start, such as when no app can view the file, is printed and the user is
        // told with a short message.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, R.string.no_intent_select, Toast.LENGTH_SHORT).show()
        }
    }

    final override fun showLoading() {
    }

    final override fun hideLoading() {
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
