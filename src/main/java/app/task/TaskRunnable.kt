/*
 * Runs one of many small deferred actions, chosen by the integer kind given at construction,
 * against an untyped payload. Kinds 0 to 4 route picked images into the "scan/main" screen or back
 * to the main activity. Kinds 6 to 8 report billing timeouts and disconnects, and the rest cover
 * view tweaks, notices, signature diffs, file persistence and download start. The instance holds
 * no mutable state: run reads payload and kind, casts payload to the type its branch expects and
 * acts on it once per call.
 */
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
import android.widget.EditText
import com.alipay.sdk.app.PayResultActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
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
import com.blankj.utilcode.util.NetworkUtils.NetworkChangedReceiver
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
import com.liulishuo.filedownloader.BaseDownloadTask
import app.render.SurfaceCallback
import app.log2.Logger
import app.fileview.FileListView
import app.folder.TaskHandler
import app.callback2.TaskCallback
import app.risk.RiskReporter
import app.resource.ThemeManager

/**
 * payload must be of the class that kind's branch casts it to, or run fails with
 * ClassCastException; a kind with no branch of its own falls to the else branch, which treats
 * payload as a SurfaceCallback.
 */
class TaskRunnable(val payload: Any?,
                   val kind: Int) : Runnable {

    /**
     * This constructor always uses kind 6, which needs the BillingClient as payload.
     */
    constructor(dispatcher: BillingClient, riskReporter: RiskReporter) : this(payload = dispatcher,
        kind = 6)


    /**
     * For kind 28, this also equals the download task it wraps, so comparing the wrapper against the
     * job itself matches.
     */
    override fun equals(other: Any?): Boolean {
        // For kind 28 the match uses reference identity (===), not the download task's own equals;
        // for every other kind only this very wrapper is equal, through the inherited identity
        // check.
        return when (kind) {
            28 -> super.equals(other) || other === payload as BaseDownloadTask?
            else -> super.equals(other)
        }
    }

    /**
     * Branches 0 to 3 share one pattern: build a list of image strings, call
     * VCodePrefs.saveVCodePathId, store null under "scan/main", then route there with the list as
     * a serializable extra.
     */
    override fun run() {
        when (kind) {
            0 -> {
                (payload as TaskHandler).run {
                    // Kind 0 imports a single image: primary must be a Uri, kept as its string
                    // form.
                    val photoList = ArrayList<String>().apply { add((primary as Uri).toString()) }
                    VCodePrefs.saveVCodePathId()
                    // The list stored under "scan/main" is set to null before forwarding; the
                    // images reach the screen only through the "is_import_album_from_app_list"
                    // extra.
                    ScanFileListTransManager.putDataList("scan/main", null)
                    // document_position -1 and the import flag mark this as a fresh import;
                    // MultiHandler receives this runnable, the list and 1 as its after-action.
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
                        // Kind 1 imports several images; target's uris is cast unchecked to
                        // ArrayList<Uri>, and each Uri becomes its string form in the same order.
                        for (item in (target as ImportLoadTask).uris as ArrayList<Uri>) {
                            add(item.toString())
                        }
                    }

                    val loadTask = target as ImportLoadTask
                    // Twenty images is the most allowed: with 21, a toast is shown and
                    // GetTextActivity finishes without routing anywhere, while exactly 20 still
                    // goes through.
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
                    // Kind 2 is kind 0 for SaveToAppActivity: primary is already a String, and the
                    // route uses document_type "doc_scan" with 2 passed to MultiHandler.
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
                        // Kind 3 is kind 1 for SaveToAppActivity, with the uris again cast
                        // unchecked and converted to strings in order.
                        for (item in (target as ImportLoadTask).uris as ArrayList<Uri>) {
                            add(item.toString())
                        }
                    }

                    val loadTask = target as ImportLoadTask
                    // The limit here is 200 and is also the format argument of the tip; 201 images
                    // give the toast and finish the activity, while 200 are routed.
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
                // Kind 4 first finishes any MainActivity on the stack, so the route below opens a
                // fresh one under FLAG_ACTIVITY_CLEAR_TOP.
                ActivityStackManager.getInstance().finishByClass(MainActivity::class.java)

                (payload as ImportLoadTask).run {
                    val photoList = ArrayList<String>().apply {
                        for (item in uris as ArrayList<Uri>) {
                            add(item.toString())
                        }
                    }

                    val saveActivity = activity as SaveToAppActivity
                    // The ImportToAppEvent is carried under the "ImportToAppEvent" extra, the same
                    // key kind 12 reads back and posts; the save activity finishes only after the
                    // route is forwarded.
                    Router.with(saveActivity)
                        .host("Router")
                        .putSerializable("ImportToAppEvent", ImportToAppEvent(photoList, 1, "doc_scan"))
                        .path("main_activity")
                        .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .afterAction { saveActivity.finish() }
                        .forward()
                }
            }
            5 -> {
                (payload as EditText).run {
                    // Puts the cursor after the last character: for text "abc" the selection
                    // becomes 3.
                    setSelection(text.length)
                }
            }
            6 -> {
                // The purchases query timed out: the timeout result is reported to RiskReporter
                // with no purchases.
                val billingResult = BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.SERVICE_TIMEOUT).build()

                RiskReporter.onPurchasesQueried(billingResult, emptyList<Any>())
            }
            7 -> {
                (payload as TaskCallback).run {
                    // Any throwable from the listener is caught and logged, so it does not
                    // propagate out of run to whatever thread executes this runnable.
                    try {
                        (target as BillingClientStateListener).onBillingServiceDisconnected()
                    } catch (throwable: Throwable) {
                        Logger.logError("BillingClient", "Exception calling onBillingServiceDisconnected. $throwable")
                    }
                }
            }
            8 -> {
                (payload as TaskCallback).run {
                    // The connection timed out: the client is disconnected and its listener gets
                    // the timeout result.
                    (target as BillingClient).endConnection()

                    val billingResult = BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.SERVICE_TIMEOUT).build()

                    (this.payload as BillingClientStateListener).onBillingSetupFinished(billingResult)
                }
            }
            9 -> {
                (payload as View?).run {
                    // The layout request is re-issued only when the view exists and already has
                    // one pending.
                    if (this != null && isLayoutRequested) {
                        requestLayout()
                    }
                }
            }
            10 -> {
                val accountApi = ServiceManager.get(ILoginModuleApi::class.java)
                val userInfo = accountApi.getUserInfo()
                // Without user info the branch does nothing, so noticeView keeps whatever
                // visibility it already had.
                if (null != userInfo) {
                    (payload as MainActivity).run {
                        // The notice shows only when a last task id exists and it has not yet been
                        // noticed for the current pendingPaintTask. Status 2 selects notice_dsp, and
                        // every other status selects notice_fail_dsp.
                        if (!TextUtils.isEmpty(userInfo.lastTaskId) && userInfo.lastNoticeTaskId != pendingPaintTask.task_id) {
                            noticeView.visibility = View.VISIBLE
                            // The check text takes the theme's Brand_function color each time the
                            // notice is shown.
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
            // Undoes kind 10: hides the notice and drops pendingPaintTask from the main activity.
            11 -> {
                (payload as ActivityCountDownTimer).run {
                    (activity as MainActivity).noticeView.visibility = View.GONE
                    (activity as MainActivity).pendingPaintTask = null
                }
            }
            12 -> {
                // Any exception from reading the extra or posting it is caught, and only its
                // message is logged.
                try {
                    // Reads the event that kind 4 stored under the same key; the result is
                    // nullable and is posted to the default EventBus as read.
                    val event = (payload as Intent).getSerializableExtra("ImportToAppEvent") as ImportToAppEvent?
                    EventBus.getDefault().post(event)
                } catch (e: Exception) {
                    Logger.logErrorArgs("MainActivity", e.message)
                }
            }
            13 -> {
                (payload as NewGuideActivity).run {
                    // Each of the three members is checked for null separately, so any subset may
                    // be absent: camera use is unbound, the live preview hidden and the sample
                    // image shown.
                    if (cameraProvider != null) {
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
                // The receiver works out the network type and tells its listeners when it changed.
                (payload as NetworkChangedReceiver).onReceive(AppUtils2.app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            }
            15 -> {
                (payload as ThreadTask).run {
                    // onCancel runs before unregister, so the cancel handling happens while the
                    // task is still registered.
                    onCancel()
                    unregister()
                }
            }
            16 -> {
                (payload as WindowToast).initialize()
            }
            17 -> {
                (payload as BottomEditController).run {
                    // Takes the child at index 2 of the layout manager; with fewer than three
                    // children this is null and no guide is shown.
                    val guideView = colorRecycler.layoutManager!!.getChildAt(2)
                    if (guideView != null) {
                        val location = IntArray(2)
                        guideView.getLocationInWindow(location)
                        val guideViewLeft = location[0]
                        val guideViewBottom = location[1]
                        // y is the distance from the view's bottom edge to the bottom of the
                        // screen: with a real height of 2400 px, a top of 1800 and a height of
                        // 120, y is 2400 - 1800 - 120 = 480.
                        val screenRealHeight: Int = AppUtils2.getScreenRealHeight()
                        val dp: Int = (data as FragmentActivity).getResources()
                            .getDimensionPixelSize(dimen.dp_8)
                        // x shifts the view's left edge right by dp_8 in pixels: a left of 300
                        // with dp_8 at 24 px gives 324.
                        val x = guideViewLeft + dp
                        val y = screenRealHeight - guideViewBottom - guideView.getHeight()
                        val tag = Logger.TAG
                        guideDialog!!.showGuide(x, y, ActionClickListener(this@TaskRunnable, 7))
                        guideDialog!!.setOnDismissListener(DismissGuideListener(1))
                    }
                }
            }
            18 -> {
                (payload as SignatureController).run {
                    // The snapshot's three collections are emptied before the comparison, whether
                    // or not a callback is set.
                    signatureSnapshot.operTimeIds.clear()
                    signatureSnapshot.removedCounts.clear()
                    signatureSnapshot.signaturePairs.clear()

                    callback?.run {
                        // LinkedHashMap keeps entries in the order getAllFiles returns the files.
                        val newList = LinkedHashMap<String, List<ImageSignature>>()
                        pictures?.getAllFiles()?.let {
                            it.forEach { scanFile ->
                                val signatureList = fileInfoById[scanFile.fileId] ?: mutableListOf()
                                val holdOn = fileListById[scanFile.fileId] ?: mutableListOf()

                                // A file counts as changed when the two lists differ in length or
                                // in any element at the same index: [a, b] against [a, c] differs
                                // at index 1, and [a] against [a, b] by size; a missing list
                                // counts as empty.
                                var hasDiff = signatureList.size != holdOn.size
                                if (!hasDiff) {
                                    signatureList.forEachIndexed { index, signature ->
                                        if (signature != holdOn.getOrNull(index)) {
                                            hasDiff = true
                                        }
                                    }
                                }

                                if (hasDiff) {
                                    newList[scanFile.fileId] = holdOn
                                }
                            }
                        }

                        // Only changed files get an entry; if pictures or getAllFiles is null, an
                        // empty map is passed.
                        onSignaturesSaved(newList)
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
                // payload must be a SearchHistory; it is handed to the search manager as is.
                BusinessFileManager.searchManager().insertSearchHistory(payload as SearchHistory)
            }
            22 -> {
                // The list is spread into the vararg in list order.
                BusinessFileManager.pictureManager().updatePictures(false, *(payload as ArrayList<ScanFile>).toTypedArray())
            }
            23 -> {
                (payload as MultiHandler).run {
                    (secondary as SlideRecognitionResultViewModel).run {
                        // A "translation_calling" id in selectedIds means the user cancelled, so
                        // the failure is only logged, with no toast and no report.
                        if (selectedIds.contains("translation_calling")) {
                            Logger.logError("Slide", "translation fail because user cancel")
                        } else {
                            toastLiveData.postValue(appContext.getString(string.sync_error_tip))
                            val msg = "translation fail onFailure and errorMsg ="
                            Logger.logError("Slide", msg)
                            SlideRecognitionResultViewModel.reportTranslateEvent(this, false, msg, files)
                        }
                        // errorLiveData gets false on both paths, after any toast has been posted.
                        errorLiveData.postValue(false)
                    }
                }
            }
            24 -> {
                HomeFragment.clearSignInMark((payload as FragmentUiRunnable).fragment)
            }
            25 -> {
                (payload as PayDialogTask).run {
                    // modulesBean must not be null, or this throws before onDismiss can run;
                    // onDismiss itself is optional.
                    module.addModuleUsage(modulesBean!!.module)

                    onDismiss?.run()
                }
            }
            26 -> {
                (payload as PayResultActivity).finish()
            }
            27 -> {
                (payload as BaseDownloadTask.LifeCycleCallback).onOver()
            }
            28 -> {
                (payload as BaseDownloadTask).run {
                    // Only a task that is not running yet is started; any other is logged and left
                    // alone.
                    if (!isRunning) {
                        start()
                    } else {
                        // The message carries the task id and its status as an Int.
                        CryptoHelper.logFormat(this, "High concurrent cause, this task %d will not start, because the of status isn't toLaunchPool: %d", id, status.toInt())
                    }
                }
            }
            else -> {
                (payload as SurfaceCallback).view.onPause()
            }
        }
    }
}
