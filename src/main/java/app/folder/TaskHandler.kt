/*
 * Implements many callback interfaces in one class, where kind and the two untyped slots primary
 * and secondary decide which role an instance plays and what each method casts them to. Built with
 * the no-arg constructor, it holds download state: primary maps task ids to FileDownloadModel and
 * secondary maps task ids to lists of ConnectionModel, each read and written under a lock on that
 * array. Other instances pass OkHttp results to an HttpProcessor, drive a FolderClassifyFragment's
 * progress dialog through download and sync events, set a toolbar's blurred background, render a
 * scan page for an Rx stream, or handle device unbind results. The companion's pruneLogFiles
 * uploads one log through the service held by instance and then deletes old logs.
 */
package app.folder

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseArray
import zalrinix.BlurCallback
import classify.FolderMoveAction
import com.alipay.android.phone.mrpc.core.ab
import com.alipay.android.phone.mrpc.core.h
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.liulishuo.filedownloader.model.FileDownloadModel
import com.torviria.core.utils.ViewUtils
import com.torviria.widget.toolbar.VToolbar
import com.dorrador.bigbang.ocr.cloud.task.DataToDoTask
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener
import com.dorrador.bigbang.ocr.common.base.bean.BaseData
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.liulishuo.filedownloader.model.ConnectionModel
import com.liulishuo.filedownloader.util.FileDownloadLog
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.adapter.A4PagerAdapter
import com.dorrador.bigbang.ocr.file.ui.fragment.DownloadEndCallback
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderDispatchRunnable
import com.dorrador.bigbang.ocr.file.ui.fragment.ReviewCallback
import com.dorrador.bigbang.ocr.person.bean.DeviceItem
import com.dorrador.bigbang.ocr.person.manager.IPersonModuleManager
import com.dorrador.bigbang.ocr.person.manager.RequestCallback
import com.dorrador.bigbang.ocr.person.protocol.DeviceListRequest
import com.dorrador.bigbang.ocr.person.ui.activity.DeviceListActivity
import com.dorrador.bigbang.ocr.person.ui.activity.DeviceListCallback
import com.dorrador.bigbang.ocr.resource.R
import app.common.ShowNoSpaceDialogTask
import app.tasks.ClickDispatcher
import app.tasks.DialogUtils
import downloaddb.ExtraCallback
import app.result.ResultCallback
import network.FailureNotifier
import network.HttpProcessor
import network.RequestObserver
import app.transform.TransformationModel
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Objects
import app.log2.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import app.task.TaskRunnable
import app.imaging2.ScanListener
import app.util3.CommonUtils2
import textutil.LogFileUtils
import textutil.StrUtils

/**
 * Methods that do not branch on kind still cast primary and secondary to one fixed type, so they
 * may only be called on an instance built for that role; on any other instance the casts throw
 * ClassCastException, or NullPointerException where a null slot is cast to a non-null type.
 */
class TaskHandler : ScanListener, Callback, BlurCallback, DownloadListener, ObservableOnSubscribe<Any>,
    RequestCallback, ExtraCallback {
    // Selects which of the callback roles this instance serves.
    @JvmField
    val kind: Int
    /**
     * Typed by role: a ScanFile for kind 7, the FileDownloadModel SparseArray for the no-arg
     * constructor, the log directory File for pruneLogFiles' owner, the BugTrackMessageService for
     * the context constructor, a Drawable for isBlurSuccess or a DeviceListActivity for onSuccess.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Also typed by role: a DataToDoTask, the ConnectionModel SparseArray, a
     * FolderClassifyFragment, a RequestObserver, a VToolbar, an A4PagerAdapter, a DeviceItem, the
     * DataReportService or the JSON string read by parseJson.
     */
    @JvmField
    var secondary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(param: Int, primary: Any?, secondary: Any?, flag: Boolean) {
        this.kind = param
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Builds the handler that pruneLogFiles reaches through the companion's instance field: img is
     * passed to params, both services are created from those same params, and the bug-track
     * service lands in primary, the data-report service in secondary; kind is 0.
     */
    constructor(context: Context, img: String?) {
        kind = 0
        primary = null
        secondary = null
        val params = ab()
        params.a(img)
        val rpcFactory = h(context)
        primary = rpcFactory.a(BugTrackMessageService::class.java, params) as BugTrackMessageService?
        secondary = rpcFactory.a(DataReportService::class.java, params) as DataReportService?
    }

    /**
     * The argument order is crossed: param is stored in secondary and arg in primary, the reverse
     * of the four-argument constructor.
     */
    constructor(param: Any?, arg: Any?, kind: Int) {
        this.kind = kind
        secondary = param
        primary = arg
    }

    /**
     * Fixes kind at 7, the branch end() uses to report a folder sync; only the file and the task
     * are kept.
     */
    constructor(status: ScanFile?, model: DataToDoTask?, appName: String?, apkName: String?, versionName: String?) {
        kind = 7
        primary = status
        secondary = model
    }

    /**
     * Creates the two empty SparseArrays that find, update, remove, clear and the connection
     * methods depend on; kind 13 matches no explicit branch in the kind-switched methods.
     */
    constructor() {
        kind = 13
        primary = SparseArray<Any?>()
        secondary = SparseArray<Any?>()
    }

    private fun onSyncIds(first: String?, second: String?) {
    }

    override fun onError(error: String?) {
    }

    private fun onDisposable(disposable: Disposable?) {
    }

    /**
     * Only kind 1 differs: it schedules TaskRunnable with 0, every other kind with 2, both through
     * ThreadUtils rather than on the calling thread.
     */
    override fun onResult() {
        when (kind) {
            1 -> ThreadUtils.execute(TaskRunnable(this, 0))
            else -> ThreadUtils.execute(TaskRunnable(this, 2))
        }
    }

    fun ignoreStartKey(key: Int) {
    }

    /**
     * Empties only the model map; connection lists in secondary stay until removeConnections is
     * called for each task.
     */
    override fun clear() {
        synchronized(primary as SparseArray<*>) {
            (primary as SparseArray<*>).clear()
        }
    }

    fun onResult(text: String) {
        if (!AppUtils2.isEmptySequence(text)) {
            ToastUtils.showToast(0, text)
        }
    }

    override fun end() {
        when (kind) {
            7 -> {
                // For kind 7 only a file with seq 1 triggers the notification, passing its
                // parentFileId to the task's netCallback when one is set.
                val file: ScanFile = primary as ScanFile
                if (file.seq == 1) {
                    val model: DataToDoTask = secondary as DataToDoTask
                    val netCallback = model.netCallback
                    if (netCallback != null) {
                        netCallback.onFolderSyncSuccess(file.parentFileId)
                    }
                }
            }

            else -> {
                // Other kinds close the fragment's progress dialog and refresh its list before
                // running any pending move held in primary; a null primary ends after the refresh.
                val folderClassifyFragment: FolderClassifyFragment = secondary as FolderClassifyFragment
                FolderClassifyFragment.getProgressDialog(folderClassifyFragment).dismiss()
                FolderClassifyFragment.getAdapter(folderClassifyFragment).notifyDataSetChanged()
                val endCallback = primary as DownloadEndCallback?
                if (endCallback != null) {
                    // The DownloadEndCallback in primary must actually be a FolderMoveAction; its
                    // target, fragment and files go to handleClassify.
                    val action = endCallback as FolderMoveAction
                    val targetFragment = action.fragment as FolderClassifyFragment?
                    FolderClassifyFragment.handleClassify(action.target, targetFragment, action.files as List<*>?)
                }
            }
        }
    }

    override fun error(err: Int, rspBody: String) {
        when (kind) {
            7 -> {
            }

            else -> {
                // Kind 7 ignores errors. Other kinds first check free space: below 10485760 as
                // reported by rootDirAvailableBlocks, and at most once per fragment, a no-space
                // dialog is posted to the top activity's UI thread; otherwise the progress dialog
                // shows the download error text, except for code 200404, which leaves the text
                // unchanged.
                val availableBlocks: Long = CommonUtils2.getFileContentsManager().rootDirAvailableBlocks
                val folderClassifyFragment: FolderClassifyFragment = secondary as FolderClassifyFragment
                if (availableBlocks < 10485760L && !FolderClassifyFragment.isStorageDialogShown(folderClassifyFragment)) {
                    // Set before the checks below, so this fragment takes this branch at most
                    // once.
                    FolderClassifyFragment.markStorageDialogShown(folderClassifyFragment)
                    val reviewCallback = ReviewCallback(this)
                    val dialog: Dialog? = AppUtils2.dialog
                    // A dialog already held in AppUtils2.dialog and showing suppresses this one;
                    // with no top activity nothing is shown.
                    if (dialog == null || !dialog.isShowing) {
                        val activity: Activity? = ActivityStackManager.getInstance().getTopActivity()
                        if (activity != null) {
                            activity.runOnUiThread(
                                ShowNoSpaceDialogTask(activity, reviewCallback)
                            )
                        }
                    }
                } else if (err != 200404) {
                    FolderClassifyFragment.getProgressDialog(folderClassifyFragment)
                        .setLoadingText(AppUtils2.getStringRes(R.string.download_error))
                }
            }
        }
    }

    override fun onTaskStarted(taskId: Int) {
        // A started task keeps its model: find and update read it while the task runs, and
        // remove drops it.
    }

    override fun onTaskPending(taskId: Int) {
    }

    override fun updateCompleted(taskId: Int, totalSize: Long) {
    }

    /**
     * secondary is the toolbar and primary its background drawable. On failure the drawable is
     * shown with the toolbar's alphaFinal applied; on success the background becomes
     * ColorDrawable(0), which is fully transparent, and the title divider takes the blur
     * parameters' divider alpha.
     */
    override fun isBlurSuccess(isSuccess: Boolean) {
        val toolbar: VToolbar = secondary as VToolbar
        toolbar.mIsblurSuccess = isSuccess
        val background: Drawable? = primary as Drawable?
        toolbar.logBlur("setBackground", background)
        if (!toolbar.mIsblurSuccess) {
            ViewUtils.setDrawableAlpha(background, toolbar.alphaFinal)
            toolbar.setBackgroundFinal(true, background)
        } else {
            toolbar.setBackgroundFinal(true, ColorDrawable(0))
            toolbar.setTitleDividerAlpha(toolbar.blurParams.dividerAlpha)
        }
    }

    /**
     * Returns a fresh copy made under the lock, so the caller can iterate it while other threads
     * add or change connections; an unknown task id gives an empty list, never null.
     */
    override fun findConnections(taskId: Int): ArrayList<ConnectionModel> {
        val arrayList: ArrayList<ConnectionModel> = ArrayList()
        val list: List<ConnectionModel>? = synchronized(secondary as SparseArray<*>) {
            (secondary as SparseArray<List<ConnectionModel>?>).get(taskId)
        }
        if (list != null) {
            arrayList.addAll(list)
        }
        return arrayList
    }

    /**
     * Returns the model stored by update for the id, or null when none is stored.
     */
    override fun find(taskId: Int): FileDownloadModel? {
        synchronized(primary as SparseArray<*>) {
            return (primary as SparseArray<FileDownloadModel?>).get(taskId)
        }
    }

    override fun updateConnectionCount(taskId: Int, count: Int) {
    }

    override fun updatePaused(taskId: Int, currentSize: Long) {
    }

    override fun updateConnected(taskId: Int, etag: String?, soFar: Long, total: Long, connectionCount: Int) {
    }

    override fun onFailure(call: Call, e: IOException) {
        // With a callback in the observer's payload, the failure is posted to the processor's
        // handler through FailureNotifier with 0; without one it is only logged, using the Request
        // kept in primary.
        val request: RequestObserver = secondary as RequestObserver
        if (request.payload != null) {
            val processor = request.target as HttpProcessor
            processor.handler.post(FailureNotifier(processor, request.payload as ResultCallback?, 0))
        } else {
            val message = "callback is null "
            Logger.error("Http-OkHttpProcessor", message + (primary as Request).toString())
        }
    }

    override fun onFolderSyncSuccess(folderId: String) {
        when (kind) {
            7 -> {
            }

            else -> {
                // Kind 7 ignores folder sync; every other kind forwards the folder id to the
                // fragment in secondary.
                FolderClassifyFragment.onFolderSynced(secondary as FolderClassifyFragment, folderId)
            }
        }
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // Reads the whole body as a string on OkHttp's callback thread; an IOException while
        // reading goes to onFailure and nothing is posted, and a null body posts an empty string.
        // The success flag and status code go to postResponse with the body, the last two
        // arguments empty.
        val isSuccess: Boolean = response.isSuccessful
        var responseData = ""
        val responseBody: okhttp3.ResponseBody? = response.body
        if (responseBody != null) {
            try {
                responseData = responseBody.string()
            } catch (e: IOException) {
                onFailure(call, e)
                return
            }
            response.toString()
            Objects.toString(response.headers)
        }
        val request: RequestObserver = secondary as RequestObserver
        val resFlag: Int = response.code
        (request.target as HttpProcessor).postResponse(
            request.payload as ResultCallback?, isSuccess, resFlag, responseData, "", ""
        )
    }

    override fun onScanFileSyncSuccess(folderId: String, fileId: String) {
        when (kind) {
            7 -> {
            }

            else -> {
            }
        }
    }

    override fun onSuccess(baseData: BaseData<*>) {
        Objects.toString(baseData.result)
        val code: Int = baseData.code
        // Code 0 opens the unbind confirmation for the DeviceItem in secondary; its message
        // switches to the unbind-and-login text when the activity is on its current device.
        val activity: DeviceListActivity = primary as DeviceListActivity
        if (code != 0) {
            when (code) {
                50011 -> {
                    // Code 50011 requests the device list again with a GET and urlType 1, answered
                    // by DeviceListCallback with 2; without a person module manager nothing is
                    // sent.
                    val deviceListRequest = DeviceListRequest()
                    activity.addCommonUrlParams(deviceListRequest)
                    deviceListRequest.setmRequestMethod("GET")
                    deviceListRequest.urlType = 1
                    val iPersonModuleManager: IPersonModuleManager? = activity.personModuleManager
                    if (iPersonModuleManager != null) {
                        iPersonModuleManager.device(deviceListRequest, DeviceListCallback(activity, 2))
                    }
                }

                // Code 50012 shows a toast; any other non-zero code does nothing.
                50012 -> ToastUtils.showToastRes(R.string.unable_unbind_cur, 0)
            }
        } else {
            val dataBean: DeviceItem = secondary as DeviceItem
            var des: String? = AppUtils2.getStringRes(R.string.device_unbind)
            if (activity.isCurrentDevice) {
                des = AppUtils2.getStringRes(R.string.device_unbind_and_login)
            }
            // Confirm sends the unbind request; cancel only closes the dialog.
            DialogUtils.buildDialog(
                activity,
                AppUtils2.getStringRes(R.string.device_unbind),
                AppUtils2.getStringRes(R.string.device_unbind_dsc),
                des,
                AppUtils2.getStringRes(R.string.cancel),
                null,
                0,
                ClickDispatcher(activity, dataBean, 27),
                null,
                true
            )
        }
    }

    /**
     * Sets currentOffset on the first connection of the task whose index matches; an unknown task
     * or index changes nothing.
     */
    override fun updateConnectionOffset(taskId: Int, index: Int, disSizeNow: Long) {
        synchronized(secondary as SparseArray<*>) {
            val list: List<ConnectionModel>? = (secondary as SparseArray<List<ConnectionModel>?>).get(taskId)
            if (list != null) {
                for (model in list) {
                    if (model.index == index) {
                        model.currentOffset = disSizeNow
                        return
                    }
                }
                return
            }
        }
    }

    override fun progress(state: Int, rsp: Int) {
        when (kind) {
            7 -> {
            }

            else -> {
                // Kind 7 ignores progress. The percentage is rsp over state, truncated: rsp 3 and
                // state 4 give 0.75 × 100 = 75, shown as "75%". Float division means state 0 does
                // not throw: 0/0 is NaN, shown as "0%", and a positive rsp gives infinity, clamped
                // to Int.MAX_VALUE.
                val formatArgs = arrayOfNulls<Any>(1)
                val progressDialog = FolderClassifyFragment.getProgressDialog(secondary as FolderClassifyFragment)
                val downloadDsp = R.string.download_dsp
                formatArgs[0] = StringBuilder().append((rsp * 1.0f / state * 100.0f).toInt()).append("%").toString()
                progressDialog.setLoadingText(AppUtils2.getStringFormatted(downloadDsp, *formatArgs))
            }
        }
    }

    /**
     * Appends to the task's list, creating and storing the list on the task's first connection;
     * the model's own id is the key and no duplicate index is checked.
     */
    override fun insertConnection(model: ConnectionModel) {
        val taskId: Int = model.id
        synchronized(secondary as SparseArray<*>) {
            var list: MutableList<ConnectionModel>? =
                (secondary as SparseArray<MutableList<ConnectionModel>?>).get(taskId)
            if (list == null) {
                list = ArrayList()
                (secondary as SparseArray<MutableList<ConnectionModel>?>).put(taskId, list)
            }
            list.add(model)
        }
    }

    /**
     * Parses the string in secondary; null or empty gives null without logging, and text that is
     * not a JSON object is logged and also gives null.
     */
    fun parseJson(): JSONObject? {
        val param: String? = secondary as String?
        val empty = TextUtils.isEmpty(param)
        var param2: JSONObject? = null
        if (empty) {
            return null
        }
        try {
            param2 = JSONObject(param)
        } catch (e: Exception) {
            Logger.logError("TaskHandler", "parseJson $e")
        }
        return param2
    }

    /**
     * Reports true whether or not a model was stored for the id; connection lists are untouched.
     */
    override fun remove(taskId: Int): Boolean {
        synchronized(primary as SparseArray<*>) {
            (primary as SparseArray<*>).remove(taskId)
            return true
        }
    }

    override fun updateError(taskId: Int, e: Exception?, curSizeNow: Long) {
    }

    override fun start(d: Disposable?) {
        when (kind) {
            7 -> {
            }

            else -> {
                // Other kinds store the disposable on the fragment, then post
                // FolderDispatchRunnable with 1 to the UI thread; a fragment without an activity
                // throws NullPointerException at activity!!.
                val folderClassifyFragment: FolderClassifyFragment = secondary as FolderClassifyFragment
                FolderClassifyFragment.setDisposable(folderClassifyFragment, d)
                folderClassifyFragment.activity!!.runOnUiThread(FolderDispatchRunnable(this, 1))
            }
        }
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // secondary is the pager adapter, whose view model may be null, and primary the page file,
        // which may also be null; with no file, true is emitted.
        val viewModel = (secondary as A4PagerAdapter).viewModel
        val file: ScanFile? = primary as ScanFile?
        // tempByte is held weakly: the bytes shown are kept here and handed on, not re-read.
        var shown = file?.tempByte
        // A screen without a view model (the A4 detail) renders the page's display too.
        if (file != null && shown == null) {
            // Rendering happens whenever the file has no cached bytes; the view model only decides
            // whether the new TransformationModel is also registered under the file id.
            val processor = TransformationModel.create(file)
            viewModel?.transformationModels?.put(file.fileId, processor)
            shown = processor.renderDisplay(file, true)
            file.tempByte = shown
        }
        // Emits the bytes to show, or true without them, and completes in every case.
        emitter.onNext(shown ?: true)
        emitter.onComplete()
    }

    /**
     * Drops every connection record of the task; the model map keeps its entry.
     */
    override fun removeConnections(taskId: Int) {
        synchronized(secondary as SparseArray<*>) {
            (secondary as SparseArray<*>).remove(taskId)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 17 prints primary as envelope and secondary as body: "a" and "b" give <Letter
            // envelop=a body=b>, and a null slot prints as null.
            17 -> StringBuilder("<Letter envelop=").append(primary as String?).append(" body=").append(secondary as String?).append(">").toString()

            else -> super.toString()
        }
    }

    override fun updateRetry(index: Int, ex: Exception?) {
    }

    override fun updateStarted(total: Long, etag: String?, fileName: String?, index: Int) {
    }

    override fun update(model: FileDownloadModel?) {
        // A null model is only logged. Otherwise both branches end with the given object stored
        // under its id, replacing any earlier one; find and the write take the lock separately.
        if (model == null) {
            FileDownloadLog.w(this, "update but model == null!")
            return
        }
        val retainedModel: FileDownloadModel? = find(model.id)
        if (retainedModel != null) {
            synchronized(primary as SparseArray<*>) {
                (primary as SparseArray<FileDownloadModel?>).remove(model.id)
                (primary as SparseArray<FileDownloadModel?>).put(model.id, model)
            }
        } else {
            synchronized(primary as SparseArray<*>) {
                (primary as SparseArray<FileDownloadModel?>).put(model.id, model)
            }
        }
    }

    companion object {
        @JvmField
        var instance: TaskHandler? = null

        @JvmField
        var lastReport: DataReportResult? = null

        /**
         * Uploads the newest finished log file in the owner's log directory and
         * deletes the older ones; today's log is left untouched.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun pruneLogFiles(owner: TaskHandler) {
            // Holds the owner's monitor for the whole prune, so concurrent calls on the same owner
            // run one after another.
            synchronized(owner) {
                val logDir = owner.primary as File?
                if (logDir != null) {
                    // Nothing happens for a missing, non-directory or empty log directory.
                    if (logDir.exists() && (owner.primary as File).isDirectory && (owner.primary as File).list()!!.size != 0) {
                        val names = ArrayList<String>()
                        val fileNames = (owner.primary as File).list()!!
                        var i = 0
                        for (name in fileNames) {
                            names.add(name)
                        }
                        // Names sort as strings; for names in yyyyMMdd.log form that order is by
                        // day, so the last is the newest.
                        Collections.sort(names)
                        var target: String = names[names.size - 1]
                        var size: Int = names.size
                        val time: Date = Calendar.getInstance().time
                        // When the newest file is today's log, the one before it becomes the
                        // target and size drops by one, keeping today's file out of the deleted
                        // range; a directory holding only today's log is left unchanged.
                        if (target == SimpleDateFormat("yyyyMMdd").format(time) + ".log") {
                            if (names.size < 2) {
                                return
                            }
                            target = names[names.size - 2]
                            size--
                        }
                        // The target's text goes into a JSON object with type "id" and the text
                        // under "error"; failing to build it leaves a blank payload, which counts
                        // as not uploaded.
                        val content: String? = LogFileUtils.readFile((owner.primary as File).absolutePath, target)
                        val json = JSONObject()
                        var payload: String
                        try {
                            json.put("type", "id")
                            json.put("error", content)
                            payload = json.toString()
                        } catch (e: Exception) {
                            payload = ""
                        }
                        val rpcHandler = instance
                        val uploaded: Boolean
                        if (!AppUtils2.isBlank(payload)) {
                            val service = rpcHandler?.primary as BugTrackMessageService?
                            if (service != null) {
                                var response: String?
                                try {
                                    // Any Throwable from the service call counts as no response,
                                    // so the upload is treated as failed.
                                    response = service.logCollect(StrUtils.encode(payload))
                                } catch (e: Throwable) {
                                    response = null
                                }
                                uploaded = if (!AppUtils2.isBlank(response)) {
                                    // A non-blank response must be a JSON object with a boolean
                                    // success field; otherwise JSONException or a
                                    // ClassCastException escapes before any file is deleted.
                                    JSONObject(response).get("success") as Boolean
                                } else {
                                    false
                                }
                            } else {
                                uploaded = false
                            }
                        } else {
                            uploaded = false
                        }
                        // Deletion covers names[0] to names[size - 1], and a failed upload lowers
                        // size once more to keep the target. With three files, the newest named
                        // for today, size is 2: uploaded deletes indices 0 and 1, target included;
                        // not uploaded deletes only index 0.
                        if (!uploaded) {
                            size--
                        }
                        while (i < size) {
                            val name = names[i]
                            File(owner.primary as File?, name).delete()
                            i++
                        }
                    }
                }
            }
        }
    }
}
