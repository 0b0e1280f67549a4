package app.task

import app.card.CryptoHelper
import app.tasks.ActionClickListener
import app.settings.MultiTargetHandler
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.color.view.PreviewFrameView
import com.alipay.sdk.app.PayResultActivity
import com.android.billingclient.api.a0_2
import com.android.billingclient.api.b_2
import com.android.billingclient.api.s_2
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzie
import com.torviria.widget.vcoordinatorlayout.resources.HeaderScrollingViewBehavior
import com.dorrador.bigbang.ocr.ActivityCountDownTimer
import com.dorrador.bigbang.ocr.MainActivity
import com.dorrador.bigbang.ocr.activity.NewGuideActivity
import com.dorrador.bigbang.ocr.activity.importTo.GetTextActivity
import com.dorrador.bigbang.ocr.activity.importTo.SaveToAppActivity
import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment
import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler
import com.dorrador.bigbang.ocr.common.ui.R.color
import com.dorrador.bigbang.ocr.common.ui.R.dimen
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.NetworkUtils.NetworkChangedReceiver
import com.dorrador.bigbang.ocr.common.utils.NetworkUtils.NetworkType
import com.dorrador.bigbang.ocr.common.utils.ThreadTask
import com.dorrador.bigbang.ocr.common.utils.WindowToast
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.file.BusinessFileManager
import com.dorrador.bigbang.ocr.file.bean.ImageSignature
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.SearchHistory
import com.dorrador.bigbang.ocr.file.event.ImportToAppEvent
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.ui.activity.DismissGuideListener
import com.dorrador.bigbang.ocr.file.ui.controller.BottomEditController
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController
import com.dorrador.bigbang.ocr.file.ui.presenter.RenameFileRunnable
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.main.ui.fragment.FragmentUiRunnable
import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment
import com.dorrador.bigbang.ocr.pay.PayDialogTask
import com.dorrador.bigbang.ocr.resource.R.string
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import org.greenrobot.eventbus.EventBus
import g3.DownloadJob
import g3.DownloadListener
import app.download.DownloadManager
import app.download.DownloadServiceConnection
import app.download.DownloadServiceHolder
import g3.TaskListHolder
import app.render.SurfaceCallback
import app.log2.Logger
import app.fileview.FileListView
import app.folder.TaskHandler
import app.callback2.TaskCallback
import app.risk.RiskReporter
import app.resource.ThemeManager

/**
 * A single Runnable that picks its action by kind. Each kind expects a specific payload type, and
 * a mismatched pair fails with ClassCastException when run() casts it.
 */
class TaskRunnable(val payload: Any?,
                   val kind: Int) : Runnable {

    /**
     * This constructor always uses kind 6, which needs the b_2 as payload.
     */
    constructor(dispatcher: b_2, riskReporter: RiskReporter) : this(payload = dispatcher,
        kind = 6)


    /**
     * For kind 28, this also equals the DownloadJob it wraps, so comparing the wrapper against the
     * job itself matches.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            28 -> super.equals(other) || other === payload as DownloadJob?
            else -> super.equals(other)
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                (payload as TaskHandler).run {
                    // A single shared item is wrapped into the same list shape the batch imports
                    // use.
                    val photoList = ArrayList<String>().apply { add((primary as Uri).toString()) }
                    VCodePrefs.saveVCodePathId()
                    // The data list stored for "scan/main" is reset before forwarding to that same
                    // path.
                    ScanFileListTransManager.putDataList("scan/main", null)
                    Router.with(secondary as GetTextActivity)
                        .hostAndPath("scan/main")
                        .putString("document_type", "recognize")
                        .putInt("document_position", -1)
                        .putBoolean("is_import_album_from_app", true)
                        .putSerializable("is_import_album_from_app_list", photoList)
                        .afterAction(MultiHandler(this@TaskRunnable, photoList, 1))
                        .forward()
                }
            }
            1 -> {
                (payload as MultiTargetHandler).run {
                    val photoList = ArrayList<String>().apply {
                        for (item in (target as ImportLoadTask).uris as ArrayList<Uri>) {
                            add(item.toString())
                        }
                    }

                    val loadTask = target as ImportLoadTask
                    // More than 20 photos shows a toast and closes the import screen. Exactly 20
                    // still proceeds.
                    if (photoList.size > 20) {
                        ToastUtils.showToastById(string.add_recognize_photo_max_num_tips, 0)
                        (loadTask.activity as GetTextActivity).finish()
                    } else {
                        VCodePrefs.saveVCodePathId()
                        ScanFileListTransManager.putDataList("scan/main", null)
                        Router.with(loadTask.activity as GetTextActivity)
                            .hostAndPath("scan/main")
                            .putString("document_type", "recognize")
                            .putInt("document_position", -1)
                            .putBoolean("is_import_album_from_app", true)
                            .putSerializable("is_import_album_from_app_list", photoList)
                            .afterAction(TaskCallback(this@TaskRunnable, photoList, 1))
                            .forward()
                    }
                }
            }
            2 -> {
                (payload as TaskHandler).run {
                    val photoList = ArrayList<String>().apply { add(primary as String) }
                    VCodePrefs.saveVCodePathId()
                    ScanFileListTransManager.putDataList("scan/main", null)
                    Router.with(secondary as SaveToAppActivity)
                        .hostAndPath("scan/main")
                        .putString("document_type", "doc_scan")
                        .putInt("document_position", -1)
                        .putBoolean("is_import_album_from_app", true)
                        .putSerializable("is_import_album_from_app_list", photoList)
                        .afterAction(MultiHandler(this@TaskRunnable, photoList, 2))
                        .forward()
                }
            }
            3 -> {
                (payload as ActivityDismissCallback).run {
                    val photoList = ArrayList<String>().apply {
                        for (item in (target as ImportLoadTask).uris as ArrayList<Uri>) {
                            add(item.toString())
                        }
                    }

                    val loadTask = target as ImportLoadTask
                    // The limit here is 200. Anything above it shows the limit in a toast and
                    // closes the screen.
                    if (photoList.size > 200) {
                        ToastUtils.showToast((loadTask.activity as SaveToAppActivity).getString(string.add_photo_max_num_tips, 200))
                        (loadTask.activity as SaveToAppActivity).finish()
                    } else {
                        VCodePrefs.saveVCodePathId()
                        ScanFileListTransManager.putDataList("scan/main", null)
                        Router.with(loadTask.activity as SaveToAppActivity)
                            .hostAndPath("scan/main")
                            .putString("document_type", "doc_scan")
                            .putInt("document_position", -1)
                            .putBoolean("is_import_album_from_app", true)
                            .putSerializable("is_import_album_from_app_list", photoList)
                            .afterAction(TaskCallback(this@TaskRunnable, photoList, 2))
                            .forward()
                    }
                }
            }
            4 -> {
                // Any existing MainActivity is finished first. The route below then opens
                // main_activity with CLEAR_TOP, carrying the ImportToAppEvent extra that kind 12
                // reads.
                ActivityStackManager.getInstance().finishByClass(MainActivity::class.java)

                (payload as ImportLoadTask).run {
                    val photoList = ArrayList<String>().apply {
                        for (item in uris as ArrayList<Uri>) {
                            add(item.toString())
                        }
                    }

                    val saveActivity = activity as SaveToAppActivity
                    Router.with(saveActivity)
                        .host("Router")
                        .putSerializable("ImportToAppEvent", ImportToAppEvent(photoList, 1, "doc_scan"))
                        .path("main_activity")
                        .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .afterAction(androidx.camera.core.impl.b_2(saveActivity, 8))
                        .forward()
                }
            }
            5 -> {
                (payload as PreviewFrameView).run {
                    // This puts the cursor at the end of the text.
                    hexValueView.setSelection(hexValueView.textLength)
                }
            }
            6 -> {
                (payload as b_2).run {
                    // The same timeout code and result are passed to w and also reported to
                    // RiskReporter.
                    val responseCode = zzie.EXECUTE_ASYNC_TIMEOUT
                    val billingResult = a0_2.i

                    w(9, billingResult, responseCode)

                    RiskReporter.onPurchasesQueried(billingResult, zzbt.zzk())
                }
            }
            7 -> {
                (payload as TaskCallback).run {
                    // An exception from the disconnection callback is logged, not rethrown, so the
                    // thread running this task is not taken down.
                    try {
                        (target as b_2).A.f()
                    } catch (throwable: Throwable) {
                        zzc.zzo("BillingClient", "Exception calling onBillingServiceDisconnected.", throwable)
                    }
                }
            }
            8 -> {
                (payload as s_2).run {
                    v.i(0)

                    val responseCode = zzie.EXECUTE_ASYNC_TIMEOUT
                    val billingResult = a0_2.i

                    v.h(u, billingResult, responseCode)

                    c(billingResult)
                }
            }
            9 -> {
                (payload as HeaderScrollingViewBehavior).run {
                    // The layout request is re-issued only when c exists and already has one
                    // pending.
                    if (c != null && c.isLayoutRequested) {
                        c.requestLayout()
                    }
                }
            }
            10 -> {
                // With no user info, the notice view is left exactly as it was.
                val accountApi = ServiceManager.get(ILoginModuleApi::class.java)
                val userInfo = accountApi.getUserInfo()
                if (null != userInfo) {
                    (payload as MainActivity).run {
                        // The notice shows only when a last task id exists and it has not yet been
                        // noticed for the current pendingPaintTask. Status 2 selects notice_dsp, and
                        // every other status selects notice_fail_dsp.
                        if (!TextUtils.isEmpty(userInfo.lastTaskId) && userInfo.lastNoticeTaskId != pendingPaintTask.task_id) {
                            noticeView.visibility = View.VISIBLE
                            noticeCheckText.setTextColor(ThemeManager.getInstance().getColor(color.Brand_function))
                            if (pendingPaintTask.status == 2) {
                                taskNoticeText.setText(string.notice_dsp)
                            } else {
                                taskNoticeText.setText(string.notice_fail_dsp)
                            }
                        } else {
                            noticeView.visibility = View.GONE
                        }
                    }
                }
            }
            11 -> {
                (payload as ActivityCountDownTimer).run {
                    (activity as MainActivity).noticeView.visibility = View.GONE
                    (activity as MainActivity).pendingPaintTask = null
                }
            }
            12 -> {
                try {
                    // A missing extra posts a null event. Cast or lookup failures are caught and
                    // logged instead of crashing.
                    val event = (payload as Intent).getSerializableExtra("ImportToAppEvent") as ImportToAppEvent?
                    EventBus.getDefault().post(event)
                } catch (e: Exception) {
                    Logger.logErrorArgs("MainActivity", e.message)
                }
            }
            13 -> {
                (payload as NewGuideActivity).run {
                    if (cameraProvider != null) {
                        // Camera use cases are unbound before the preview is hidden and the sample
                        // image is shown.
                        cameraProvider!!.unbindAll()
                    }
                    if (previewView != null) {
                        previewView!!.visibility = View.GONE
                    }
                    if (sampleImage != null) {
                        sampleImage!!.visibility = View.VISIBLE
                    }
                }
            }
            14 -> {
                (payload as NetworkChangedReceiver).run {
                    val connectivityMgr = AppUtils2.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    var connectivityInfo: NetworkInfo? = connectivityMgr?.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
                    var networkStateTemp: NetworkType = NetworkType.NETWORK_UNKNOWN;
                    var networkState: NetworkInfo.State? = null
                    if (connectivityInfo != null) {
                        networkState = connectivityInfo.getState();
                    }
                    if (connectivityMgr != null && connectivityInfo != null && networkState != null && (networkState == NetworkInfo.State.CONNECTED || networkState == NetworkInfo.State.CONNECTING)) {
                        networkStateTemp = NetworkType.NETWORK_ETHERNET;
                    } else {
                        val systemService = AppUtils2.app
                                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                        var netInfo: NetworkInfo? = null
                        if (systemService != null) {
                            netInfo = systemService.activeNetworkInfo
                        }
                        // No active network, or one that is not available, means NETWORK_NO.
                        if (netInfo == null || !netInfo.isAvailable) {
                            networkStateTemp = NetworkType.NETWORK_NO
                        } else if (netInfo.type == ConnectivityManager.TYPE_WIFI) {
                            networkStateTemp = NetworkType.NETWORK_WIFI
                        } else if (netInfo.type == ConnectivityManager.TYPE_MOBILE) {
                            // Mobile subtypes are mapped by generation, with IWLAN grouped as 4G.
                            // Unrecognised codes fall back to matching the subtype name, and a
                            // null name ends in NETWORK_UNKNOWN.
                            when (netInfo.subtype) {
                                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_GSM, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> networkStateTemp = NetworkType.NETWORK_2G
                                TelephonyManager.NETWORK_TYPE_TD_SCDMA, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> networkStateTemp = NetworkType.NETWORK_3G
                                TelephonyManager.NETWORK_TYPE_IWLAN, TelephonyManager.NETWORK_TYPE_LTE -> networkStateTemp = NetworkType.NETWORK_4G
                                TelephonyManager.NETWORK_TYPE_NR -> networkStateTemp = NetworkType.NETWORK_5G
                                else -> {
                                    val subtypeName = netInfo.subtypeName
                                    if (subtypeName.equals("TD-SCDMA", ignoreCase = true)
                                        || subtypeName.equals("WCDMA", ignoreCase = true)
                                        || subtypeName.equals("CDMA2000", ignoreCase = true)
                                    ) {
                                        networkStateTemp = NetworkType.NETWORK_3G
                                    } else {
                                        networkStateTemp = NetworkType.NETWORK_UNKNOWN
                                    }
                                }
                            }
                        } else {
                            networkStateTemp = NetworkType.NETWORK_UNKNOWN
                        }
                    }

                    // Enum identity comparison, so a broadcast that reports the same type as
                    // before does nothing.
                    if (networkType !== networkStateTemp) {
                        networkType = networkStateTemp

                        // any registered listener fails with a ClassCastException
                        if (networkStateTemp === NetworkType.NETWORK_NO) {
                            val iterator = listeners.iterator()
                            if (iterator.hasNext()) {
                                iterator.next().javaClass
                                throw ClassCastException()
                            }
                        } else {
                            val iterator = listeners.iterator()
                            if (iterator.hasNext()) {
                                iterator.next().javaClass
                                throw ClassCastException()
                            }
                        }
                    }
                }
            }
            15 -> {
                (payload as ThreadTask).run {
                    // onCancel runs before unregister.
                    onCancel()
                    unregister()
                }
            }
            16 -> {
                (payload as WindowToast).initialize()
            }
            17 -> {
                (payload as BottomEditController).run {
                    // The third child is used as the anchor. With fewer than three children it is
                    // null and no popup is shown. The !! throws if no layout manager is attached.
                    val guideView = recyclerView.layoutManager!!.getChildAt(2)
                    if (guideView != null) {
                        val location = IntArray(2)
                        guideView.getLocationInWindow(location)
                        val guideViewLeft = location[0]
                        val guideViewBottom = location[1]
                        val screenRealHeight: Int = AppUtils2.getScreenRealHeight()
                        val dp: Int = (activity as FragmentActivity).getResources()
                            .getDimensionPixelSize(dimen.dp_8)
                        // The popup is shifted right by the dp_8 dimension from the anchor's left
                        // edge.
                        val x = guideViewLeft + dp
                        // Location[1] is the view's top edge, so this is the distance from the
                        // view's bottom edge to the screen bottom. For example, a screen of 2400,
                        // top 1000 and height 200 gives y = 1200.
                        val y = screenRealHeight - guideViewBottom - guideView.getHeight()
                        val tag = Logger.TAG
                        popup.showAt(x, y, ActionClickListener(this@TaskRunnable, 7))
                        popup.setOnDismissListener(DismissGuideListener(1))
                    }
                }
            }
            18 -> {
                (payload as SignatureController).run {
                    // All three snapshot maps are cleared before the comparison, whether or not a
                    // callback is set.
                    signatureSnapshot.firstMap.clear()
                    signatureSnapshot.secondMap.clear()
                    signatureSnapshot.thirdMap.clear()

                    callback?.run {
                        val newList = LinkedHashMap<String, List<ImageSignature>>()
                        pictures?.getAllFiles()?.let {
                            it.forEach { scanFile ->
                                val signatureList = fileInfoById[scanFile.fileId] ?: mutableListOf()
                                val holdOn = fileListById[scanFile.fileId] ?: mutableListOf()

                                // A file counts as changed when the two lists differ in size or
                                // differ at any index. For example, [a,b] vs [a,c] and [a] vs
                                // [a,b] are both changed. A file missing from both maps compares
                                // as two empty lists and is unchanged.
                                var hasDiff = signatureList.size != holdOn.size
                                if (!hasDiff) {
                                    signatureList.forEachIndexed { index, signature ->
                                        if (signature != holdOn.getOrNull(index)) {
                                            hasDiff = true
                                        }
                                    }
                                }

                                if (hasDiff) {
                                    // A changed file maps to its fileListById list, and the
                                    // LinkedHashMap keeps the order from getAllFiles().
                                    newList[scanFile.fileId] = holdOn
                                }
                            }
                        }

                        // This is called even with an empty map, including when pictures is null.
                        updateChangedFiles(newList)
                    }
                }
            }
            19 -> {
                (payload as RenameFileRunnable).run {
                    (presenter.data as BaseMvpFragment<*>?)?.let { (it as FileListView).renameFolderFileBean(folder) }
                }
            }
            20 -> {
                (payload as RenameFileRunnable).run {
                    (presenter.data as BaseMvpFragment<*>?)?.let { (it as FileListView).renameFolderFileBean(folder) }
                }
            }
            21 -> {
                BusinessFileManager.searchManager().insertSearchHistory(payload as SearchHistory)
            }
            22 -> {
                BusinessFileManager.pictureManager().updatePictures(false, (payload as ArrayList<ScanFile>).toTypedArray())
            }
            23 -> {
                (payload as MultiHandler).run {
                    (secondary as SlideRecognitionResultViewModel).run {
                        // When "translation_calling" is among selectedIds, the failure is treated
                        // as a user cancel: it is logged only, with no toast and no report.
                        // errorLiveData receives false in both branches.
                        if (selectedIds.contains("translation_calling")) {
                            Logger.logError("Slide", "translation fail because user cancel")
                        } else {
                            // postValue lets this run off the main thread.
                            toastLiveData.postValue(appContext.getString(string.sync_error_tip))
                            val msg = "translation fail onFailure and errorMsg ="
                            Logger.logError("Slide", msg)
                            SlideRecognitionResultViewModel.reportTranslateEvent(this, false, msg, files)
                        }
                        errorLiveData.postValue(false)
                    }
                }
            }
            24 -> {
                HomeFragment.clearSignInMark((payload as FragmentUiRunnable).fragment)
            }
            25 -> {
                (payload as PayDialogTask).run {
                    // Usage is recorded before the dismiss callback runs, and a null callback is
                    // skipped.
                    module.addModuleUsage(modulesBean!!.module)

                    onDismiss?.run()
                }
            }
            26 -> {
                (payload as PayResultActivity).finish()
            }
            27 -> {
                (payload as DownloadListener).onTaskFinished()
            }
            28 -> {
                (payload as DownloadJob).run {
                    // Status is checked here and again under lock, a double-checked gate. Only the
                    // thread that moves status from 10 to 11 inside the lock goes on. Per the log
                    // text, any other value means the task is no longer in the toLaunchPool state,
                    // so it is logged and left alone.
                    if (status.toInt() == 10) {
                        val task = task
                        val messenger = DownloadManager.instance.messageQueue()
                        try {
                            if (!messenger.isQueued(task)) {
                                synchronized(lock) {
                                    // The recheck is needed because another thread may have
                                    // changed status between the outer test and taking the lock.
                                    if (status.toInt() == 10) {
                                        status = 11.toByte()
                                    } else {
                                        CryptoHelper.logFormat(this, "High concurrent cause, this task %d will not start, the status can't assign to toFileDownloadService, because the status isn't toLaunchPool: %d", id, status.toInt())
                                        return
                                    }
                                }

                                val pool = TaskListHolder.pool

                                pool.submit(task)

                                val taskId = task.id
                                val path = task.path
                                val pathAsDirectory = p3.DownloadDefaults.defaultValue
                                // When this check returns true, the task stays submitted to the
                                // pool and no start request is sent to the service.
                                if (!kotlin.collections.a0_2.l(path, taskId, false, true)) {
                                    var isStarted: Boolean

                                    val serviceManager = DownloadServiceHolder.dispatcher

                                    isStarted = (serviceManager.connection as DownloadServiceConnection).requestStart(task.taskFlag, task.url, task.path)

                                    // The status can turn to -2, which the log treats as paused,
                                    // while requestStart is in progress. The pause is then
                                    // applied, but only if the start actually went through, and
                                    // the method returns either way.
                                    if (status.toInt() == -2) {
                                        CryptoHelper.logFormat(this, "High concurrent cause, this task %d will be paused,"
                                                + "because of the status is paused, " + "so the pause action must be applied", id)
                                        if (isStarted) {
                                            serviceManager.pause(id)
                                        }
                                        return
                                    }

                                    // If the start request failed and the task is not queued, a
                                    // failure snapshot is built. The task is re-enqueued and
                                    // resubmitted only when the pool does not already hold it, so
                                    // it is never submitted twice. The failure is then dispatched
                                    // for it.
                                    if (!isStarted) {
                                        if (!messenger.isQueued(task)) {
                                            val snapshot = toSnapshot(RuntimeException("Occur Unknown Error, when request to start maybe some problem in binder, maybe the process was killed in unexpected."))
                                            val tasks = pool.tasks
                                            if (tasks.isEmpty() || !tasks.contains(task)) {
                                                messenger.enqueue(task)
                                                pool.submit(task)
                                            }
                                            pool.dispatchResult(task, snapshot)
                                        }
                                    } else {
                                        // A successful start queues the task so later isQueued
                                        // checks skip it.
                                        messenger.enqueue(task)
                                    }
                                }
                            }
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                            TaskListHolder.pool.dispatchResult(task, toSnapshot(throwable))
                        }
                    } else {
                        CryptoHelper.logFormat(this, "High concurrent cause, this task %d will not start, because the of status isn't toLaunchPool: %d", id, status.toInt())
                    }
                }
            }
            else -> {
                (payload as SurfaceCallback).surfaceView.onPause()
            }
        }
    }
}
