package com.dorrador.bigbang.ocr.common.net

import android.os.RemoteException
import app.log2.Logger
import cloud.welterex.SyncProxyWorker
import com.dorrador.bigbang.ocr.common.utils.KeyboardListener
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIPhotoWebActivity
import com.dorrador.bigbang.ocr.file.ui.activity.ActivityResultRunnable
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity
import com.dorrador.bigbang.ocr.file.ui.callback.TableRecognizeCallback
import com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeCallback
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.RecognitionPresenter
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel
import com.dorrador.bigbang.ocr.scan.ui.widget.CommonGuideView
import payment.PayCheckCallback
import listener.PlanSelectListener
import holder.PayLayoutHolder
import com.dorrador.bigbang.ocr.pay.bean.PlanBean
import com.dorrador.bigbang.ocr.pay.PayDialogViews

/**
 * One callback object for several callers. `mode` says what `target` (also read as `owner`) is,
 * and each callback casts `target` to the class its mode stands for:
 * 6 AIPhotoWebActivity (keyboard), 10 ColorAdjustPresenter, 11 RecognitionPresenter and
 * 12 A4AdjustViewModel (table recognition), 13 A4AdjustViewModel (text recognition), 15 CommonGuideView (free count), 26 SyncProxyWorker
 * (cloud sync task chain). Other modes only carry their target to code that reads it back.
 */
open class NetCallback(@JvmField var target: Any?, @JvmField val mode: Int) :
    TableRecognizeCallback, TextRecognizeCallback, KeyboardListener, PayCheckCallback, PlanSelectListener {

    /** Type of the sync task this callback currently reports for. */
    @JvmField
    var taskType: Int = 0

    val owner: Any?
        get() = target

    // ---- the pay sheet's plan list (mode 2, target the ModulesBean) ----

    /**
     * The picked plan is shown on the pay view with its own renewal status, and the coupon its
     * total takes off on the sheet's coupon row, which a plan without one hides.
     */
    override fun onPlanSelected(bean: PlanBean) {
        PayLayoutHolder.payLayoutView?.bindPlan(bean, bean.plan_renewal_status)
        PayLayoutHolder.payLayoutView?.showCouponOn(PayDialogViews.couponLayout)
    }

    // ---- table recognition (modes 10, 11, 12) and text recognition (mode 13) ----

    override fun onProgress(nowNum: Int, totalNum: Int) {
        when (mode) {
            10 -> ColorAdjustPresenter.updateProgressText(target as ColorAdjustPresenter, totalNum, nowNum)
            11 -> RecognitionPresenter.updateLoadingProgress(target as RecognitionPresenter, nowNum, totalNum)
            // The pair holds total first, then progress.
            else -> (target as A4AdjustViewModel).progressLive.postValue(Pair(totalNum, nowNum))
        }
    }

    override fun onComplete(isSuccess: Boolean, isTimeOut: Boolean, result: String?, scanFileList: ArrayList<*>?) {
        when (mode) {
            10 -> {
                val presenter = target as ColorAdjustPresenter
                // If the view is already gone, nothing is shown and nothing is reported.
                val activity = (presenter.view ?: return) as ColorAdjustActivity
                activity.runOnUiThread(ActivityResultRunnable(activity, isSuccess, scanFileList, isTimeOut))
                @Suppress("UNCHECKED_CAST")
                presenter.reportUsage(scanFileList as ArrayList<com.dorrador.bigbang.ocr.file.bean.ScanFile>?, result, "table", isSuccess)
            }
            11 -> RecognitionPresenter.reportRecognizeResult(
                target as RecognitionPresenter, isSuccess, isTimeOut, result, "table", scanFileList, scanFileList
            )
            else -> {
                @Suppress("UNCHECKED_CAST")
                A4AdjustViewModel.postSaveResult(
                    target as A4AdjustViewModel, isSuccess, isTimeOut, result, if (mode == 13) "text" else "table",
                    scanFileList as ArrayList<com.dorrador.bigbang.ocr.file.bean.ScanFile>?
                )
            }
        }
    }

    // ---- soft keyboard of the AI photo page (mode 6) ----

    override fun onKeyboardShown(height: Int) {
        val activity = target as AIPhotoWebActivity
        activity.cynoDexJsInterface?.softKeyboardHeight = height
        activity.webView.loadUrl("javascript:keyBoardShow()")
        activity.webView.loadUrl("javascript:getSoftKeyboardHeight($height)")
    }

    override fun onKeyboardHidden(height: Int) {
        val activity = target as AIPhotoWebActivity
        activity.cynoDexJsInterface?.softKeyboardHeight = height
        activity.webView.loadUrl("javascript:keyBoardHide()")
    }

    // ---- free count of a module (mode 15) ----

    override fun onResult(flag: Boolean, secondFlag: Boolean, value: Int, secondValue: Int, longValue: Long, thirdValue: Int) {
        val view = target as CommonGuideView
        // Only a signed-in user with a good response and a non-zero code gets the remaining
        // count shown; -1 means the module has no count to show. The second flag is not read: it
        // means "member" for checkModuleFreeCount and "VIP, counted" for checkModuleVipFreeCount,
        // and each answer that has no count carries -1.
        if (flag && value != 0 && secondValue != -1) {
            view.count_tv?.text = secondValue.toString()
        }
    }

    // ---- cloud sync tasks (mode 26: target is the SyncProxyWorker running the chain) ----

    open fun onTaskStart(taskType: Int) {
        val worker = target as SyncProxyWorker
        try {
            worker.callbacks?.forEach { it?.onStart(taskType) }
        } catch (e: RemoteException) {
            Logger.logError("ProxyWorker", "<onTaskStart> e = $e")
        }
    }

    /**
     * Chains the next task: 2 -> 3 -> 4 -> 6 -> 5, and 5 (or -1, no task) ends the sync. A task's
     * own result does not stop the chain; each task checks the worker's killer itself.
     */
    open fun onTaskComplete(taskType: Int, success: Boolean) {
        val worker = target as SyncProxyWorker
        Logger.logInfo("ProxyWorker", "<onTaskComplete> taskType = $taskType, success = $success")
        if (taskType == -1) {
            worker.notifyAllComplete()
            return
        }
        try {
            when (taskType) {
                2 -> worker.postTask(3, 1)
                3 -> worker.postTask(4, 1)
                4 -> worker.postTask(6, 1)
                6 -> worker.postTask(5, 1)
                5 -> worker.notifyAllComplete()
            }
        } catch (e: Exception) {
            Logger.logError("ProxyWorker", "<onTaskComplete> e = $e")
        }
    }

    open fun onTaskError(code: Int, msg: String?) {
        val worker = target as SyncProxyWorker
        Logger.logError("ProxyWorker", "<onTaskError> code = $code, msg = $msg")
        // Any reported error ends the running sync, so startSync may begin again.
        worker.syncing = false
        try {
            worker.callbacks?.forEach { it?.onSyncError(code, msg) }
        } catch (e: RemoteException) {
            Logger.logError("ProxyWorker", "<onTaskError> e = $e")
        }
    }

    open fun onTaskUpload(done: Int, total: Int) {
        try {
            (target as SyncProxyWorker).callbacks?.forEach { it?.onSyncing(done, total) }
        } catch (e: RemoteException) {
            Logger.logError("ProxyWorker", "<onTaskUpload> e = $e")
        }
    }

    open fun onTaskFolderSyncSuccess(folderId: String?, cloudId: String?) {
        try {
            (target as SyncProxyWorker).callbacks?.forEach { it?.onFolderSyncSuccess(folderId, cloudId) }
        } catch (e: RemoteException) {
            Logger.logError("ProxyWorker", "<onTaskFolderSyncSuccess> e = $e")
        }
    }

    open fun onTaskScanFileSyncSuccess(fileId: String?, cloudId: String?) {
        try {
            (target as SyncProxyWorker).callbacks?.forEach { it?.onScanFileSyncSuccess(fileId, cloudId) }
        } catch (e: RemoteException) {
            Logger.logError("ProxyWorker", "<onTaskScanFileSyncSuccess> e = $e")
        }
    }

    open fun onTaskScanFileUpdateSuccess(fileId: String?) {
        try {
            (target as SyncProxyWorker).callbacks?.forEach { it?.onScanFileUpdateSuccess(fileId) }
        } catch (e: RemoteException) {
            Logger.logError("ProxyWorker", "<onTaskScanFileUpdateSuccess> e = $e")
        }
    }

    /** A folder's cover picture has been downloaded. */
    open fun onFolderSyncSuccess(folderId: String?) {
        try {
            (target as SyncProxyWorker).callbacks?.forEach { it?.onFolderThumbDownloadSuccess(folderId) }
        } catch (e: RemoteException) {
            Logger.logError("ProxyWorker", "<onTaskFolderThumbDownloadSuccess> e = $e")
        }
    }

    open fun onFolderSyncSuccess(folderId: String?, cloudId: String?) {
        onTaskFolderSyncSuccess(folderId, cloudId)
    }

    open fun onTaskUpdate() {
        try {
            (target as SyncProxyWorker).callbacks?.forEach { it?.onUpdate() }
        } catch (e: RemoteException) {
            Logger.logError("ProxyWorker", "<onTaskUpdate> e = $e")
        }
    }
}
