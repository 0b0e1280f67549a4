package com.dorrador.bigbang.ocr.file.views

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.FolderBusiness
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.ui.R as UiR
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.R as FileR
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.dorrador.bigbang.ocr.file.ui.adapter.FileNameLevelAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.MoveFolderAdapter
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils
import com.dorrador.bigbang.ocr.resource.R
import app.tasks.DialogUtils
import filecontents.FileContentsUtils
import io.reactivex.disposables.Disposable
import threads.ThreadManager

/**
 * Bottom-anchored dialog for picking a target folder to move, copy or save the selected folders
 * into. Instances come only from Builder.createDialog.
 */
class MoveFolderDialog : Dialog {
    constructor(@NonNull context: Activity) : super(context)
    constructor(@NonNull context: Activity, theme: Int) : super(context, theme)

    interface CopyCallBack {
        fun finishCopyCallBack()
        fun updateProgress(finish: Int, total: Int)
        fun onNewFolderSuccess(folder: Folder?)
    }

    /**
     * Holds all dialog state. openedFolders is the breadcrumb path from the root ("all files"),
     * and openedFolder is its last entry. A null openedFolder means the root is shown.
     */
    class Builder(private val context: Activity) {
        private val TAG = "MoveFolderDialog"
        /**
         * Read once when the builder is created and never refreshed, so every later copy check
         * compares against this snapshot. The threshold used below is 10485760 = 10 × 1024 × 1024,
         * which the existing comments call 10MB.
         */
        private val space = FileContentsUtils.getFileContentsManager().getRootDirAvailableBlocks()
        private var mCancelClickListener: View.OnClickListener? = null
        private var mCheckClickListener: View.OnClickListener? = null
        private var mConfirmClickListener: View.OnClickListener? = null
        private var mIsSaveTo = false
        private var mDisposable: Disposable? = null
        private var isCopy = false
        private var mIsShowCloudTip = true
        private val mFolders: MutableList<Folder> = ArrayList()

        val selectedFolders: MutableList<ScanFolderFile> = ArrayList() //存选中的项
        val openedFolders = ArrayList<Folder>()
        private fun getFolderId(folder: Folder?) : String{
            return folder?.id?:""
        }

        fun getSelectedFolders(): List<Folder> {
            return ScanFileUtils.toFolderList(selectedFolders)
        }

        /**
         * The root counts as status 0. Copied and moved folders take this status, so the target
         * decides private (1) or public (0).
         */
        private val targetLocalStatus: Int
            get() = if (openedFolder != null) openedFolder!!.localStatus else 0
        /**
         * selectedFolderStatus is set only in confirm, from the first selected folder. The whole
         * selection is treated as having that folder's status, and moveFolders relies on confirm
         * having run first.
         */
        private val isPrivateToPublic: Boolean
            get() = if (selectedFolderStatus == 1 && targetLocalStatus == 0) true else false
        private val isPublicToPrivate: Boolean
            get() = if (selectedFolderStatus == 0 && targetLocalStatus == 1) true else false

        //当前打开/进入的文件夹
        var openedFolder: Folder? = null
            private set

        private var tabType = 0
        private var parentId: String? = ""
        private var recyclerView: RecyclerView
        private var folderNameTv: TextView
        private var newFolderTv: AppCompatButton
        private var confirmTv: AppCompatButton
        private var closeIm: ImageView
        private var classifyNameTv: TextView
        private var preFolderTextView: TextView
        private var noneFolderView: View
        private var dialog: MoveFolderDialog
        private var adapter: MoveFolderAdapter
        private var file_name_recyclerView: RecyclerView
        private var nameLevelAdapter: FileNameLevelAdapter
        private var queryFolderRunnable: Runnable? = null
        private var queryFolderByIdRunnable: Runnable? = null
        private var newFolderRunnable: Runnable? = null
        private var moveFoldersRunnable: Runnable? = null
        private var tipDialog: AlertDialog? = null
        private var selectedFolderStatus = 0
        private var convertView: View
        private var canceledOnTouchOutside = true

        init {
            dialog = MoveFolderDialog(context, UiR.style.dialog_style)
            val folderAdapter = MoveFolderAdapter()
            folderAdapter.folders = ArrayList()
            folderAdapter.isDimmed = false
            folderAdapter.context = context
            adapter = folderAdapter
            convertView = LayoutInflater.from(context).inflate(FileR.layout.dialog_move_folder, null)
            recyclerView = convertView.findViewById(FileR.id.folder_list_recycler)
            folderNameTv = convertView.findViewById(FileR.id.folder_name_tv)
            newFolderTv = convertView.findViewById(FileR.id.new_folder_tv)
            confirmTv = convertView.findViewById(FileR.id.confirm_tv)
            closeIm = convertView.findViewById(FileR.id.close)
            classifyNameTv = convertView.findViewById(FileR.id.name_tv)
            preFolderTextView = convertView.findViewById(FileR.id.pre_tv)
            noneFolderView = convertView.findViewById(FileR.id.none_view)
            recyclerView.adapter = adapter
            file_name_recyclerView = convertView.findViewById(FileR.id.file_name_recyclerView)
            val levelAdapter = FileNameLevelAdapter()
            levelAdapter.folders = ArrayList()
            levelAdapter.context = context
            nameLevelAdapter = levelAdapter
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            file_name_recyclerView.layoutManager = manager
            file_name_recyclerView.adapter = nameLevelAdapter
            dialog.setContentView(convertView)
            ViewUtils.setTouchAlpha(70, newFolderTv, confirmTv)
        }

        /*
         * 复制/移动进度回调
         */
        private var mCopyCallBack: CopyCallBack? = null
        fun setCopyListener(callBack: CopyCallBack?): Builder {
            mCopyCallBack = callBack
            return this
        }

        /**
         * Drops only runnables still queued on the main handler; one that is already running is
         * not stopped. Each field keeps only the most recent post of its kind, so an earlier post
         * that was overwritten cannot be removed here.
         */
        fun removeRunnable() {
            queryFolderRunnable?.let {
                ThreadManager.getMainHandler().removeCallbacks(
                    it
                )
            }
            queryFolderByIdRunnable?.let {
                ThreadManager.getMainHandler().removeCallbacks(
                    it
                )
            }
            newFolderRunnable?.let {
                ThreadManager.getMainHandler().removeCallbacks(
                    it
                )
            }
            moveFoldersRunnable?.let {
                ThreadManager.getMainHandler().removeCallbacks(
                    it
                )
            }
        }

        fun setCheckButton(listener: View.OnClickListener?): Builder {
            mCheckClickListener = listener
            return this
        }

        fun setConfirmButton(listener: View.OnClickListener?): Builder {
            mConfirmClickListener = listener
            return this
        }

        fun setCancelButton(listener: View.OnClickListener?): Builder {
            mCancelClickListener = listener
            return this
        }

        fun setTabType(@NonNull tabType: Int): Builder {
            this.tabType = tabType
            return this
        }

        fun setParentId(parentId: String): Builder {
            this.parentId = parentId
            return this
        }

        fun setIsSaveTo(`is`: Boolean): Builder {
            mIsSaveTo = `is`
            return this
        }

        /**
         * @param b true:复制到；false:移动到
         */
        fun setIsCopyMove(b: Boolean): Builder {
            isCopy = b
            return this
        }

        fun setSelectedFolders(folders: List<ScanFolderFile>): Builder {
            selectedFolders.clear()
            selectedFolders.addAll(folders)
            return this
        }

        fun setIsShowCloudTip(isShow: Boolean): Builder {
            mIsShowCloudTip = isShow
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun cancelDialog() {
            dialog.cancel()
        }

        /**
         * Confirming the tip runs the confirm listener and then moveFolders. With no confirm
         * listener, pressing confirm only closes the tip and nothing is moved.
         */
        private fun showTipDialog(msg: String?) {
            val cancelStr = AppUtils.getStringRes(R.string.cancel)
            val buttonText = AppUtils.getStringRes(R.string.sure)
            tipDialog = DialogUtils.buildDialog(context,
                "" , msg, buttonText,
                cancelStr, null, 1, { v ->
                    if (null != mConfirmClickListener) {
                        mConfirmClickListener!!.onClick(v)
                        moveFolders()
                    }
                }, { v -> }, true)
            if (!tipDialog!!.isShowing) {
                tipDialog!!.show()
            }
        }

        //最深文件夹层级
        fun calculateMaxDepth(parentId: String): Int {
            val list: MutableList<Folder> =
                BusinessFileManager.folderManager().queryChildFolders(parentId + "")

            if (list != null && !list.isEmpty()) {
                var max = 1 // 当前文件夹的深度为1
                for (folder in list) {
                    val depth =
                        1 + calculateMaxDepth(getFolderId(folder))
                    // 选择较深的子文件夹路径
                    if (depth > max) {
                        max = depth
                    }
                }
                return max
            }
            return 1
        }

        /**
         * Order of checks: private→public always asks through the tip dialog, with no space check.
         * For public→private, a copy checks space and a move asks only when mIsShowCloudTip is
         * set. Any other copy checks space, and any other move proceeds at once. If the selection
         * is empty, selectedFolderStatus keeps its previous value.
         */
        fun confirm(v: View) {
            if(selectedFolders.isNotEmpty()){
                selectedFolderStatus = selectedFolders.get(0).localStatus
            }
            if (isPrivateToPublic) {
                showTipDialog(AppUtils.getStringRes(if (isCopy) R.string.copy_private_to_public_msg else R.string.move_private_to_public_msg))
            } else if (isPublicToPrivate) {
                if (isCopy) {
                    // 检测离线缓存空间是否够用（10MB）
                    if (space < 10485760L) {
                        // If a global dialog is already showing, this confirm does nothing
                        // further, apart from the tracking call at the end.
                        if (AppUtils.globalDialog != null && AppUtils.globalDialog.isShowing) {
                            // 已有提示框正在显示
                        } else {
                            val activity = ActivityStackManager.getInstance()!!.top()
                            activity?.runOnUiThread(
                                androidx.constraintlayout.motion.widget.a_2(
                                    activity,
                                    null,
                                    15
                                )
                            )
                        }
                    } else {
                        if (null != mConfirmClickListener) {
                            mConfirmClickListener!!.onClick(v)
                            moveFolders()
                        }
                    }
                } else {
                    if (mIsShowCloudTip) {
                        showTipDialog(AppUtils.getStringRes(R.string.move_public_to_private_msg))
                    } else {
                        if (null != mConfirmClickListener) {
                            mConfirmClickListener!!.onClick(v)
                            moveFolders()
                        }
                    }
                }
            } else {
                // 检测离线缓存空间是否够用（10MB）
                if (isCopy && space < 10485760L) {
                    if (AppUtils.globalDialog != null && AppUtils.globalDialog.isShowing) {
                        // 已有提示框正在显示
                    } else {
                        val activity = ActivityStackManager.getInstance()!!.top()
                        activity?.runOnUiThread(
                            androidx.constraintlayout.motion.widget.a_2(
                                activity,
                                null,
                                15
                            )
                        )
                    }
                } else {
                    if (null != mConfirmClickListener) {
                        mConfirmClickListener!!.onClick(v)
                        moveFolders()
                    }
                }
            }
            // Runs on every path, including when only a tip or the space prompt was shown.
            onClickVCodeSend()
        }

        /**
         * Joins the ids of non-"normal" items, each followed by '|', e.g. "a|b|". Normal folders
         * and null entries are skipped, so a selection of only normal folders reports an empty
         * string.
         */
        private fun onClickVCodeSend() {
            val ids = StringBuilder()
            for (file in selectedFolders) {
                if (file == null || "normal".equals(file.type, ignoreCase = true)) {
                    continue
                }
                ids.append(file.id)
                ids.append("|")
            }
            VCodeTracker.INSTANCE.reportPopupButton(
                if (isCopy) "copy_define" else "move_define",
                ids.toString(),
                "",
                false
            )
        }

        /**
         * Built with no explicit looper, so it binds to the looper of the thread that creates the
         * builder. Returning false lets the message fall through to Handler.handleMessage.
         */
        @Suppress("UNCHECKED_CAST")
        private val mHandler = Handler {
            when (it.what) {
                // Root listing. The selected folders are removed so they cannot be chosen as their
                // own target. Removal matches by Folder equality against the converted list.
                FILE_CONTENT_MOVE_FOLDER_HANDLE_TYPE_FOLDER_COVER -> {
                    val data: List<Folder>? = it.obj as List<Folder>?
                    if (data != null) {
                        mFolders.clear()
                        mFolders.addAll(data)
                        if(selectedFolders.isNotEmpty()){
                            mFolders.removeAll(ScanFileUtils.toFolderList(selectedFolders))
                        }
                        // Dimming is recomputed before the list is swapped. disableMoveNext reads
                        // selectedFolders[0], so this path needs a non-empty selection.
                        adapter.isDimmed = disableMoveNext()
                        adapter.notifyDataSetChanged()
                        adapter.folders = mFolders
                        adapter.notifyDataSetChanged()
                        updateTitle()
                        updateListView()
                    }
                    preFolderTextView.setVisibility(View.GONE)
                }
                // Inner level. Unlike the root listing, this is not filtered against the
                // selection, and it shows the "previous level" control.
                FILE_CONTENT_MOVE_FOLDER_HANDLE_TYPE_FOLDER_UPDATE -> {
                    val data: List<Folder>? = it.obj as List<Folder>?
                    if (data != null) {
                        mFolders.clear()
                        mFolders.addAll(data)
                        adapter.isDimmed = disableMoveNext()
                        adapter.notifyDataSetChanged()
                        adapter.folders = mFolders
                        adapter.notifyDataSetChanged()
                    }
                    preFolderTextView.setVisibility(View.VISIBLE)
                    updateTitle()
                    updateListView()
                }
                // A newly created folder goes first in the list. The title is not refreshed here.
                FILE_CONTENT_MOVE_FOLDER_HANDLE_TYPE_FOLDER_ADD -> {
                    val data: Folder? = it.obj as Folder?
                    if (data != null) {
                        mFolders.add(0, data)
                        adapter.folders = mFolders
                        adapter.notifyDataSetChanged()
                    }
                    updateListView()
                }
                // Completion: toast, callback, dismiss, then clear any queued runnables.
                // finishCopyCallBack can already have been sent by moveFolders, so listeners may
                // get it twice.
                FILE_CONTENT_MOVE_FOLDER_HANDLE_TYPE_CHANGE_LOCAL -> {
                    ToastUtils.showToast(AppUtils.getStringRes(if (isCopy) R.string.copy_success else R.string.move_success))
                    mCopyCallBack?.finishCopyCallBack()
                    dialog.dismiss()
                    removeRunnable()
                }
            }
            false
        }

        /**
         * The insert runs inside a runnable posted to the main handler. The new folder takes its
         * local status from its parent, and an add operation is queued for sync. The label is set
         * only when non-null; showNewFolderDialog passes "".
         */
        fun newCreateFolder(name: String, tabType: Int, parentId: String, label: String?) {

            newFolderRunnable = Runnable {
                val time = System.currentTimeMillis()
                val newFolder = Folder()
                newFolder.setId(ToastUtils.randomUuid())
                newFolder.setName(name)
                newFolder.setCoverURL("")
                newFolder.setCreateTime(time)
                newFolder.setUpdateTime(time)
                newFolder.setSyncStatus(0)
                newFolder.setCount(0)
                newFolder.setType("normal")
                newFolder.setParentFileId(parentId)
                newFolder.setLocalStatus(FolderBusiness.getFolderLocalStatus(parentId))
                newFolder.setTabType(tabType)
                label?.let {
                    newFolder.label = it
                }
                // The row must exist before the sync operation that refers to it is queued.
                BusinessFileManager.folderManager().insertFolder(newFolder)

                // 准备离线同步操作数据（批量插入离线任务）
                val newFolders: MutableList<Folder> = ArrayList()
                newFolders.add(newFolder)
                BusinessFileManager.fileSyncManager()
                    .batchCreateAddOperation(newFolders, null)
                val message = mHandler.obtainMessage(
                    FILE_CONTENT_MOVE_FOLDER_HANDLE_TYPE_FOLDER_ADD,
                    newFolder
                )
                mHandler.sendMessage(message)
                // Listeners hear of the folder after the list-update message is queued, not after
                // it is handled.
                mCopyCallBack?.onNewFolderSuccess(newFolder)
            }
            ThreadManager.getMainHandler().post(newFolderRunnable!!)
        }

        //查询当前文件夹下的文件夹
        fun queryFoldersById(parentId: String?) {
            // For a move, confirm is disabled when the target is the first selected item's current
            // parent or that item itself. Only the first item is checked. With an empty selection,
            // or a null parentFileId on the first item, the method returns before any query is
            // posted, so the list is not refreshed.
            if (!isCopy) {
                if (selectedFolders.isEmpty()) {
                    return
                }
                if (null == selectedFolders[0] || selectedFolders[0].parentFileId == null) {
                    return
                }
                val moveOk =
                    !(TextUtils.equals(parentId, selectedFolders[0].parentFileId) || TextUtils.equals(
                        parentId, selectedFolders[0].id
                    ))
                setMoveEnable(moveOk)
            }
            queryFolderByIdRunnable = Runnable {
                val folderList =
                    BusinessFileManager.folderManager().queryChildFolders(parentId)
                val msg2 = mHandler.obtainMessage(
                    FILE_CONTENT_MOVE_FOLDER_HANDLE_TYPE_FOLDER_UPDATE,
                    folderList
                )
                mHandler.sendMessage(msg2)
            }
            ThreadManager.getMainHandler().post(queryFolderByIdRunnable!!)
        }

        //文件全部
        fun queryFoldersByType() {
            // Root is the empty parent id. A move is disabled when the first selected item already
            // sits at the root. The same early returns as queryFoldersById skip loading entirely.
            if (!isCopy) {
                if (selectedFolders.isEmpty()) {
                    return
                }
                if (null == selectedFolders[0] || selectedFolders[0].parentFileId == null) {
                    return
                }
                val moveOk = !(TextUtils.equals("", selectedFolders[0].parentFileId))
                setMoveEnable(moveOk)
            }
            queryFolderRunnable = Runnable {
                val folderList = BusinessFileManager.folderManager().queryChildFolders("")

                // A null result sends no message, so the previous list stays on screen.
                if (folderList != null) {
                    val message =
                        mHandler.obtainMessage(
                            FILE_CONTENT_MOVE_FOLDER_HANDLE_TYPE_FOLDER_COVER,
                            folderList
                        )
                    mHandler.sendMessage(message)
                }
            }
            ThreadManager.getMainHandler().post(queryFolderRunnable!!)
        }

        /**
         * Posts the root load first, then wires the listeners. The new-folder button is enabled
         * only while fewer than 4 levels are open.
         */
        fun createDialog(context: Context): Dialog {
            queryFoldersByType()

            adapter.listener = object : FileListItemClickListener<Folder> {
                override fun onItemClick(position: Int, item: Folder) {
                    openedFolders.add(item)
                    openedFolder = item

                    queryFoldersById("${getFolderId(item)}")

                    nameLevelAdapter.folders = openedFolders
                    nameLevelAdapter.notifyDataSetChanged()
                    // E.g. after entering a 4th level (size 4), creating a folder is disabled.
                    setNewFolderTvEnable(openedFolders.size < 4)
                    file_name_recyclerView.scrollToPosition(openedFolders.size - 1)
                }
            }
            newFolderTv.setOnClickListener {
                val source = tabType
                // At the root the new folder gets an empty parent id.
                if (openedFolders.size == 0) {
                    showNewFolderDialog(context, source, "")
                } else {
                    if (openedFolder != null) {
                        showNewFolderDialog(context, source, getFolderId(openedFolder) + "")
                    }
                }
            }
            // Truncates the path to index i inclusive, e.g. [A, B, C] with B clicked (i = 1) gives
            // [A, B]. A click with no open path dismisses the dialog.
            nameLevelAdapter.itemClickListener = ClickListener { view: View?, folder: Folder, i: Int ->
                if (openedFolders.isNotEmpty()) {
                    openedFolder = folder
                    queryFoldersById("${getFolderId(openedFolder)}")
                    val folders = ArrayList<Folder>()
                    for (j in 0..i) {
                        folders.add(openedFolders[j])
                    }
                    openedFolders.clear()
                    openedFolders.addAll(folders)
                    nameLevelAdapter.folders = openedFolders
                    nameLevelAdapter.notifyDataSetChanged()
                    file_name_recyclerView.scrollToPosition(i)
                    setNewFolderTvEnable(openedFolders.size < 4)
                } else {
                    dialog.dismiss()
                }
            }
            classifyNameTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (openedFolders.size != 0) {
                        openedFolders.clear()
                        nameLevelAdapter.folders = openedFolders
                        nameLevelAdapter.notifyDataSetChanged()
                        openedFolder = null

                        queryFoldersByType()
                    }
                }
            })
            // A check listener replaces confirm entirely. Only the confirm path runs the move.
            confirmTv.setOnClickListener { v: View ->
                if (null != mCheckClickListener) {
                    mCheckClickListener!!.onClick(v)
                } else {
                    confirm(v)
                }
            }
            closeIm.setOnClickListener {
                if (null != mCancelClickListener) {
                    mCancelClickListener!!.onClick(it)
                }
                dialog.dismiss()
                // Stops any list query or move that is still queued.
                removeRunnable()
            }
            preFolderTextView.setOnClickListener { v: View? -> queryParentIdAndUpdate() }

            if (mIsSaveTo) {
                confirmTv.setText(R.string.save)
            } else if (isCopy) {
                confirmTv.setText(R.string.dialog_copy_confirm)
            } else {
                confirmTv.setText(R.string.dialog_move_confirm)
            }
            val window = dialog.window
            window!!.setWindowAnimations(UiR.style.AppTipDialog)
            window.setBackgroundDrawableResource(android.R.color.transparent)

            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)
            val width = outMetrics.widthPixels
            val height = outMetrics.heightPixels
            val lp = dialog.window!!.attributes
            // Full width, 4/5 of the screen height, e.g. 2400 px tall gives 1920 px.
            lp.width = (width)
            lp.height = (height * 4 / 5)
            dialog.window!!.attributes = lp
            window.setGravity(Gravity.BOTTOM)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            return dialog
        }

        /**
         * New folders are named in this dialog. The duplicate check covers only the folders
         * currently listed, among type "normal", and compares names case-sensitively after
         * trimming.
         */
        private fun showNewFolderDialog(
            context: Context, source: Int,
            parentId: String
        ) {
            val builder = FolderEditDialog.Builder(context)

            val dialog = builder
                .setTitle(context.getString(R.string.new_folder))
                .setMessageVisibility(View.VISIBLE)
                .setMessageVisibility(View.GONE)
                .setDefaultFileNameInEdit("${getFolderId(openedFolder)}")
                .setFolderTypeSelectVisibility(View.GONE, "")
                .setLeftButton(context.getString(R.string.cancel),
                    { v ->
                        VCodeTracker.INSTANCE.reportPopupBtnSimple("dialog_mkdir_cancel")
                        builder.cancelDialog()
                    })
                .setRightButton(context.getString(R.string.conform),
                    { v ->
                        VCodeTracker.INSTANCE.reportPopupBtnSimple("dialog_mkdir_define")
                        val newFolderName = builder.editView.text.toString().trim()
                        if (ScanFileUtils.hasInvalidChars(newFolderName)) {
                            ToastUtils.showToast(context.getString(R.string.special_char))
                        } else {
                            val reName = mFolders.any {
                                "normal".equals(it.type, ignoreCase = true)
                                        && newFolderName == it.name
                            }
                            if (reName) {
                                ToastUtils.showToast(context.getString(R.string.folder1_name_already_exists))
                            } else {
                                newCreateFolder(
                                    newFolderName, source, parentId,
                                    ""
                                )
                                builder.cancelDialog()
                            }
                        }
                    })
                .create()

            dialog.show()

            VCodeTracker.INSTANCE.reportRenamePopup("mkdir", false)
        }

        //根据是否有文件夹切换列表与空视图
        fun updateListView() {
            // Switches between the list and the empty view by the adapter's current item count.
            if (adapter.folders.size > 0) {
                recyclerView.visibility = View.VISIBLE
                noneFolderView.visibility = View.GONE
            } else {
                recyclerView.visibility = View.GONE
                noneFolderView.visibility = View.VISIBLE
            }
        }

        //更新标题中的文件夹名字
        fun updateTitle() {
            // At the root the title uses the "all files" string. Move and copy titles are
            // pluralised by selection count, which is passed both as the quantity and as the first
            // argument.
            if (null != folderNameTv) {
                var curFolderName: String? = context.getString(R.string.all_file2)
                if (null != openedFolder) {
                    curFolderName = openedFolder!!.name
                }
                if (mIsSaveTo) {
                    folderNameTv.setText(
                        context.resources.getString(
                            R.string.dialog_save_to_message,
                            curFolderName
                            )
                    )
                } else {
                    val count = selectedFolders.size
                    if (isCopy) {
                        folderNameTv.setText(
                            context.resources.getQuantityString(
                                R.plurals.dialog_copy_message,
                                count,
                                count,
                                curFolderName
                            )
                        )
                    } else {
                        folderNameTv.setText(
                            context.resources.getQuantityString(
                                R.plurals.dialog_move_message,
                                count,
                                count,
                                curFolderName
                            )
                        )
                    }
                }
            }
        }

        /**
         * Needs a non-empty selection. When moving a "normal" folder, entries are dimmed once the
         * open depth plus the folder's subtree depth reaches 4. E.g. a folder with one level of
         * children (depth 2) viewed two levels deep gives 2 + 2 = 4, so entries are dimmed.
         * Copying never dims.
         */
        fun disableMoveNext(): Boolean {
            val folder = selectedFolders.get(0)
            if(!isCopy && (folder.type == "normal")) {
                val hight = calculateMaxDepth(selectedFolders.get(0).id)
                return ((openedFolders.size + hight) >= 4)
            }
            else {
                return false
            }
        }

        /**
         * 更新确认按钮是否可点击
         */
        private fun setMoveEnable(enable: Boolean) {
            confirmTv.setEnabled(enable)
            confirmTv.setAlpha(if (enable) 1f else 0.25f)
        }

        private fun setNewFolderTvEnable(enable: Boolean) {
            newFolderTv.setEnabled(enable)
            newFolderTv.setAlpha(if (enable) 1f else 0.25f)
        }

        /**
         * The whole batch runs as one runnable on the main handler. i counts only non-null items,
         * so per-item progress is 0-based. Three items report 0, 1, 2, then 3 after the loop,
         * followed by finish.
         */
        fun moveFolders() {
            moveFoldersRunnable = Runnable {
                if (selectedFolders.isNotEmpty()) {
                    val newCopyFolders = ArrayList<Folder>()
                    val reNameFolders = ArrayList<Folder>()
                    val newCopyFiles = ArrayList<ScanFile>()
                    val files = ArrayList<Folder>()
                    var i = -1
                    for (repair in selectedFolders) {
                        if (null == repair) {
                            continue
                        }
                        i++
                        val oldParentId = repair.parentFileId
                        // Moving into the folder an item already sits in ends the whole batch.
                        // Items handled earlier keep their database changes, no sync operation is
                        // queued for any of them, and no completion message is sent.
                        if (openedFolder == null) {
                            if (!isCopy) {
                                if(repair.parentFileId.isNullOrEmpty()) {
                                    ToastUtils.showToastWithDuration("文件已存在该文件夹内", 0)
                                    if (null != mCopyCallBack) {
                                        mCopyCallBack!!.finishCopyCallBack()
                                    }
                                    return@Runnable
                                }
                                // This changes the selected item itself, so later reads in this
                                // loop see the new parent.
                                repair.parentFileId = ("")
                            }
                        } else {
                            if (!isCopy) {
                                if(repair.parentFileId == getFolderId(openedFolder)) {
                                    ToastUtils.showToastWithDuration("文件已存在该文件夹内", 0)
                                    if (null != mCopyCallBack) {
                                        mCopyCallBack!!.finishCopyCallBack()
                                    }
                                    return@Runnable
                                }
                                repair.parentFileId = ("" + getFolderId(openedFolder))
                            }
                        }

                        // Only normal and scan types are handled. Other types only advance the
                        // progress count.
                        if (FileContentsUtils.isNormalType(repair.type)
                            || FileContentsUtils.isScanType(repair.type)
                        ) {
                            // The new name must not clash with same-named siblings in the target.
                            // Word folders are compared only against other word folders.
                            val brotherFolders =
                                BusinessFileManager.folderManager()
                                    .queryWithoutWordFoldersByName(
                                        repair.name,
                                        getFolderId(openedFolder)
                                    )
                            var uniqueName = ScanFileUtils.uniqueName(repair.name, brotherFolders)

                            if ("transform_word" == repair.type) {
                                val wordFolders =
                                    BusinessFileManager.folderManager()
                                        .queryWordFoldersByName(
                                            repair.name,
                                            getFolderId(openedFolder)
                                        )
                                uniqueName = ScanFileUtils.uniqueName(repair.name, wordFolders)
                            }

                            val folder = ScanFileUtils.toFolderNamed(repair, uniqueName)
                            // A copy gets a new id and fresh times, and its pictures are copied
                            // too. Sync status 8 is kept, and any other status resets to 0 so the
                            // copy is synced.
                            if (isCopy) {
                                val oldFileId = repair.id
                                val newFileId = ToastUtils.randomUuid()
                                val time = System.currentTimeMillis()

                                //复制文件夹 查询旧的文件夹下所有图 复制图 并复制文件
                                val newFiles = copyScanFile(
                                    oldFileId,
                                    newFileId,
                                    repair.createTime,
                                    time
                                )
                                newCopyFiles.addAll(newFiles!!)
                                folder.id = newFileId
                                folder.parentFileId = if (openedFolder != null) openedFolder!!.id else ""
                                folder.localStatus = targetLocalStatus
                                folder.createTime = time
                                folder.updateTime = time
                                folder.syncStatus =
                                    if (repair.syncStatus == 8) 8 else 0
                                BusinessFileManager.folderManager().insertFolder(folder)
                                newCopyFolders.add(folder)
                            } else {    // 移动操作
                                // A name changed to avoid a clash is also queued as a rename
                                // operation.
                                if (!AppUtils.equalsIgnoreCaseNullable(
                                        uniqueName,
                                        repair.name
                                    )
                                ) {
                                    reNameFolders.add(folder)
                                }
                                // Moving to public re-creates the folder and everything under it
                                // with new ids: the old row is deleted and a new one inserted.
                                if (isPrivateToPublic) { // 私有到公共文件夹
                                    val oldId = repair.id
                                    val newId: String = ToastUtils.randomUuid()
                                    val newTime = System.currentTimeMillis()
                                    folder.id = newId
                                    folder.parentFileId = if (openedFolder != null) openedFolder!!.id else ""
                                    folder.setLocalStatus(targetLocalStatus)
                                    folder.updateTime = newTime // 更新时间
                                    folder.syncStatus =
                                        if (repair.syncStatus == 8) 8 else 0
                                    if (FileContentsUtils.isNormalType(folder.type)) {
                                        moveFolderByPrivateToPublic(
                                            newCopyFolders,
                                            newCopyFiles,
                                            oldId,
                                            newId,
                                            newTime
                                        )
                                    } else {
                                        val list =
                                            BusinessFileManager.pictureManager()
                                                .queryScanFileByParentId(oldId)
                                        for (file in list) {
                                            file.parentFileId = (newId)
                                            file.fileId = (ToastUtils.randomUuid())
                                            file.updateTime = (newTime)
                                            if (file.syncStatus != 8) {
                                                file.syncStatus = 0
                                            }
                                        }
                                        // 更新图片的新时间、新状态
                                        BusinessFileManager.pictureManager()
                                            .deletePictureByPid(oldId)
                                        BusinessFileManager.pictureManager().insertPictures(
                                            *list.toTypedArray()
                                        )
                                        newCopyFiles.addAll(list)
                                    }
                                    // 更新文件夹的新时间、新状态
                                    BusinessFileManager.folderManager().deleteFolder(oldId)
                                    BusinessFileManager.folderManager().insertFolder(folder)
                                    // Put first because the recursion above has already appended
                                    // the descendants, so the parent precedes them in the add
                                    // batch.
                                    newCopyFolders.add(0, folder)
                                } else if (isPublicToPrivate) { // 公共到私有文件夹
                                    val time = BusinessFileManager.folderManager().moveFolder(
                                        repair.id,
                                        repair.parentFileId,
                                        repair.tabType,
                                        targetLocalStatus,
                                        uniqueName,
                                        repair.syncStatus,
                                        oldParentId
                                    )
                                    repair.name = uniqueName
                                    repair.updateTime = time
                                    files.add(ScanFileUtils.toFolder(repair))
                                    updateFiles(repair.id, files)
                                } else { // 移动操作
                                    // Plain move: the row is updated in place. The folder and its
                                    // pictures are collected for a move operation.
                                    repair.syncStatus =
                                        if (repair.syncStatus == 8) 8 else 0
                                    val time = BusinessFileManager.folderManager().moveFolder(
                                        repair.id,
                                        repair.parentFileId,
                                        repair.tabType,
                                        targetLocalStatus,
                                        uniqueName,
                                        repair.syncStatus,
                                        oldParentId
                                    )
                                    repair.name = uniqueName
                                    repair.updateTime = time
                                    repair.oldParentFileId = oldParentId
                                    //准备离线同步操作数据（批量插入离线任务）
                                    newCopyFolders.add(ScanFileUtils.toFolder(repair))
                                    newCopyFiles.addAll(
                                        BusinessFileManager.pictureManager()
                                            .queryScanFileByParentId(repair.id)
                                    )
                                }
                            }
                        }

                        if (null != mCopyCallBack)
                            mCopyCallBack!!.updateProgress(i, selectedFolders.size)
                    }
                    // A copy into a private folder (status 1) queues no sync operation at all.
                    if (isCopy) {
                        if (targetLocalStatus == 0) {
                            BusinessFileManager.fileSyncManager()
                                .batchCreateAddOperation(newCopyFolders, newCopyFiles)
                            //如果是复制到公共，需要生成SortOperation
                            for (folder in newCopyFolders) {
                                BusinessFileManager.fileSyncManager().createSortOperation(folder)
                            }
                        }
                    } else { // 移动操作
                        if (reNameFolders.isNotEmpty()) {
                            BusinessFileManager.fileSyncManager()
                                .batchCreateRenameOperation(reNameFolders)
                        }
                        if (isPrivateToPublic) {
                            BusinessFileManager.fileSyncManager()
                                .batchCreateAddOperation(newCopyFolders, newCopyFiles)
                            //如果是移动到公共，需要生成SortOperation
                            for (folder in newCopyFolders) {
                                BusinessFileManager.fileSyncManager().createSortOperation(folder)
                            }
                        } else if (isPublicToPrivate) {
                            BusinessFileManager.fileSyncManager()
                                .batchCreateDelOperation(files, null)
                        } else {
                            BusinessFileManager.fileSyncManager().batchCreateMoveOperation(newCopyFolders)
                        }
                    }
                    i += 1
                    if (null != mCopyCallBack) {
                        mCopyCallBack!!.updateProgress(i, selectedFolders.size)
                        // Equal only when no selected entry was null, since null entries are not
                        // counted.
                        if (i == selectedFolders.size) {
                            mCopyCallBack!!.finishCopyCallBack()
                        }
                    }
                    //发送一个完成的消息 关闭Dialog
                    mHandler.sendEmptyMessageDelayed(FILE_CONTENT_MOVE_FOLDER_HANDLE_TYPE_CHANGE_LOCAL, 0)
                } else {
                    if (null != mCopyCallBack) {
                        mCopyCallBack!!.finishCopyCallBack()
                    }
                }
            }
            ThreadManager.getMainHandler().post(moveFoldersRunnable!!)
        }

        /*
* 根据id查询详情，更新面包屑布局
* */
        fun queryParentIdAndUpdate() {
            if (openedFolders.isNotEmpty()) {
                if (openedFolder != null) {
                    val oldParentId: String? = openedFolder!!.getParentFileId()
                    if (!TextUtils.isEmpty(oldParentId)) {
                        val folder: Folder? =
                            BusinessFileManager.folderManager().queryFoldersById(oldParentId)
                        if (folder != null) {
                            openedFolder = folder
                            queryFoldersById("${getFolderId(openedFolder)}")

                            var folders = ArrayList<Folder>()
                            // Drops the last breadcrumb, e.g. [A, B, C] becomes [A, B].
                            val last = openedFolders.size - 2
                            if (last >= 0) {
                                for (i in 0..last) {
                                    folders.add(openedFolders[i])
                                }
                                openedFolders.clear()
                                openedFolders.addAll(folders)
                                nameLevelAdapter.folders = openedFolders
                                nameLevelAdapter.notifyDataSetChanged()
                            }
                        }
                    } else { // 返回全部文件
                        openedFolders.clear()
                        nameLevelAdapter.folders = openedFolders
                        nameLevelAdapter.notifyDataSetChanged()
                        openedFolder = null
                        queryFoldersByType()
                    }
                }
                setNewFolderTvEnable(openedFolders.size < 4)
            }
        }

        /*
         * 根据id查询文件夹下所有文件，更新到本地db
         * */
        fun updateFiles(parentId: String?, files: List<Folder>) {
            val list: MutableList<Folder> =
                BusinessFileManager.folderManager().queryFoldersByParentId(parentId)

            for (folder in list) {
                folder.localStatus = 1;
                BusinessFileManager.folderManager().updateFolder(folder)
                val type = folder.type
                if (!TextUtils.isEmpty(type) && "normal".equals(type, ignoreCase = true)) {//文件夹处理
                    updateFiles(folder.id, files);
                }
            }
        }

        /**
         * Picture data lives in a directory named after createTime under the root. Copies go to a
         * new directory named after newTime, and every copied picture takes newTime as createTime
         * to match it. A null or empty query result is returned as is.
         */
        private fun copyScanFile(
            oldFileId: String, newFileId: String?,
            oldTime: Long, newTime: Long
        ): ArrayList<ScanFile>? {
            val list = BusinessFileManager.pictureManager().queryScanFileByParentId(oldFileId) as ArrayList<ScanFile>?
            if (list.isNullOrEmpty()) {
                return list
            }
            val root = FileContentsUtils.getFileContentsManager().rootDir

            val newPath = root + "/" + newTime
            AppUtils.createDirectory(newPath)
            val map = HashMap<String?, String?>()
            var t: Long = 0
            for (picture in list!!) {
                // Only consecutive pictures with the same createTime share one directory copy,
                // since t holds just the previous value.
                if (t != picture.createTime) { //只复制一份新建文件夹
                    AppUtils.copyFileOrDir(
                        FileContentsUtils.getFileContentsManager().rootDir + "/" + picture.createTime, newPath
                    )
                }
                t = picture.createTime

                if (TextUtils.isEmpty(picture.fileName)) {
                    continue
                }
                picture.fileId = ToastUtils.randomUuid()
                picture.parentFileId = newFileId
                picture.setCreateTime(newTime)
                picture.setUpdateTime(newTime)
                if (picture.syncStatus != 8) {
                    picture.syncStatus = 0
                }
                // Pictures that shared an old groupId share one new one. E.g. two pictures in
                // group g1 both get the same fresh id, and a picture in g2 gets another.
                if (!TextUtils.isEmpty(picture.groupId)) {
                    if (map.containsKey(picture.groupId)) {
                        picture.groupId = map[picture.groupId]
                        continue
                    }
                    val tmp = ToastUtils.randomUuid()
                    map[picture.groupId] = tmp
                    picture.groupId = tmp
                }
            }
            map.clear()
            BusinessFileManager.pictureManager().insertPictures(*list.toTypedArray<ScanFile?>())
            return list
        }

        /*
         *  私有到公共文件夹：递归迁移子文件夹及图片
         */
        fun moveFolderByPrivateToPublic(
            newCopyFolders: ArrayList<Folder>,
            newCopyFiles: ArrayList<ScanFile>,
            oldParentId: String?,
            newId: String?,
            newTime: Long
        ) {
            val list: MutableList<Folder> =
                BusinessFileManager.folderManager().queryFoldersByParentId(oldParentId)
            for (folder in list) {
                val type = folder.type
                if (!TextUtils.isEmpty(type) && "normal".equals(type, ignoreCase = true)) {//文件夹处理
                    val oldId = folder.id
                    val newSubId = ToastUtils.randomUuid()
                    folder.id = newSubId
                    folder.parentFileId = newId
                    folder.localStatus = (targetLocalStatus)
                    folder.updateTime = newTime // 更新时间
                    folder.syncStatus = 0
                    // Delete and insert use different ids, so the old row is removed before the
                    // same object is written back under its new id.
                    BusinessFileManager.folderManager().deleteFolder(oldId)
                    BusinessFileManager.folderManager().insertFolder(folder)
                    newCopyFolders.add(folder)

                    // 递归查找所有子文件，保证文件正确归属在新的文件夹下
                    moveFolderByPrivateToPublic(
                        newCopyFolders,
                        newCopyFiles,
                        oldId,
                        newSubId,
                        newTime
                    )
                } else { // 非文件夹处理
                    val oldId = folder.id
                    val newSubId = ToastUtils.randomUuid()
                    folder.id = (newSubId)
                    folder.parentFileId = (newId)
                    folder.localStatus = (targetLocalStatus)
                    folder.updateTime = (newTime) // 更新时间
                    if (folder.syncStatus != 8) {
                        folder.syncStatus = (0)
                    }
                    BusinessFileManager.folderManager().deleteFolder(oldId)
                    BusinessFileManager.folderManager().insertFolder(folder)
                    newCopyFolders.add(folder)

                    val picList =
                        BusinessFileManager.pictureManager().queryScanFileByParentId(oldId)
                    for (file in picList) {
                        file.parentFileId = (newSubId)
                        file.fileId = (ToastUtils.randomUuid())
                        file.updateTime = (newTime)
                        if (file.syncStatus != 8) {
                            file.syncStatus = (0)
                        }
                    }
                    // 更新图片的新时间、新状态
                    BusinessFileManager.pictureManager().deletePictureByPid(oldId)
                    BusinessFileManager.pictureManager().insertPictures(
                        *picList.toTypedArray<ScanFile?>()
                    )
                    newCopyFiles.addAll(picList)
                }
            }
        }
    }

    companion object {
        /**
         * Message codes for mHandler: root list, inner list, one folder added, operation finished.
         */
        private const val FILE_CONTENT_MOVE_FOLDER_HANDLE_TYPE_FOLDER_COVER: Int = 10001
        private const val FILE_CONTENT_MOVE_FOLDER_HANDLE_TYPE_FOLDER_UPDATE: Int = 10002
        private const val FILE_CONTENT_MOVE_FOLDER_HANDLE_TYPE_FOLDER_ADD: Int = 10003
        private const val FILE_CONTENT_MOVE_FOLDER_HANDLE_TYPE_CHANGE_LOCAL: Int = 10004
    }
}
