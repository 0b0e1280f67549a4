/*
 * Runs the waiting page for turning a list of scanned images into a Word document, from creating
 * the task through upload, server-side polling and download. The page registers as a
 * WordTaskManager callback in initData and then either starts a new task from the scan list or
 * re-queries an existing task id. The callbacks onCreateTaskFinish, onUploadProgress,
 * onUploadFinish and onQueryTask update the texts, progress bar and a button state 0–5 kept in
 * taskState. onDownloadFinish turns the result into local folders and routes to the completion
 * page. Clicks read taskState to choose between confirm dialogs, giving up, waiting in the
 * background or retrying. Giving up ends in cleanupAndExit, and application lifecycle callbacks
 * defer navigation while this activity is paused.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.greenrobot.eventbus.EventBus
import app.tasks.DialogUtils
import event.TaskResetEvent
import app.fileview.PreviewView2
import settings.SettingsStore
import task.WordTaskInfo
import app.resource.ThemeManager
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.ActivityCountDownTimer
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TaskCountDownTimer
import com.dorrador.bigbang.ocr.algoLibs.model.bean.WordTaskBean
import com.dorrador.bigbang.ocr.common.base.bean.ScanCompleteEvent
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import app.common.DateUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.manager.WordTaskManager
import com.dorrador.bigbang.ocr.file.ui.presenter.WordTaskPresenter
import com.dorrador.bigbang.ocr.file.utils.FileActionHandler
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.resource.R as RResource
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * Router-reachable screen that both issues WordTaskManager requests and receives their callbacks.
 * It also listens to the lifecycle of every activity in the application, filtering for itself.
 */
@RouterAnno(path = "word_task_activity", desc = "转word生成等待页")
class WordTaskActivity : BaseMvpActivity<WordTaskPresenter>(),
    PreviewView2,
    View.OnClickListener,
    WordTaskManager.WordTaskCallBack,
    Application.ActivityLifecycleCallbacks {
    /** 返回按钮 */
    @JvmField
    var backButton: View? = null

    /** 文件夹名称 */
    @JvmField
    var folderNameView: TextView? = null

    /**
     * Second rename target; onClick handles it exactly like folderNameView.
     */
    @JvmField
    var folderEditView: View? = null

    /** 标题 */
    @JvmField
    var titleView: TextView? = null

    /** 左边 */
    @JvmField
    var leftTextView: TextView? = null

    /** 左边错误文字 */
    @JvmField
    var errorTextView: TextView? = null

    /** 错误图标 */
    @JvmField
    var errorIcon: ImageView? = null

    /** 右边 */
    @JvmField
    var rightTextView: TextView? = null

    /** 进度条 */
    @JvmField
    var progressBar: ProgressBar? = null

    /**
     * 操作按钮
     */
    @JvmField
    var primaryTopView: TextView? = null
    /**
     * Every branch of updateButtonsForState hides this view, but onClick still routes its clicks
     * together with primaryTopView.
     */
    @JvmField
    var primaryBottomView: TextView? = null
    /**
     * Visible in button states 0, 2 and 3.
     */
    @JvmField
    var whiteTopView: TextView? = null
    /**
     * Visible in button states 1, 4 and 5.
     */
    @JvmField
    var whiteBottomView: TextView? = null

    /** 退出提醒弹窗 */
    @JvmField
    var backDialog: AlertDialog? = null

    /** 取消提醒弹窗 */
    @JvmField
    var cancelDialog: AlertDialog? = null

    /** 所有待转word文件 */
    @JvmField
    var scanFileList: ArrayList<ScanFile>? = null

    /** 当前文件夹 */
    @JvmField
    var currentFolder: Folder? = null

    /** 创建时间 */
    @JvmField
    var createTime: Long = 0L

    /** 文件夹名字 */
    @JvmField
    var folderName: String? = null

    /** 上级文件夹id */
    @JvmField
    var parentFolderId: String? = null

    /** 从word任务列表进入，使用task_id */
    @JvmField
    var taskId: String? = null

    /** 来源页面路径 */
    @JvmField
    var fromActivityPath: String? = null

    /** 云端返回的任务实体 */
    @JvmField
    var taskBean: WordTaskBean? = null

    /** 预计完成时间倒计时 */
    @JvmField
    var queryTimer: TaskCountDownTimer? = null

    /**
     * Started together with queryTimer in onQueryTask for task status 2 or 3. Cancelled by
     * stopTimers and onDestroy.
     */
    @JvmField
    var progressTimer: ActivityCountDownTimer? = null
    /**
     * Built in initView; showLoading and hideLoading touch it only through runOnUiThread.
     */
    @JvmField
    var loadingDialog: TipDialog? = null

    /** 重命名操作回调组合Helper */
    @JvmField
    var renameHelper: FileActionHandler? = null
    /**
     * Lazily created by buildEventParams and reused for every report, so values written earlier
     * stay in it.
     */
    @JvmField
    var eventParams: HashMap<String, String>? = null

    /** 生命周期是否已恢复，未恢复时延迟跳转 */
    private var isResumed = true
    /**
     * Folder whose completion navigation was postponed because the activity was paused.
     * onActivityResumed replays it.
     */
    @JvmField
    var pendingFolder: Folder? = null

    /** 任务是否已取消，用于避免异常回调误操作 */
    @JvmField
    var cancelRequested = false
    /** 是否已选择后台等待生成 */
    @JvmField
    var inBackground = false

    /** 是否是点击返回 */
    @JvmField
    var backPressed = false

    /** 是否是从我的任务列表进入  */
    @JvmField
    var isFromWordTask = false

    /** 展示按钮的状态 */
    @JvmField
    var taskState = STATE_IDLE

    /** 转word进度 */
    @JvmField
    var savedProgress = 0
    /**
     * Layout inflated by the base activity.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_word_task
    }

    /**
     * Picks one of three sources for the folder name, creation time and parent id, and then starts
     * or resumes the task. If a folder was passed in, its fields are used. If the page was opened
     * from the task list, the intent extras written by buildFolderJson's keys are used. Otherwise
     * a temporary name is built from a time.
     */
    override fun initData() {
        val intent = intent
        // The scan list is fetched under the same key as this screen's router path, not from the
        // intent.
        scanFileList = ScanFileListTransManager.getDataList("word_task_activity")
        currentFolder = intent.getSerializableExtra("folder") as Folder?
        isFromWordTask = intent.getBooleanExtra("is_from_word_task", false)
        taskBean = intent.getSerializableExtra("task_bean") as WordTaskBean?
        fromActivityPath = getIntent().getStringExtra("from_activity_path")
        // Registered before beginWordTask or toQueryWordTask is called, so their results reach
        // this page. onDestroy removes it.
        WordTaskManager.addCallBack(this)

        // Starts in state 0, which shows only the cancel button.
        updateButtonsForState(0)
        if (currentFolder != null) {
            folderName = currentFolder!!.name
            createTime = System.currentTimeMillis()
            parentFolderId = currentFolder!!.parentFileId
        } else if (isFromWordTask) {
            folderName = intent.getStringExtra("key_folder_name")
            createTime = intent.getLongExtra("key_create_time", 0L)
            parentFolderId = intent.getStringExtra("key_parent_id")
            taskId = intent.getStringExtra("key_task_id")
            // A task-list entry without a name gets a temporary name stamped with the current
            // time, and its createTime is replaced by that time.
            if (TextUtils.isEmpty(folderName)) {
                createTime = System.currentTimeMillis()
                val nameSuffix: String = DateUtils2.formatTime(createTime)
                folderName = AppUtils2.getStringRes(RResource.string.file_temporary_name) + nameSuffix
            }
        } else {
            if (scanFileList != null && scanFileList!!.size > 0) {
                // The creation time is one millisecond after the first scan's, e.g. a first scan
                // at 1000 gives 1001. That value also names the folder and keys toDeleteWordFile
                // in cleanupAndExit.
                createTime = scanFileList!![0].createTime + 1
            } else {
                createTime = System.currentTimeMillis()
            }
            val nameSuffix: String = DateUtils2.formatTime(createTime)
            folderName = AppUtils2.getStringRes(RResource.string.file_temporary_name) + nameSuffix
            // Parent folder id comes from the MMKV key "current_open_id", defaulting to an empty
            // string.
            parentFolderId = (SettingsStore.getInstance().mmkv as MMKV).decodeString("current_open_id", "")
        }
        folderNameView?.text = folderName
        titleView!!.text = getString(RResource.string.word_create)
        if (!isFromWordTask) {
            // The "upload image" label is set only when more than one file is being converted.
            if (scanFileList != null && scanFileList!!.size > 0 && scanFileList!!.size > 1) {
                leftTextView!!.text = getString(RResource.string.upload_image)
            }
            // A new task is begun with the scan list. Its result arrives in onCreateTaskFinish.
            WordTaskManager.beginWordTask(scanFileList, null)
        } else {
            leftTextView!!.text = getString(RResource.string.time_elavuation)
            // The task id is taken from the passed bean first, then from key_task_id. If both are
            // missing, the query is sent with an empty string.
            var taskId1 = ""
            if (taskBean != null) {
                taskId1 = taskBean!!.wid
            } else if (!TextUtils.isEmpty(taskId)) {
                taskId1 = taskId!!
                // Builds a bean holding only the id, so later code that reads taskBean!!.wid has
                // an object to read.
                taskBean = WordTaskBean().also { it.wid = taskId1 }
            }
            WordTaskManager.toQueryWordTask(taskId1)
        }
    }

    /**
     * Creates the presenter with a fresh WordTaskInfo. stopTimers and onDestroy read
     * presenter.wordTaskInfo.downloadTask, so it must exist before they run.
     */
    override fun initListener() {
        presenter = WordTaskPresenter().also { it.wordTaskInfo = WordTaskInfo() }
    }

    /**
     * Reports the page view on every resume. It also persists the current task id under
     * key_word_task_id; cleanupAndExit clears that key.
     */
    override fun onResume() {
        super.onResume()
        // 置回单选状态
        SettingsStore.getInstance().putBoolean("single_photo_select", true)
        val params = HashMap<String, String>()
        params["sub_mode"] = VCodePrefs.getScanMode()
        params["pic_num"] =
            (if (scanFileList != null) scanFileList!!.size else 0).toString()
        params["shot_mode"] = VCodePrefs.getPhotoSourceString()
        // The bean's id wins over the task-list id. If neither is set, no id is reported or
        // stored.
        if (taskBean != null && !TextUtils.isEmpty(taskBean!!.wid)) {
            params["word_task_id"] = taskBean!!.wid
            SettingsStore.getInstance().putString("key_word_task_id", taskBean!!.wid)
        } else if (!TextUtils.isEmpty(taskId)) {
            params["word_task_id"] = taskId!!
            SettingsStore.getInstance().putString("key_word_task_id", taskId!!)
        }
        VCodeTracker.INSTANCE.reportPageEnterWithExtras(
            AppUtils2.getStringRes(CommonR.string.vcode_page_generate_word), params
        )
        // The map is local and cleared after the report, so nothing carries over between resumes.
        params.clear()
    }


    /**
     * Abandons the task. cancelRequested is set first, so a late onUploadFinish result is ignored.
     * Without a task id, the page exits at once. When offline, the id is queued with
     * addNeedCancelTask and the page exits. Otherwise a cancel request is sent, and onCancelTask
     * hides the loading dialog and exits.
     */
    fun giveUpTask() {
        cancelRequested = true
        stopTimers()
        WordTaskManager.toCancelUploadImage()
        showLoading()
        if (taskBean == null || taskBean!!.wid == null) {
            hideLoading()
            cleanupAndExit()
            return
        }
        if (!AppUtils2.isNetworkConnected()) {
            hideLoading()
            addNeedCancelTask(taskBean!!.wid)
            cleanupAndExit()
            return
        }
        WordTaskManager.toCancelWordTask(taskBean!!.wid)
    }

    /**
     * Cancels both countdowns and any running download call. The call is cancelled under the
     * download task's lock. onDestroy repeats the same steps.
     */
    fun stopTimers() {
        if (queryTimer != null) {
            queryTimer!!.cancel()
        }
        if (progressTimer != null) {
            progressTimer!!.cancel()
        }
        val downloadTask = presenter.wordTaskInfo.downloadTask
        if (downloadTask != null) {
            synchronized(downloadTask.lock) {
                downloadTask.call.cancel()
            }
        }
    }

    /**
     * Opens the completion page with the folder, or stores it in pendingFolder while the activity
     * is not resumed. scan_count is -1 when there is no scan list. The after-action callback is
     * created with 0 here, 1 for the main-screen route and 2 for renaming.
     */
    @Suppress("kotlin:S2093")
    fun navigateToCompleteActivity(folder: Folder) {
        if (!isResumed) {
            pendingFolder = folder
            return
        }
        pendingFolder = null
        Router.with(this).host("file")
            .path("word_file_complete_activity")
            .putSerializable("folder", folder)
            .putInt("scan_count", if (scanFileList != null) scanFileList!!.size else -1)
            .putInt("key_is_show_free_count", 12)
            .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .afterAction(WordTaskActionCallback(this, 0))
            .forward()
    }

    /**
     * Handles the result of the Word download. On success the bar is shown at 99% and local
     * folders are created only when the name is non-empty and createTime is positive; otherwise
     * nothing further happens, including no navigation. On failure the error path is taken with
     * code 20009.
     */
    fun onDownloadFinish(status: Boolean, resSucc: Boolean, msg: String?) {
        if (status) {   //获取下载结果
            showErrorState(false)
            progressBar!!.progress = 99
            rightTextView!!.text = "99%"
            // The second check leaves showType true only when the page came from neither the scan
            // file list nor the task list. For example, an entry from the task list gives false.
            var showType = !isFromScanFileList()
            if (isFromScanFileList() || isFromWordTask) {
                showType = false
            }
            val folderName1 = folderName ?: ""
            val createTime = createTime
            val parentFolderId = parentFolderId
            if (!TextUtils.isEmpty(folderName1) && createTime > 0) {
                BitmapUtils.updateGlideCacheKey()
                // Only in that case are the scan images saved as their own folder: each is marked
                // doc_scan with relateWordFlag 1 and inserted. Sync operations are queued only
                // when the folder's localStatus is 0.
                if (showType && scanFileList != null && scanFileList!!.size > 0) {
                    if (scanFileList != null && scanFileList!!.size > 0) {
                        for (scanFile in scanFileList!!) {
                            scanFile.type = "doc_scan"
                            scanFile.relateWordFlag = 1
                        }
                    }
                    val folder = WordTaskManager.createLocalFolder(scanFileList!!, folderName1, parentFolderId!!)
                    BusinessFileManager.pictureManager().insertPictures(*scanFileList!!.toTypedArray())
                    val folderList = ArrayList<Folder>()
                    if (folder.localStatus == 0) {
                        folderList.add(folder)
                        BusinessFileManager.fileSyncManager().batchCreateOperation(folderList, "add", scanFileList, "add")
                        BusinessFileManager.fileSyncManager().createSortOperation(folder)
                    }
                }
                // A single scan-file entry for the Word result is built from createTime, the name
                // and msg, and put in a second folder with the same name and parent.
                val wordScanFileList = arrayListOf(WordTaskManager.getWordScanFile(createTime, folderName1, msg!!))
                val folder2 = WordTaskManager.createLocalFolder(wordScanFileList, folderName1, parentFolderId!!)
                BusinessFileManager.pictureManager().insertPictures(*wordScanFileList.toTypedArray())
                val folderList2 = ArrayList<Folder>()
                // Hiding the loading dialog and navigating happen only while the presenter still
                // has a view.
                if (presenter.view != null) {
                    // Sync is queued only when localStatus is 0 and bit 8 of syncStatus is clear.
                    // For example, syncStatus 9 has the bit set and is skipped, while 1 is queued.
                    if (0 == folder2.localStatus && (folder2.syncStatus and 8) != 8) {
                        folderList2.add(folder2)
                        BusinessFileManager.fileSyncManager().batchCreateOperation(folderList2, "add", wordScanFileList, "add")
                        BusinessFileManager.fileSyncManager().createSortOperation(folder2)
                    }
                    (presenter.view as PreviewView2).hideLoading()
                    navigateToCompleteActivity(folder2)
                }
            }
        } else {    //结果不存在
            VCodeTracker.INSTANCE.reportWordTaskFail(
                if (TextUtils.isEmpty(taskBean!!.wid)) "" else taskBean!!.wid,
                "download fail"
            )
            showErrorState(true)
            // A missing download result is treated as error code 20009, which handleCreateError
            // maps to the Word-fail text with a retry button.
            handleCreateError(20009, resSucc)
        }
    }

    /**
     * 构建 word task VCode 事件/页面公共参数
     */
    fun buildEventParams(): HashMap<String, String>? {
        // Resets single_photo_select to true on every call as a side effect. Only shot_mode is
        // refreshed in the shared map.
        if (eventParams == null) {
            eventParams = HashMap<String, String>()
        }
        SettingsStore.getInstance().putBoolean("single_photo_select", true)
        eventParams!!["shot_mode"] = VCodePrefs.getPhotoSourceString()
        return eventParams
    }

    /** 将文件夹名、创建时间和上级文件夹id转为json */
    fun buildFolderJson(): String {
        // Produces, for example,
        // {"key_folder_name":"Doc","key_create_time":"1700","key_parent_id":"p1"}. The keys match
        // the extras initData reads in its task-list branch. Gson omits null values by default, so
        // a null parent id leaves that key out.
        val folderMap: MutableMap<String, String?> = HashMap()
        folderMap["key_folder_name"] = folderName
        folderMap["key_create_time"] = createTime.toString()
        folderMap["key_parent_id"] = parentFolderId
        val folderJson = Gson().toJson(folderMap)
        return folderJson
    }

    fun isFromScanFileList(): Boolean {
        // True only for an exact match of the source path string; a null path gives false.
        return ("scan_file_list_activity" == fromActivityPath)
    }

    /**
     * Clears the stored task id and the manager's timer and download, and deletes the Word file
     * keyed by createTime. It also resets the user's lastTaskId and prompt and notifies the main
     * screen. If the page was not left by back and the state is 3 or 5 (the save-scans variants),
     * it asks the presenter to save the scans as a folder and returns without finishing.
     */
    fun cleanupAndExit() {
        SettingsStore.getInstance().putString("key_word_task_id", "")
        WordTaskManager.cancelCountDownTimer()
        WordTaskManager.toCancelDownload()
        WordTaskManager.toDeleteWordFile(createTime)
        val user = ServiceManager.get(ILoginModuleApi::class.java).userInfo
        if (user != null) {
            user.lastTaskId = ""
            user.prompt = ""
            ServiceManager.get(ILoginModuleApi::class.java).setUserInfo(user)
            //发送消息给主界面
            EventBus.getDefault().post(TaskResetEvent(null, null))
        }
        if (!backPressed) {
            if (taskState == 3 || taskState == 5) {
                val scanFileList = scanFileList
                presenter.createWordFolder(folderName, parentFolderId, scanFileList)
                return
            }
        }
        finish()
    }

    /**
     * 更新按钮状态
     *
     * @param state 按钮状态（0-5，分别对应不同的按钮设置）
     */
    fun updateButtonsForState(state: Int) {
        // State map: 0 shows cancel only; 1 shows wait-in-background plus cancel; 2 shows give up;
        // 3 shows give up and save scans; 4 shows retry plus give up; 5 shows retry plus give up
        // and save. Any other value hides all four buttons. taskState is stored first so onClick
        // and onBackPressed see the new state.
        taskState = state
        if (state == STATE_IDLE) {
            setViewsVisibility(View.VISIBLE, whiteTopView)
            setViewsVisibility(View.GONE, primaryTopView, primaryBottomView, whiteBottomView)
            whiteTopView!!.text = getString(RResource.string.word_task_cancel)
        } else if (state == 1) {
            setViewsVisibility(View.VISIBLE, primaryTopView, whiteBottomView)
            setViewsVisibility(View.GONE, primaryBottomView, whiteTopView)
            primaryTopView!!.text = getString(RResource.string.word_task_wait)
            whiteBottomView!!.text = getString(RResource.string.word_task_cancel)
        } else if (state == 2) {
            setViewsVisibility(View.VISIBLE, whiteTopView)
            setViewsVisibility(View.GONE, primaryTopView, primaryBottomView, whiteBottomView)
            whiteTopView!!.text = getString(RResource.string.word_task_giveup)
        } else if (state == 3) {
            setViewsVisibility(View.VISIBLE, whiteTopView)
            setViewsVisibility(View.GONE, primaryTopView, primaryBottomView, whiteBottomView)
            whiteTopView!!.text = getString(RResource.string.word_task_giveup_and_save_scan_file)
        } else if (state == 4) {
            setViewsVisibility(View.VISIBLE, primaryTopView, whiteBottomView)
            setViewsVisibility(View.GONE, primaryBottomView, whiteTopView)
            primaryTopView!!.text = getString(RResource.string.re_try)
            whiteBottomView!!.text = getString(RResource.string.word_task_giveup)
        } else if (state == 5) {
            setViewsVisibility(View.VISIBLE, primaryTopView, whiteBottomView)
            setViewsVisibility(View.GONE, primaryBottomView, whiteTopView)
            primaryTopView!!.text = getString(RResource.string.re_try)
            whiteBottomView!!.text = getString(RResource.string.word_task_giveup_and_save_scan_file)
        } else {
            setViewsVisibility(
                View.GONE,
                whiteTopView,
                primaryTopView,
                primaryBottomView,
                whiteBottomView
            )
        }
    }

    /**
     * 更新界面错误状态
     *
     * @param isError true:显示顶部转word失败   false:显示正常状态
     */
    fun showErrorState(isError: Boolean) {
        // Swaps the normal progress label for the error text and icon, or back. It does not change
        // the error text itself.
        if (isError) {
            leftTextView!!.visibility = View.GONE
            errorTextView!!.visibility = View.VISIBLE
            errorIcon!!.visibility = View.VISIBLE
        } else {
            leftTextView!!.visibility = View.VISIBLE
            errorTextView!!.visibility = View.GONE
            errorIcon!!.visibility = View.GONE
        }
    }

    /**
     * Sets the error text and a failure state. The default is 5 (retry, save scans) when the page
     * came from neither list, else 4. For example, from the scan list with code 500 and resSucc
     * false, the text is word_fu_wu_error and the state is 2, with no retry. Codes 70004 or 20009
     * keep the retry state with the Word-fail text. resSucc true or code -10001 give the sync tip.
     */
    fun handleCreateError(bizErrorCode: Int, resSucc: Boolean) {
        val showRetry = !isFromScanFileList() && !isFromWordTask
        var buttonState = if (showRetry) 5 else 4

        if (!resSucc && bizErrorCode != -10001) {
            if (bizErrorCode != 70004 && bizErrorCode != 20009) {
                if (!isFromScanFileList() && !isFromWordTask) {
                    errorTextView!!.text = getString(RResource.string.server_error_save_later)
                } else {
                    errorTextView!!.text = getString(RResource.string.word_fu_wu_error)
                }
                buttonState = if (showRetry) {
                    3
                } else {
                    2
                }
            } else {
                errorTextView!!.text = getString(RResource.string.server_error_word_fail)
            }
        } else {
            errorTextView!!.text = getString(RResource.string.sync_error_tip)
        }

        updateButtonsForState(buttonState)
    }

    /**
     * Changes only the error text: the sync tip when the network result succeeded, the code is
     * -10001 or the device is offline, otherwise the server-error text. Button state is left to
     * the caller.
     */
    fun showSyncError(bizErrorCode: Int, resSucc: Boolean) {
        if (resSucc || bizErrorCode == -10001 || !AppUtils2.isNetworkConnected()) {
            errorTextView!!.text = getString(RResource.string.sync_error_tip)
        } else {
            errorTextView!!.text = getString(RResource.string.server_error_again)
        }
    }

    /**
     * 显示退出提醒弹窗
     */
    fun showBackConfirmDialog(activity: WordTaskActivity) {
        // The dialog is created once and reused. Its confirming action calls giveUpTask and the
        // other action does nothing.
        if (backDialog == null) {
            val message = getString(RResource.string.create_word_back_dialog_msg)
            val okText = getString(RResource.string.cancel)
            val cancelText = getString(RResource.string.conform)
            backDialog = DialogUtils.showSimpleDialog(
                activity, message, cancelText, okText, { _ ->
                    giveUpTask()
                }, { _ ->

                }
            )
        }
        // Avoids stacking a second show on a dialog already on screen.
        if (!backDialog!!.isShowing) {
            backDialog!!.show()
        }
        VCodeTracker.INSTANCE.reportRenameSelf("back", "other")
    }

    /**
     * Posted to the UI thread because WordTaskManager callbacks such as onCancelTask call it.
     * Skipped once the activity is finishing.
     */
    override fun showLoading() {
        runOnUiThread {
            if (loadingDialog != null && !loadingDialog!!.isShowing && !isFinishing) {
                loadingDialog!!.show()
            }
        }
    }

    /**
     * Dismiss is posted to the UI thread; a dialog that is not showing is dismissed harmlessly.
     */
    override fun hideLoading() {
        runOnUiThread {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
        }
    }

    /**
     * Called from onCreate right after super. Binds the views, tints the progress bar with the
     * theme's brand color and routes all seven clickable views to onClick.
     */
    override fun initView() {
        backButton = findViewById(R.id.iv_back)
        folderNameView = findViewById(R.id.tv_folder_name)
        folderEditView = findViewById(R.id.folder_edit)
        titleView = findViewById(R.id.title_tv)
        leftTextView = findViewById(R.id.left_tv)
        errorIcon = findViewById(R.id.error_iv)
        errorTextView = findViewById(R.id.left_error_tv)
        rightTextView = findViewById(R.id.right_tv)
        progressBar = findViewById(R.id.progress)
        val tintColor = ThemeManager.getInstance().getColor(CommonUiR.color.Brand_function)
        progressBar!!.setProgressTintList(ColorStateList.valueOf(tintColor))

        val tips = findViewById<TextView>(R.id.tv_tips)
        tips.text = getString(RResource.string.word_finish_tips)

        primaryTopView = findViewById(R.id.priamary_top_tv)
        primaryBottomView = findViewById(R.id.priamary_bottom_tv)
        whiteTopView = findViewById(R.id.white_top_tv)
        whiteBottomView = findViewById(R.id.white_bottom_tv)

        backButton!!.setOnClickListener(this)
        folderNameView!!.setOnClickListener(this)
        folderEditView!!.setOnClickListener(this)
        primaryTopView!!.setOnClickListener(this)
        primaryBottomView!!.setOnClickListener(this)
        whiteTopView!!.setOnClickListener(this)
        whiteBottomView!!.setOnClickListener(this)
        loadingDialog = LoadingDialogBuilder(this).build()
    }

    override fun onClick(v: View) {
        val id = v.id
        // Clicks within 500 ms of the previous one are dropped before any dispatch.
        if (ClickUtils2.isFastClick(500)) {
            return
        }
        if (id == R.id.iv_back) {
            VCodeTracker.INSTANCE.reportPageBtnWithExtras("back", buildEventParams())
            // From the task list, back only stops polling and leaves, because the task keeps
            // running on the server. onBackPressed posts the reset event.
            if (isFromWordTask) {
                //终止轮询，执行返回事件
                stopTimers()
                onBackPressed()
            } else {
                // backPressed makes cleanupAndExit finish instead of saving the scans. States 0
                // and 1 need a confirmation; failure states give up directly.
                backPressed = true
                if (taskState == STATE_IDLE || taskState == 1) {
                    showBackConfirmDialog(this)
                } else {
                    giveUpTask()
                }
            }
        } else if (id == R.id.tv_folder_name || id == R.id.folder_edit) {
            VCodeTracker.INSTANCE.reportFileBatch(
                "rename",
                buildEventParams()
            )
            // The rename helper is built once. When no folder was passed in, a temporary Folder
            // carrying the current name becomes currentFolder.
            if (renameHelper == null) {
                var folder = currentFolder
                if (folder == null) {
                    folder = Folder()
                    folder.name = folderName
                    currentFolder = folder
                }
                renameHelper = FileActionHandler(
                    this,
                    folder!!,
                    WordTaskActionCallback(this, 2)
                )
                renameHelper!!.renaming = true // 标记从word页面重命名
            }
            renameHelper!!.showRenameDialog()
        } else if (id == R.id.white_top_tv || id == R.id.white_bottom_tv) {
            // White buttons confirm cancellation while the task is running (0, 1). In states 2–5
            // they give up at once, and cleanupAndExit then decides whether scans are saved.
            if (taskState == STATE_IDLE || taskState == 1) { //正在生成时点击放弃本次任务
                VCodeTracker.INSTANCE.reportPageBtnWithExtras(
                    "cancen_generation",
                    buildEventParams()
                )
                if (cancelDialog == null) {
                    val message = getString(RResource.string.create_word_cancel_dialog_msg)
                    val cancelText = getString(RResource.string.cancel)
                    val okText = getString(RResource.string.conform)
                    // Built once and reused like backDialog; confirming calls giveUpTask.
                    cancelDialog = DialogUtils.showSimpleDialog(
                        this,
                        message,
                        okText,
                        cancelText,
                        { _ ->
                            giveUpTask()
                        },
                        { _ ->
                            //用户取消弹窗，不处理事件
                        }
                    )
                }
                if (!cancelDialog!!.isShowing) {
                    cancelDialog!!.show()
                }
                VCodeTracker.INSTANCE.reportRenameSelf("back", "other")
            } else if (taskState == 2 || taskState == 4) { //转word失败时，点击放弃本次任务
                giveUpTask()
            } else if (taskState == 3 || taskState == 5) { //转word失败时，放弃任务并保存扫描文件
                giveUpTask()
            }
        } else if (id == R.id.priamary_top_tv || id == R.id.priamary_bottom_tv) {
            // Wait in background: unless the page came from the scan list, the scans are saved as
            // a folder. Polling is stopped, and the task id plus the folder JSON are stored on the
            // user so the main screen can pick the task up. The main screen is then opened with
            // CLEAR_TOP.
            if (taskState == 1) { //正在生成时点击等待后台生成
                VCodeTracker.INSTANCE.reportPageBtnWithExtras(
                    "wait_background",
                    buildEventParams()
                )
                inBackground = true

                if (!isFromScanFileList()) {
                    val scanFileList = scanFileList
                    presenter.createWordFolder(
                        folderName,
                        parentFolderId,
                        scanFileList
                    )
                }
                stopTimers()
                val user = ServiceManager.get(ILoginModuleApi::class.java).userInfo
                if (user != null) {
                    user.lastTaskId = taskBean!!.wid
                    val folder = buildFolderJson()
                    user.prompt = folder
                    ServiceManager.get(ILoginModuleApi::class.java).setUserInfo(user)
                    //发送消息给主界面
                    EventBus.getDefault().post(TaskResetEvent(taskBean!!.wid, folder))
                }
                VCodePrefs.clearVCodePathId()
                // Tells the main screen to switch to fragment 1 and open a folder, with an empty
                // folder id.
                val scanCompleteEvent = ScanCompleteEvent(null, 0)
                scanCompleteEvent.setMainFragmentId(1)
                scanCompleteEvent.setScanFolderId("")
                scanCompleteEvent.setNeedOpenFolder(true)
                EventBus.getDefault().post(scanCompleteEvent)
                Router.with(this).host("Router")
                    .path("main_activity")
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putSerializable("folder", currentFolder)
                    .afterAction(WordTaskActionCallback(this, 1))
                    .forward()
            } else if (taskState == 4) {    //重试
                //重新查询word任务
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("retry", buildEventParams())
                // Retry: without a task bean, a new task is started from the scans; otherwise the
                // same id is queried again. States 4 and 5 behave the same here.
                showErrorState(false)
                if (taskBean == null) WordTaskManager.beginWordTask(scanFileList, null)
                else WordTaskManager.toQueryWordTask(taskBean!!.wid)
            } else if (taskState == 5) {    //重试
                //重新查询word任务
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("retry", buildEventParams())
                showErrorState(false)
                if (taskBean == null) WordTaskManager.beginWordTask(scanFileList, null)
                else WordTaskManager.toQueryWordTask(taskBean!!.wid)
            }
        }
    }

    /**
     * Registers on the application, so callbacks arrive for every activity; the resumed and paused
     * handlers filter for this one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.registerActivityLifecycleCallbacks(this)
        initView()
    }

    /**
     * Result of task creation. On success it stores and persists the bean, resets the bar and
     * shows "0/N" for N scans, or nothing for a single scan. On failure the report uses taskId or
     * "", and the state becomes 4 from the scan list, else 5.
     */
    @Suppress("kotlin:S125")
    override fun onCreateTaskFinish(
        success: Boolean,
        networkResult: Boolean,
        bizErrorCode: Int,
        msg: String?,
        taskBean: WordTaskBean?
    ) {
        if (success) {
            showErrorState(false)
            this.taskBean = taskBean
            //保存任务ID
            SettingsStore.getInstance().putString("key_word_task_id", taskBean!!.wid)
            leftTextView!!.text = getString(RResource.string.upload_image)
            progressBar!!.progress = 0
            var postStr = ("0/" + scanFileList!!.size)
            if (scanFileList!!.size == 1) postStr = ""
            rightTextView!!.text = postStr
            updateButtonsForState(0)
        } else {
            VCodeTracker.INSTANCE.reportWordTaskFail(taskId ?: "", msg)
            showErrorState(true)
            showSyncError(bizErrorCode, networkResult)
            var buttonState = if (isFromScanFileList()) 4 else 5
            updateButtonsForState(buttonState)
        }
    }

    /**
     * Progress label shows the file being uploaded. For example, 2 done of 5 gives "3/5"; a single
     * file shows no count. A total of -1 is ignored. Each update also clears any error and returns
     * to state 0.
     */
    @Suppress("kotlin:S125")
    override fun onUploadProgress(uploadedCount: Int, toUploadCount: Int) {
        if (toUploadCount == -1) {
            return
        }
        var percent = "${uploadedCount + 1}/$toUploadCount"
        if (toUploadCount == 1) {
            percent = ""
        }
        rightTextView!!.text = percent
        leftTextView!!.text = getString(RResource.string.upload_image)
        showErrorState(false)
        updateButtonsForState(0)
    }

    /**
     * Result of the image upload. After giveUpTask it is ignored. On success the bar resets and
     * the task is queried using this.taskBean, set earlier in onCreateTaskFinish, not the
     * parameter. Failure mirrors onCreateTaskFinish's failure path.
     */
    @Suppress("kotlin:S125")
    override fun onUploadFinish(
        uploadResult: Boolean,
        networkResult: Boolean,
        bizErrorCode: Int,
        msg: String?,
        taskBean: WordTaskBean?
    ) {
        // 任务已取消时忽略上传结果
        if (cancelRequested) {
            return
        }
        if (uploadResult) {
            showErrorState(false)
            savedProgress = 0
            progressBar!!.progress = 0
            titleView!!.text = getString(RResource.string.word_create)
            WordTaskManager.toQueryWordTask(this.taskBean!!.wid)
            leftTextView!!.text = getString(RResource.string.time_elavuation)
            updateButtonsForState(0)
        } else {
            VCodeTracker.INSTANCE.reportWordTaskFail(
                if (TextUtils.isEmpty(this.taskBean!!.wid)) "" else this.taskBean!!.wid,
                msg
            )
            showErrorState(true)
            showSyncError(bizErrorCode, networkResult)
            var buttonState = if (isFromScanFileList()) 4 else 5
            updateButtonsForState(buttonState)
        }
    }

    /**
     * Result of a status query. Timers are stopped first so an earlier countdown never overlaps a
     * new one. Status 4 starts the download at 99%. Status 5 is a server failure. Status 0 or 1
     * re-uploads the scans. Status 2 or 3 starts a countdown from task_eta. A failed query goes
     * through handleCreateError.
     */
    @Suppress("kotlin:S125")
    override fun onQueryTask(
        queryStatus: Boolean,
        networkResult: Boolean,
        bizErrorCode: Int,
        msg: String?,
        taskBean: WordTaskBean?
    ) {
        titleView!!.text = getString(RResource.string.word_create)
        stopTimers()
        if (queryStatus) {
            if (taskBean != null) {
                this.taskBean = taskBean
                //保存任务ID
                SettingsStore.getInstance().putString("key_word_task_id", taskBean.wid)
            }
            showErrorState(false)
            if (taskBean!!.status == 4) {
                updateButtonsForState(0)
                progressBar!!.progress = 99
                rightTextView!!.text = "99%"
                leftTextView!!.text = getString(RResource.string.download_file)
                presenter.downloadWord(taskBean.ret_word_url, createTime)
            } else if (taskBean.status == 5) {//任务执行失败
                VCodeTracker.INSTANCE.reportWordTaskFail(
                    this.taskBean?.wid ?: "", "task status return 5"
                )
                showErrorState(true)
                errorTextView!!.text = getString(RResource.string.word_fu_wu_error)
                // Server failure offers only give up from the scan list (2), otherwise give up and
                // save scans (3).
                updateButtonsForState(if (isFromScanFileList()) 2 else 3)
            } else if (taskBean.status == 1 || taskBean.status == 0) {
            //重新开始任务
            val scanFileList = scanFileList
            if (scanFileList != null && scanFileList.size > 1) {
                leftTextView!!.text = getString(RResource.string.upload_image)
            }
            // Re-uploads this.scanFileList, the activity field, not the local copy shadowing it
            // above.
            WordTaskManager.toUploadWordTask(this.scanFileList)
            updateButtonsForState(0)
        } else if (taskBean.status == 2 || taskBean.status == 3) {
            // task_eta is in seconds; for example, 90 gives a 90000 ms countdown.
            val time = taskBean.task_eta.toLong() * 1000

            // Estimates over 60 seconds offer waiting in the background, except for tasks opened
            // from the task list.
            if (taskBean.task_eta > 60 && !isFromWordTask) {
                //预计时间较长，显示等待后台生成按钮
                updateButtonsForState(1)
            } else {
                // Once state 1 has been shown, a shorter estimate on a later query does not take
                // the button away.
                if (taskState != 1) updateButtonsForState(0)
            }

            // The bar value is saved before both timers start, so the progress timer can continue
            // from it.
            savedProgress = progressBar!!.progress
            queryTimer = TaskCountDownTimer(this, time, time)
            progressTimer = ActivityCountDownTimer(this)
            queryTimer!!.start()
            progressTimer!!.start()
        }
    } else {
        VCodeTracker.INSTANCE.reportWordTaskFail(
            this.taskBean?.wid ?: "",
            msg
        )
        showErrorState(true)
        handleCreateError(bizErrorCode, networkResult)
    }
}

/**
 * Both outcomes leave the page. A failed cancel queues the id in key_need_cancel_task so it can be
 * cancelled later.
 */
override fun onCancelTask(success: Boolean, networkResult: Boolean, bizErrorCode: Int, msg: String?) {
    hideLoading()
    if (success) {
        cleanupAndExit()
    } else {
        addNeedCancelTask(taskBean!!.wid)
        cleanupAndExit()
    }
}

/**
 * From the task list, the user's stored task is re-posted so the main screen keeps showing it,
 * then the page closes. Otherwise a running task (state 0 or 1) needs confirmation, and failure
 * states close through the default back handling without giveUpTask.
 */
@Suppress("kotlin:S125")
override fun onBackPressed() {
    backPressed = true
    if (isFromWordTask) {
        val user = ServiceManager.get(ILoginModuleApi::class.java).userInfo
        if (user != null && !TextUtils.isEmpty(user.lastTaskId)) {
            EventBus.getDefault().post(TaskResetEvent(user.lastTaskId, user.prompt))
        }
        super.onBackPressed()
    } else {
        if (taskState == STATE_IDLE || taskState == 1) {
            showBackConfirmDialog(this@WordTaskActivity)
        } else {
            super.onBackPressed()
        }
    }
}

/**
 * Undoes the registrations from onCreate and initData and repeats stopTimers' cancellation, so no
 * timer or download call outlives the page.
 */
override fun onDestroy() {
    super.onDestroy()
    application.unregisterActivityLifecycleCallbacks(this)
    WordTaskManager.removeCallBack(this)
    renameHelper?.dismissDialog()
    if (queryTimer != null) {
        queryTimer!!.cancel()
    }
    if (progressTimer != null) {
        progressTimer!!.cancel()
    }
    val downloadTask = presenter.wordTaskInfo.downloadTask
    if (downloadTask != null) {
        synchronized(downloadTask.lock) {
            downloadTask.call.cancel()
        }
    }
}

/**
 * Left empty: only resume and pause matter for deferred navigation.
 */
override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
}

override fun onActivityStarted(activity: Activity) {
}

/**
 * Callbacks arrive for every activity, so only this instance counts. A navigation postponed while
 * paused runs now.
 */
override fun onActivityResumed(activity: Activity) {
    if (activity !== this) return
    isResumed = true
    // 恢复后继续执行被延迟的跳转
    if (pendingFolder != null) {
        navigateToCompleteActivity(pendingFolder!!)
    }
}

/**
 * While false, navigateToCompleteActivity only stores the folder.
 */
override fun onActivityPaused(activity: Activity) {
    if (activity !== this) return
    isResumed = false
}

override fun onActivityStopped(activity: Activity) {
}

override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

}

override fun onActivityDestroyed(activity: Activity) {
}

companion object {
    /**
     * Button states 1 to 5 are used as literals elsewhere; see updateButtonsForState for their
     * meaning.
     */
    const val STATE_IDLE = 0

    /**
     * Values other than VISIBLE, INVISIBLE and GONE are ignored. Every passed view must be
     * non-null.
     */
    @JvmStatic
    fun setViewsVisibility(visibility: Int, vararg views: View?) {
        if (visibility != View.VISIBLE && visibility != View.INVISIBLE && visibility != View.GONE) {
            return
        }
        for (view in views) {
            view!!.visibility = visibility
        }
    }

    /**
     * 添加需要取消的任务
     * 使用MMKV存储，格式:","分隔
     * @param taskId
     */
    @JvmStatic
    fun addNeedCancelTask(taskId: String?) {
        // Null or empty ids are ignored. Otherwise the id is appended to a comma-separated list in
        // MMKV, e.g. "" becomes "a" and "a" becomes "a,b". Duplicates are not checked.
        if (TextUtils.isEmpty(taskId)) {
            return
        }
        val needCancelTask =
            (SettingsStore.getInstance().mmkv as MMKV).decodeString("key_need_cancel_task", "")
        if (TextUtils.isEmpty(needCancelTask)) {
            SettingsStore.getInstance().putString("key_need_cancel_task", taskId)
        } else {
            SettingsStore.getInstance()
                .putString("key_need_cancel_task", "$needCancelTask,$taskId")
        }
    }
}
}
