/*
 * Presenter for the paper erasure screen. It tracks scan files by fileId in several lists, keeps
 * one TransformationModel per file and backs images up on the io scheduler. Uploads run through
 * taskQueue and the eventBus client, which share one HTTP client and one set of cancelled tags,
 * and both hand their results to PaperErasureUploadCallback instances bound to this presenter.
 * refreshRequestState re-enables the activity's controls once no file is left with request 0 or
 * 99. onDestroy tears all of this down in a fixed order, and the companion holds stateless
 * animation, lookup and timing-report helpers.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter

import action.ActionFunction
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import app.fileview.DownloadView
import app.network.task.ErasureNetClient
import app.transform.TransformationModel
import app.util3.CommonUtils2
import com.dorrador.bigbang.ocr.cloud.task.FunctionConsumer2
import com.dorrador.bigbang.ocr.common.base.bean.PaperErasureBean
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity
import grid.GridManager
import handler.MainHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import okhttp3.OkHttpClient
import presenter.BasePresenter

class PaperErasurePresenter : BasePresenter(), CoroutineScope {

    /**
     * This handler is separate from MainHandler. onDestroy clears everything queued on it at once
     * with removeCallbacksAndMessages(null), while MainHandler posts are removed one by one.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set by runFolderSplit to the task it last posted, so onDestroy can remove that task from
     * MainHandler if it has not run yet. Each new call overwrites the previous one.
     */
    var pendingFolderTask: FolderActionTask? = null
    val scope = MainScope()
    /**
     * Holds fileIds without duplicates and is filled by markSelected.
     */
    val selectedFileIds: ArrayList<String> = ArrayList()
    val pendingFileIds: ArrayList<String> = ArrayList()
    /**
     * Holds fileIds without duplicates and is filled by markRequesting; hasPendingFiles reports
     * whether it is non-empty.
     */
    val requestingFileIds: ArrayList<String> = ArrayList()
    /**
     * Keyed by fileId. An entry, once created by getOrCreateFileTask, is reused for the life of
     * the presenter.
     */
    val fileTasks: HashMap<String, TransformationModel> = HashMap()
    /**
     * Guards backupPicture: a fileId already in this list is not backed up again.
     */
    val backedUpFileIds: ArrayList<String> = ArrayList()
    /**
     * Nullable because onDestroy removes each Runnable from MainHandler, clears the list and then
     * sets it to null, so any later safe-call access does nothing.
     */
    var pendingCallbacks: ArrayList<Runnable>? = ArrayList()
    var startTime = 0L
    /**
     * Items start with a PaperErasureUploadCallback bound to this presenter. onDestroy first
     * cancels the queue's erasure calls and only then clears items.
     */
    val taskQueue = GridManager(2).apply {
        @Suppress("UNCHECKED_CAST")
        (items as ArrayList<Any>).add(PaperErasureUploadCallback(this@PaperErasurePresenter))
    }

    /**
     * The erasure client PaperErasureRequestTask uploads through. It shares taskQueue's client,
     * cancelled tags and tips (as GridManager.uploadFile does), so onDestroy's cancelErasureCalls
     * covers its calls; its results go to a PaperErasureUploadCallback like taskQueue's.
     */
    @JvmField
    var eventBus: ErasureNetClient? = ErasureNetClient().apply {
        // These casts require taskQueue's primary, cache, secondary and extra to hold an
        // OkHttpClient, a HashSet<String> and two Strings. If they do not, constructing the
        // presenter throws ClassCastException.
        httpClient = taskQueue.primary as OkHttpClient
        @Suppress("UNCHECKED_CAST")
        cancelledTags = taskQueue.cache as HashSet<String>
        netErrorTip = taskQueue.secondary as String
        serverErrorTip = taskQueue.extra as String
        val uploadCallback = PaperErasureUploadCallback(this@PaperErasurePresenter)
        listeners.add(object : ErasureNetClient.ErasureListener {
            override fun onSuccess(index: Int, fileName: String, result: PaperErasureBean, startMillis: Long, endTime: Long) =
                uploadCallback.onResult(index, fileName, result, startMillis, endTime)

            // Unlike onSuccess, this path does not forward the index; the callback receives errMsg
            // instead.
            override fun onError3(index: Int, fileName: String, errorResult: PaperErasureBean, startMillis: Long, endTime: Long, errMsg: String) =
                uploadCallback.onError(fileName, errorResult, startMillis, endTime, errMsg)
        })
    }

    /**
     * Looks the model up by fileId and creates an uncropped one only on first use. Later calls
     * with the same fileId return the stored model even if the ScanFile passed in differs: a
     * second ScanFile with fileId "a" gets the model built from the first.
     */
    fun getOrCreateFileTask(scanFile: ScanFile): TransformationModel {
        if (!fileTasks.containsKey(scanFile.fileId)) {
            val taskModel = TransformationModel.createWithoutCrop(scanFile)
            fileTasks[scanFile.fileId] = taskModel
            return taskModel
        }
        val taskModel = fileTasks.getValue(scanFile.fileId)
        return taskModel
    }

    /**
     * A null file is ignored, and each fileId is added at most once; the isEmpty test only skips
     * the contains search.
     */
    fun markSelected(scanFile: ScanFile?) {
        if (scanFile == null) {
            return
        }
        if (selectedFileIds.isEmpty() || !selectedFileIds.contains(scanFile.fileId)) {
            selectedFileIds.add(scanFile.fileId)
        }
    }

    /**
     * The copies run on the io scheduler and are observed on the main thread. The subscriber
     * ignores the emitted true.
     */
    fun backupPicture(scanFile: ScanFile) {
        if (!backedUpFileIds.contains(scanFile.fileId)) {
            Observable.create<Boolean> { emitter ->
                // The id is recorded before any copy; the temp image and temp photo are copied
                // into the backup directories of the file's createTime.
                backedUpFileIds.add(scanFile.fileId)
                val createTime = scanFile.createTime
                val backupDir = app.util2.AppUtils.getServiceProvider().getBackupDir(createTime)
                val backupPhotoDir = app.util2.AppUtils.getServiceProvider().getBackupPhotoDir(createTime)
                app.common.FileUtils.mkdirs(backupDir)
                app.common.FileUtils.mkdirs(backupPhotoDir)
                app.common.FileUtils.copyFile(app.file.api.FilePaths.tempPath(scanFile), backupDir + scanFile.fileName)
                app.common.FileUtils.copyFile(app.file.api.FilePaths.tempPhotoPath(scanFile), backupPhotoDir + scanFile.fileName)
                emitter.onNext(true)
            }.subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(FunctionConsumer2(13) { _: Any? -> })
        }
    }

    /**
     * Adds the fileId when the list is empty or does not yet contain it, so each id appears only
     * once.
     */
    fun markRequesting(scanFile: ScanFile) {
        if (!hasPendingFiles() || !requestingFileIds.contains(scanFile.fileId)) {
            requestingFileIds.add(scanFile.fileId)
        }
    }

    fun hasPendingFiles(): Boolean {
        return requestingFileIds.isNotEmpty()
    }

    /**
     * Request values 0 and 99 count as pending, and a null list counts as zero, so it takes the
     * enabling path. Example: requests [1, 99] give a count of 1 and nothing changes. Requests [1,
     * -1] give 0, so both button groups are enabled, and erasureLayout is disabled if the file on
     * screen is the -1 one.
     */
    fun refreshRequestState(scanFiles: List<ScanFile>?) {
        // Count the files that are still waiting for an erasure result
        var pendingCount = 0
        if (scanFiles != null) {
            val iterator3: Iterator<ScanFile> = scanFiles.iterator()
            while (iterator3.hasNext()) {
                val request: Int = iterator3.next().request
                if (request == 0 || request == 99) {
                    pendingCount++
                }
            }
        }
        if (pendingCount == 0) {
            // The attached view must be a PaperErasureActivity; otherwise these casts throw.
            val baseView = view as DownloadView?
            if (baseView != null) {
                (baseView as PaperErasureActivity).let { activity ->
                    activity.setActionButtonsEnabled(isEnable = true)
                    activity.setFinishEnabled(isEnable = true)
                    val currentScanFiles = activity.imageList
                    if (currentScanFiles != null) {
                        // currentPosition must be a valid index into imageList. From here on, only
                        // the file on screen is checked, not the whole list.
                        val currentScanFile: ScanFile = currentScanFiles[activity.currentPosition]
                        if (currentScanFile.request == 1 || currentScanFile.request == -1) {
                            activity.setActionButtonsEnabled(isEnable = true)
                            if (currentScanFile.request == -1) {
                                activity.setViewEnabled(activity.erasureLayout, isEnable = false)
                            }
                        }
                    }
                }
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Does nothing for a null list. Otherwise it shows loading first, then builds a
     * FolderActionTask that holds the folder both directly and wrapped in an ObjectRef. The task
     * is recorded for onDestroy and posted to MainHandler, so it runs on a later pass of the main
     * loop.
     */
    fun runFolderSplit(scanFiles: ArrayList<ScanFile>?, folder: Folder?, requestType: Int) {
        val folderRef = Ref.ObjectRef<Folder?>()
        folderRef.element = folder
        if (scanFiles != null) {
            val baseView: IBaseView? = view as DownloadView?
            if (baseView != null) {
                baseView.showLoading()
            }
            val splitTask = FolderActionTask(this, scanFiles, folder, folderRef, requestType)
            pendingFolderTask = splitTask
            MainHandler.getHandler().post(splitTask)
        }
    }

    /**
     * Slides the view up into place from one view height below, over 300 ms. A laid-out height is
     * used as is, so a 120 px bar starts 120 px lower. The end action is handed to
     * LambdaAnimationListener.
     */
    fun showWithAnimation(view: View?, animationEndAction: ActionFunction) {
        if (view != null) {
            view.visibility = View.VISIBLE
            val height = view.height
            val viewHeight: Int
            if (height != 0) {
                viewHeight = view.height
            } else {
                // Not laid out yet, measure to get the height to slide in from
                view.measure(0, View.MeasureSpec.makeMeasureSpec(0, 0))
                viewHeight = view.measuredHeight
            }
            val animation = TranslateAnimation(0.0f, 0.0f, viewHeight.toFloat(), 0.0f)
            animation.duration = 300L
            animation.setAnimationListener(LambdaAnimationListener(2, animationEndAction))
            view.startAnimation(animation as Animation)
        }
    }

    /**
     * Teardown order matters: the view is detached first, and erasure calls are cancelled before
     * taskQueue.items is cleared. All handler posts are removed before the cache directory is
     * emptied.
     */
    override fun onDestroy() {
        detachView()
        taskQueue.cancelErasureCalls()
        // Each Runnable is removed from MainHandler before the list is cleared and nulled, so a
        // second onDestroy skips this block.
        val callbacks = pendingCallbacks
        if (callbacks != null) {
            for (callback in callbacks) {
                MainHandler.getHandler().removeCallbacks(callback)
            }
        }
        pendingCallbacks?.clear()
        pendingCallbacks = null
        (taskQueue.items as ArrayList<*>).clear()
        // Only the last task posted by runFolderSplit is tracked here.
        if (pendingFolderTask != null) {
            MainHandler.getHandler().removeCallbacks(pendingFolderTask!!)
        }
        mainHandler.removeCallbacksAndMessages(null)
        selectedFileIds.clear()
        // Each entry directly under the cache directory is passed to AppUtils2.deleteFile. A
        // missing path, a non-directory or a null listFiles result (an I/O error) skips the
        // deletion.
        val cacheDir = File(CommonUtils2.getFileContentsManager().getCacheDir())
        val file: File? = if (cacheDir.exists() && cacheDir.isDirectory) cacheDir else null
        if (file != null) {
            val listFiles: Array<File>? = file.listFiles()
            if (listFiles != null) {
                val fileArr: Array<File> = listFiles
                var i = 0
                val length = fileArr.size
                while (i < length) {
                    val cacheFile: File = fileArr[i]
                    AppUtils2.deleteFile(cacheFile)
                    i++
                }
            }
        }
    }

    companion object {
        /**
         * Linear scan that returns the first file whose imageId equals the given one. A null list
         * or no match gives null.
         */
        @JvmStatic
        fun findFileByImageId(imageId: String, files: ArrayList<ScanFile>?): ScanFile? {
            if (files != null) {
                for (scanFile in files) {
                    if (scanFile.imageId == imageId) {
                        return scanFile
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun hideWithAnimation(view: ViewGroup?, animationEndAction: ActionFunction) {
            if (view != null) {
                // Moves from rest down by the view's height over 300 ms; when it ends the view is
                // set GONE and the end action runs, through LambdaAnimationListener.
                val animation = TranslateAnimation(0.0f, 0.0f, 0.0f, view.height.toFloat())
                animation.duration = 300L
                animation.setAnimationListener(LambdaAnimationListener(1) {
                    view.visibility = View.GONE
                    animationEndAction.invoke()
                })
                view.startAnimation(animation as Animation)
            }
        }

        /**
         * All three views must be non-null, or nothing happens. The top and translucent views
         * start above the screen by the status bar height plus their own height, for example 24 +
         * 56 = 80 px up. The bottom view starts its own height below. Only the bottom animation
         * carries a listener, and that listener receives the animate flag.
         */
        @JvmStatic
        fun slideInFromTop(topView: View?, translucentView: View?, bottomView: View?, animate: Boolean) {
            if ((topView != null) && (bottomView != null) && (translucentView != null)) {
                val animation1 = TranslateAnimation(0.0f, 0.0f, -(AppUtils2.getStatusBarHeight() + topView.height).toFloat(), 0.0f)
                val animation2 = TranslateAnimation(0.0f, 0.0f, bottomView.height.toFloat(), 0.0f)
                val animation3 = TranslateAnimation(0.0f, 0.0f, -(AppUtils2.getStatusBarHeight() + translucentView.height).toFloat(), 0.0f)
                animation1.duration = 300L
                animation2.duration = 300L
                animation3.duration = 300L
                animation2.setAnimationListener(ViewVisibilityAnimationListener(topView, bottomView, translucentView, animate))
                topView.startAnimation(animation1 as Animation)
                bottomView.startAnimation(animation2 as Animation)
                translucentView.startAnimation(animation3 as Animation)
            }
        }

        /**
         * Mirror of slideInFromTop: each view moves from rest to the offset it would start from
         * there, over 300 ms. Only the bottom animation's TargetAnimationListener reacts when the
         * animations end.
         */
        @JvmStatic
        fun slideOutToTop(topView: View?, translucentView: View?, bottomView: View?) {
            if ((topView != null) && (bottomView != null) && (translucentView != null)) {
                val animation1 = TranslateAnimation(0.0f, 0.0f, 0.0f, -(AppUtils2.getStatusBarHeight() + topView.height).toFloat())
                val animation2 = TranslateAnimation(0.0f, 0.0f, 0.0f, bottomView.height.toFloat())
                val animation3 = TranslateAnimation(0.0f, 0.0f, 0.0f, -(AppUtils2.getStatusBarHeight() + translucentView.height).toFloat())
                animation1.duration = 300L
                animation2.duration = 300L
                animation3.duration = 300L
                animation2.setAnimationListener(
                    TargetAnimationListener(
                        topView,
                        translucentView,
                        0,
                        bottomView
                    )
                )
                topView.startAnimation(animation1 as Animation)
                bottomView.startAnimation(animation2 as Animation)
                translucentView.startAnimation(animation3 as Animation)
            }
        }

        @JvmStatic
        fun reportErasureResult(
            startTime: Long,
            requestStartTime: Long,
            paperErasureBean: PaperErasureBean,
            success: Boolean,
            message: String?,
            imageId: String,
        ) {
            // The clock is read twice, so both durations end at nearly the same instant. Example:
            // now 5000, startTime 1000, requestStartTime 2000 and saveBitmapTimeMillis 500 give a
            // total of "4000" and a raw time of "2500", reported under "paper_erasure" with the
            // imageId.
            val totalTime: Long = System.currentTimeMillis() - startTime
            val rawTime = System.currentTimeMillis() - requestStartTime - paperErasureBean.saveBitmapTimeMillis
            VCodeTracker.INSTANCE.reportRecognizeOutcome(
                success,
                message,
                "paper_erasure",
                1.toString(),
                totalTime.toString(),
                rawTime.toString(),
                imageId
            )
        }
    }
}
