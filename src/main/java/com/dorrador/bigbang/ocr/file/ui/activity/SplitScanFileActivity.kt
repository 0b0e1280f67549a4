/*
 * Lets the user pick a destination folder for a list of scan files and move or copy the files
 * there, or create a new folder for them. The files arrive through ScanFileListTransManager under
 * the key "split_scan_files_activity" and the source folder through the intent; if either is
 * missing the screen finishes. initData labels the buttons and calls the presenter's loadImage
 * with the first file's parent id; the adapter holds the chosen folder, and onClick sends the
 * files with addFilesToFolder, asking first when a move changes local status. Loading is shown and
 * hidden through SplitScanFileDialogTask on the UI thread, and coroutines run in a MainScope.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.content.Intent
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.EmptyClickListener
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import app.common.DateUtils2
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.ui.adapter.SplitScanFileAdapter
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanFilePresenter
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import app.fileview.MoveView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import app.resource.ThemeManager
import app.tasks.DialogUtils
import app.tasks.TaskMessageHandler
import kotlin.coroutines.CoroutineContext
import java.lang.ref.WeakReference

@RouterAnno(path = "split_scan_files_activity", desc = "拆分文件")
class SplitScanFileActivity : BaseMvpActivity<ScanFilePresenter?>(), MoveView, CoroutineScope,
    View.OnClickListener {
    /**
     * Clear button of the search box; it starts invisible and empties the text when clicked.
     */
    @JvmField
    var clearButton: View? = null
    @JvmField
    var titleBar: TitleView? = null
    @JvmField
    var recyclerView: RecyclerView? = null
    @JvmField
    var confirmButton: AppCompatButton? = null
    /**
     * Backs coroutineContext, so coroutines launched on this activity run on the main dispatcher
     * with a SupervisorJob, as MainScope provides.
     */
    @JvmField
    val scope: CoroutineScope = MainScope()
    @JvmField
    var folder: Folder? = null
    @JvmField
    var splitAdapter: SplitScanFileAdapter? = null
    /**
     * Message target built with code 2 and a WeakReference back to this activity, so pending
     * messages do not keep it alive.
     */
    @JvmField
    val handler: TaskMessageHandler = TaskMessageHandler(2).also { it.ref = WeakReference(this) }
    @JvmField
    val selectedItems: ArrayList<ScanFolderFile> = ArrayList()
    /**
     * Files being moved or copied. It is filled once in initData, and the later load calls in
     * initData and reloadFiles read element 0.
     */
    @JvmField
    var scanFiles: ArrayList<ScanFile>? = null
    @JvmField
    var pendingFiles: ArrayList<ScanFolderFile>? = null
    /**
     * True when the intent extra split_to_copy asks for a copy; copies skip the local status
     * confirmation and use the copy button labels.
     */
    @JvmField
    var isCopy = false
    lateinit var loadingDialog: TipDialog
    @JvmField
    var fileId: String? = null
    @JvmField
    var searchEdit: EditText? = null
    @JvmField
    var inputMethodManager: InputMethodManager? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_split_scan_file
    }

    /**
     * Reads the copy flag, the file list and the source folder. It finishes early when either the
     * list or the folder is missing; the returns matter because the load call at the end indexes
     * the first file. With no intent at all, those checks and the button setup are skipped and the
     * search box setup still runs.
     */
    override fun initData() {
        val intent = intent
        if (intent != null) {
            isCopy = intent.getBooleanExtra("split_to_copy", false)
            scanFiles = ScanFileListTransManager.getDataList("split_scan_files_activity")
            folder = intent.getSerializableExtra("folder") as Folder?
            if (scanFiles.isNullOrEmpty()) {
                finish()
                return
            }
            if (folder == null) {
                finish()
                return
            }
            val confirmTv = findViewById<TextView>(R.id.confirm_tv)
            val newFolderTv = findViewById<TextView>(R.id.new_folder_tv)
            // Each button label is the action word plus the file count; three files give the move
            // string followed by "(3)".
            if (isCopy) {
                confirmTv.text =
                    getString(com.dorrador.bigbang.ocr.resource.R.string.copy) + "(" + scanFiles?.size + ")"
                newFolderTv.text =
                    getString(com.dorrador.bigbang.ocr.resource.R.string.copy_new_file)
            } else {
                confirmTv.text =
                    getString(com.dorrador.bigbang.ocr.resource.R.string.move) + "(" + scanFiles?.size + ")"
                newFolderTv.text =
                    getString(com.dorrador.bigbang.ocr.resource.R.string.move_new_file)
            }
            confirmTv.setOnClickListener(this)
            newFolderTv.setOnClickListener(this)
        }

        searchEdit = findViewById(R.id.search_edit)
        // setTextCursorDrawable exists only from Android 10 (API 29), so older devices keep the
        // default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            searchEdit?.textCursorDrawable = ThemeManager.getInstance().getDrawable(
                    com.dorrador.bigbang.ocr.common.ui.R.drawable.default_cursor_drawable
                )
        }
        // These are the same watcher and editor listener classes as in SearchActivity, built here
        // with code 1.
        searchEdit?.addTextChangedListener(SearchTextWatcher(this, 1))
        searchEdit?.setOnEditorActionListener(EditorActionListener(this, 1))
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        clearButton = findViewById(R.id.clear)
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        clearButton?.visibility = View.INVISIBLE
        clearButton?.setOnClickListener(this)
        // Only the alpha drops to 0.25 here; the button still receives clicks, and onClick checks
        // for a selection. The presenter then loads using the parent id of the first file.
        setConfirmEnabled(false)
        (presenter as ScanFilePresenter).loadImage(scanFiles!![0]!!.parentFileId)
    }

    override fun initListener() {
        // Creates the presenter that the load and addFilesToFolder calls cast to
        // ScanFilePresenter.
        presenter = ScanFilePresenter()
    }

    /**
     * Routes to the scan file list of the given folder with a page id and from_activity 1.
     * FLAG_ACTIVITY_CLEAR_TOP closes any screens above an existing instance of that list, and
     * SplitFinishAction runs after the route is forwarded.
     */
    fun openFolder(folder: Folder){
        Router.with(this)
            .host("file")
            .putString("page_id", getString(com.dorrador.bigbang.ocr.common.R.string.vcode_page_farch_fview_textrec))
            .path("scan_file_list_activity")
            .putInt("from_activity", 1)
            .putSerializable("folder", folder)
            .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .afterAction(SplitFinishAction(this))
            .forward()
    }

    fun reloadFiles() {
        (presenter as ScanFilePresenter?)?.loadImage(this.scanFiles!![0].parentFileId)
    }

    /**
     * Changes only the opacity, to 1.0 or 0.25; enabled state and click handling stay unchanged.
     */
    fun setConfirmEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            confirmButton?.alpha = 1.0f
        } else {
            confirmButton?.alpha = 0.25f
        }
    }

    /**
     * Sets up a single-column grid of folders whose adapter gets this activity and a
     * SplitFinishAction as item listener. The back icon goes to ClickDispatcher2 with code 5.
     */
    override fun initView() {
        titleBar = findViewById<TitleView>(R.id.titleView)
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        confirmButton = findViewById<AppCompatButton>(R.id.confirm_tv)
        titleBar?.setTitleText(getString(com.dorrador.bigbang.ocr.resource.R.string.select_file))
        loadingDialog = LoadingDialogBuilder(this).build()
        titleBar?.setLeftIconClickListener(ClickDispatcher2(this, 5))
        splitAdapter = SplitScanFileAdapter()
        splitAdapter?.activity = this
        val gridManager: GridLayoutManager =
            GridLayoutManager(this, 1)
        recyclerView?.layoutManager = gridManager
        recyclerView?.adapter = splitAdapter
        splitAdapter?.itemListener = SplitFinishAction(this)
        // Any change of scroll state, such as a drag starting, hides the keyboard when the search
        // box is focusable.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (searchEdit!!.isFocusable) {
                    hideKeyboard(this@SplitScanFileActivity)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * Clicks within 800 ms of the previous one are ignored. Confirm needs a folder chosen in the
     * adapter; otherwise a toast asks for one.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        if (ClickUtils2.isFastClick(800L)) {
            return
        }

        if (v.id == R.id.confirm_tv) {
            val selectedFolder: ScanFolderFile? = splitAdapter?.selectedFolder
            if (selectedFolder == null) {
                ToastUtils.showToastFormat(
                    Toast.LENGTH_SHORT, getString(
                        com.dorrador.bigbang.ocr.resource.R.string.need_select_file
                    )
                )
                return
            }
            // moving between folders of different local status needs a confirmation first
            if (!isCopy && selectedFolder.getLocalStatus() == 1 && this.folder!!.getLocalStatus() == 0) {
                DialogUtils.buildDialog(
                    this, getString(
                        com.dorrador.bigbang.ocr.resource.R.string.notice_title
                    ), getString(com.dorrador.bigbang.ocr.resource.R.string.split_move_to_private_file),
                    getString(com.dorrador.bigbang.ocr.resource.R.string.sure),
                    getString(com.dorrador.bigbang.ocr.resource.R.string.cancel),
                    null, 0, SplitScanClickListener(this, 0), EmptyClickListener.INSTANCE, false
                )
                return
            } else if (!isCopy && selectedFolder.getLocalStatus() == 0 && this.folder!!.getLocalStatus() == 1) {
                DialogUtils.buildDialog(
                    this, getString(
                        com.dorrador.bigbang.ocr.resource.R.string.notice_title
                    ), getString(com.dorrador.bigbang.ocr.resource.R.string.split_move_to_public_file),
                    getString(com.dorrador.bigbang.ocr.resource.R.string.sure),
                    getString(com.dorrador.bigbang.ocr.resource.R.string.cancel),
                    null, 0, SplitScanClickListener(this, 1), EmptyClickListener.INSTANCE, false
                )
                return
            }
            (presenter as ScanFilePresenter?)?.addFilesToFolder(splitAdapter?.selectedFolder, scanFiles, isCopy)
            return
        } else if (v.id == R.id.new_folder_tv) {
            // The new-folder dialog hides the message and the folder type picker. Its default name
            // is the temporary-name string followed by the current time formatted by DateUtils2.
            // Cancel goes to FolderEditCancelListener and confirm to FolderCreateClickListener,
            // both holding the builder.
            val builder: FolderEditDialog.Builder = FolderEditDialog.Builder(this)
            builder.setTitle(getString(com.dorrador.bigbang.ocr.resource.R.string.create_new_folder)).setMessageVisibility(
                View.GONE
            )
                .setDefaultEditFileName(AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.file_temporary_name) + DateUtils2.formatDate(
                        System.currentTimeMillis()
                ))
                .setFolderTypeSelectVisibility(View.GONE, "")
                .setLeftButton(
                    getString(com.dorrador.bigbang.ocr.resource.R.string.cancel),
                    FolderEditCancelListener(builder)
                )
                .setRightButton(
                    getString(com.dorrador.bigbang.ocr.resource.R.string.conform),
                    FolderCreateClickListener(builder, this)
                )
                .create().show()
        } else if (v.id == R.id.clear) {
            // Setting empty text also reaches SearchTextWatcher, as any text change does.
            if (searchEdit != null) {
                searchEdit?.setText("")
            }
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0

        @JvmStatic
        fun hideKeyboard(context: SplitScanFileActivity) {
            context.searchEdit?.clearFocus()
            if (context.inputMethodManager != null) {
                context.inputMethodManager!!.hideSoftInputFromWindow(
                    context.searchEdit?.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * runOnUiThread runs the task at once on the UI thread or posts it from any other thread, so
     * callers on any thread are handled; code 1 is passed for show and 0 for hide.
     */
    override fun showLoading() {
        runOnUiThread(SplitScanFileDialogTask(this, 1))
    }

    override fun hideLoading() {
        runOnUiThread(SplitScanFileDialogTask(this, 0))
    }
}
