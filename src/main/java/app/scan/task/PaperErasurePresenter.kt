/*
 * Manages paper erasure for a scan list: it tracks which files are selected and which are being
 * erased, caches one TransformationModel per file, backs up pictures in the background, animates
 * the list's panels in and out, and reports erasure timing. Erasure results arrive through an
 * ErasureNetClient whose listener, registered in init, holds this presenter. Saving goes through
 * saveFiles, which posts a SaveFilesRunnable to the heavy-work thread. The runnable reads
 * selectedIds and erasingIds to decide what to write. onDestroy cancels the tagged requests, drops
 * posted work and listeners, and empties the shared cache directory.
 */
package app.scan.task

import mvp.model.MvpModel
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import com.dorrador.bigbang.ocr.common.base.bean.PaperErasureBean
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import app.common.DisplayUtils
import app.common.FileUtils
import app.network.task.ErasureNetClient
import app.report.EventReporter
import app.scan.callback.ScanFileCallback
import app.scan.signature.TransformationModel
import app.thread.HeavyworkThreadHolder
import app.util2.AppUtils
import mvp.presenter.BaseMvpPresenter

/**
 * 演草纸去除指令处理
 *
 */

class PaperErasurePresenter : BaseMvpPresenter<MvpModel, ScanFileCallback>(), CoroutineScope {
    /**
     * Backs coroutineContext below, so coroutines launched on this presenter run on the main
     * dispatcher.
     */
    val mainScope = MainScope()
    var eventBus: ErasureNetClient? = null
    var mainHandler: Handler? = null

    //选中的去水印的项
    val selectedIds: MutableList<String> = ArrayList()

    /**
     * Kept as a list of file ids like the other id lists.
     */
    val pendingIds: MutableList<String> = ArrayList()

    //擦除中的数据id
    val erasingIds: MutableList<String> = ArrayList()
    @JvmField
    val itemCache = HashMap<String, TransformationModel>()

    //已备份的图片id
    @JvmField
    val backedUpIds: MutableList<String> = ArrayList()
    /**
     * Remembered so onDestroy can remove the save runnable from the heavy-work handler if it has
     * not run yet.
     */
    var pendingSaveTask: Runnable? = null

    var timestamp: Long = 0
    /**
     * Each entry is removed from the heavy-work handler in onDestroy, and the list is then set to
     * null.
     */
    var pendingCallbacks: MutableList<Runnable>? = null

    /**
     * The subscription returned by subscribe is not kept, which is why the CheckResult lint
     * warning is suppressed.
     */
    @SuppressLint("CheckResult")
    fun backupPicture(scanFile: ScanFile) {
        // 已备份的图片不再备份
        if (backedUpIds.contains(scanFile.fileId)) {
            return
        }

        // Runs only for a fileId not yet in backedUpIds.
        LogUtils.a(true, className, "<backupPicture> scanFileId=" + scanFile.fileId)
        // SaveScanFileObservable runs on the IO scheduler and is observed on the main thread;
        // NoOpConsumer ignores every emitted item.
        Observable.create(SaveScanFileObservable(this, scanFile))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(NoOpConsumer.INSTANCE)
    }

    /**
     * Calls onListEmpty when no file has request 0 or 99; a null list counts as zero and also
     * triggers it.
     */
    fun onRequestsFinished(scanFiles: List<ScanFile>?) {
        val running = scanFiles?.count { it.request == 0 || it.request == 99 } ?: 0
        if (running == 0) {
            view?.onListEmpty()
        }
    }

    /**
     * Returns the first file whose imageId matches, or null when the list is null or nothing
     * matches.
     */
    fun findByImageId(scanFiles: List<ScanFile>?, imageId: String): ScanFile? {
        return scanFiles?.firstOrNull { it.imageId == imageId }
    }

    /**
     * The first call for a fileId creates a default model from that file and caches it. Later
     * calls return that same instance, even if the ScanFile passed in has changed since.
     */
    fun getOrCreateItem(scanFile: ScanFile): TransformationModel {
        return if (itemCache.containsKey(scanFile.fileId)) {
            itemCache.getValue(scanFile.fileId)
        } else {
            TransformationModel.createDefault(scanFile).also {
                itemCache[scanFile.fileId] = it
            }
        }
    }

    fun hasSelected(): Boolean = selectedIds.isNotEmpty()

    fun hasErasing(): Boolean = erasingIds.isNotEmpty()

    /**
     * Slides the view down by its own height over 300 ms, then sets it GONE and runs the action. A
     * null view does nothing, and the action is never run.
     */
    fun hideWithAnimation(view: View?, animationEndAction: () -> Unit) {
        view?.let {
            val translateAnimation = TranslateAnimation(0f, 0f, 0f, view.height.toFloat())
            translateAnimation.duration = 300
            translateAnimation.setAnimationListener(HideAnimationEndListener {
                it.visibility = View.GONE
                animationEndAction.invoke()
            })
            view.startAnimation(translateAnimation)
        }
    }

    class HideAnimationEndListener(private val animationEndAction: () -> Unit) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            animationEndAction.invoke()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

    }

    /**
     * Needs all three views; if any is null, nothing animates. The top and bottom views start
     * above their places by their height plus the status bar height (height 120 with a 60 px bar
     * starts at -180). The center view starts below by its own height. All three slide to 0 over
     * 300 ms.
     */
    fun slideInViews(topCompareView: View?, bottomView: View?, centerView: View?, isThree: Boolean) {
        if (topCompareView != null && centerView != null && bottomView != null) {
            val topTop: TranslateAnimation = TranslateAnimation(
                0.0f,
                0.0f,
                (-(topCompareView.height + DisplayUtils.getStatusBarHeight())).toFloat(),
                0.0f
            )
            val centerTop: TranslateAnimation = TranslateAnimation(
                0.0f,
                0.0f,
                centerView.height.toFloat(),
                0.0f
            )
            val bottomTop: TranslateAnimation = TranslateAnimation(
                0.0f,
                0.0f,
                (-(bottomView.height + DisplayUtils.getStatusBarHeight())).toFloat(),
                0.0f
            )
            topTop.setDuration(300)
            centerTop.setDuration(300)
            bottomTop.setDuration(300)
            // Only the center animation has a listener, so final visibility is set once, when the
            // center slide ends.
            centerTop.setAnimationListener(
                ShowViewsAnimationListener(topCompareView, centerView, isThree, bottomView)
            )

            topCompareView.startAnimation(topTop)
            centerView.startAnimation(centerTop)
            bottomView.startAnimation(bottomTop)
        }
    }


    /**
     * The view is made VISIBLE before the slide so it draws while moving up from below.
     */
    fun showWithAnimation(view: View?, animationEndAction: () -> Unit) {
        view?.let {
            it.visibility = View.VISIBLE
            // A height of 0 means the view has no laid-out size yet, so the offset uses
            // AppUtils.measureViewHeight instead; otherwise the slide would have no distance.
            val translateAnimation = TranslateAnimation(
                0f,
                0f,
                if (view.height == 0) AppUtils.measureViewHeight(0, 0, view, 0).toFloat() else view.height.toFloat(),
                0f
            )
            translateAnimation.duration = 300
            // This listener only runs the action and leaves visibility as set above.
            translateAnimation.setAnimationListener(ShowAnimationEndListener(animationEndAction))
            view.startAnimation(translateAnimation)
        }
    }

    class ShowAnimationEndListener(private val animationEndAction: () -> Unit) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            animationEndAction.invoke()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

    }

    /**
     * Reverses slideInViews: top and bottom move up by height plus status bar, and center moves
     * down by its height, over 300 ms. All three must be non-null.
     */
    fun slideOutViews(topCompareView: View?, bottomView: View?, centerView: View?) {
        if (topCompareView != null && centerView != null && bottomView != null) {

            val topTop: TranslateAnimation = TranslateAnimation(
                0.0f,
                0.0f,
                0.0f,
                (-(topCompareView.height + DisplayUtils.getStatusBarHeight())).toFloat()
            )
            val centerTop: TranslateAnimation = TranslateAnimation(
                0.0f,
                0.0f,
                0.0f,
                centerView.height.toFloat()
            )
            val bottomTop: TranslateAnimation = TranslateAnimation(
                0.0f,
                0.0f,
                0.0f,
                (-(bottomView.height + DisplayUtils.getStatusBarHeight())).toFloat()
            )
            topTop.setDuration(300)
            centerTop.setDuration(300)
            bottomTop.setDuration(300)
            // When the center slide ends, this listener hides all three views.
            centerTop.setAnimationListener(
                HideViewsAnimationListener(topCompareView, bottomView, centerView)
            )

            topCompareView.startAnimation(topTop)
            centerView.startAnimation(centerTop)
            bottomView.startAnimation(bottomTop)
        }
    }

    class ShowViewsAnimationListener(
        private val topCompareView: View,
        private val centerView: View,
        private val isThree: Boolean,
        private val bottomView: View
    ) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        /**
         * The top and center views become VISIBLE. The bottom view is GONE when isThree is true
         * and VISIBLE otherwise.
         */
        override fun onAnimationEnd(animation: Animation) {
            topCompareView.visibility = View.VISIBLE
            centerView.visibility = View.VISIBLE
            if (isThree) {
                bottomView.visibility = View.GONE
            } else {
                bottomView.visibility = View.VISIBLE
            }
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

    }

    class HideViewsAnimationListener(
        private val topCompareView: View,
        private val bottomView: View,
        private val centerView: View
    ) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        /**
         * Sets GONE so the views stay hidden after their translate animations end.
         */
        override fun onAnimationEnd(animation: Animation) {
            topCompareView.visibility = View.GONE
            bottomView.visibility = View.GONE
            centerView.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

    }

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    /**
     * Runs after the property initializers above, so the id lists and cache already exist. The
     * callback receives this presenter, so erasure results can reach its state.
     */
    init {
        eventBus = ErasureNetClient()
        eventBus?.listeners?.add(PaperErasureCallback(this))
        mainHandler = Handler(Looper.getMainLooper())
        pendingCallbacks = ArrayList()
    }

    /**
     * 添加擦除数据，保存时用于更新的列表
     *
     * @param scanFile
     */
    fun addErasing(scanFile: ScanFile?) {
        // Records the fileId once; a fileId already present is not added again. SaveFilesRunnable
        // later updates only files whose ids are in this list. A null argument throws at the !!
        // dereference.
        if (hasErasing()) {
            if (!erasingIds.contains(scanFile!!.fileId)) {
                erasingIds.add(scanFile.fileId)
            }
        } else {
            erasingIds.add(scanFile!!.fileId)
        }
    }

    /**
     * 添加要去除水印的数据
     *
     * @param scanFile
     */
    fun addSelected(scanFile: ScanFile?) {
        // A null file is ignored, and a fileId already present is not added twice.
        if (scanFile == null) return

        if (hasSelected()) {
            if (!selectedIds.contains(scanFile.fileId)) {
                selectedIds.add(scanFile.fileId)
            }
        } else {
            selectedIds.add(scanFile.fileId)
        }
    }

    /**
     * 保存文件
     *
     * @param scanFiles
     * @param currentFolder
     * @param mode
     */
    fun saveFiles(scanFiles: ArrayList<ScanFile>?, currentFolder: Folder?, mode: Int) {
        // The ref is handed to the runnable, which may replace its element with the folder it
        // creates. The runnable then reads it back to give the view its current folder.
        val currentFolderRef = Ref.ObjectRef<Folder?>()
        currentFolderRef.element = currentFolder
        // With a null list, nothing happens and the view is not hidden.
        scanFiles?.let {
            view?.hide()
            pendingSaveTask = SaveFilesRunnable(this, it, currentFolder, currentFolderRef, mode)
            HeavyworkThreadHolder.getHandler().post(pendingSaveTask!!)
        }
    }

    /**
     * Cancels requests tagged "paper_erasure" and removes posted heavy-work and main-thread
     * callbacks. Clearing the listeners stops late results from reaching this presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        eventBus?.cancelRequests("paper_erasure")
        pendingCallbacks?.let {
            for (callback in it) {
                HeavyworkThreadHolder.getHandler().removeCallbacks(callback)
            }
        }
        pendingCallbacks?.clear()
        pendingCallbacks = null
        eventBus?.listeners?.clear()
        pendingSaveTask?.let {
            HeavyworkThreadHolder.getHandler().removeCallbacks(it)
        }
        mainHandler?.removeCallbacksAndMessages(null)
        selectedIds.clear()
        val filePaths = app.util3.CommonUtils2.getFileContentsManager().getCacheDir()
        // Deletes every entry of the cache directory, if it exists and is a directory; a missing
        // directory is skipped.
        val erasureFiles = File(filePaths).takeIf { it.exists() && it.isDirectory }
        erasureFiles?.listFiles()?.forEach { file ->
            FileUtils.deleteFile(file)
        }
    }

    /**
     * 上报除去指令结果
     *
     * @param startTime
     * @param reqStartTime
     * @param paperErasureBean
     * @param result
     * @param message
     * @param recognizeCode
     * @param imageId
     */
    fun reportEraseResult(
        startTime: Long,
        reqStartTime: Long,
        paperErasureBean: PaperErasureBean,
        result: Boolean,
        message: String,
        recognizeCode: Int,
        imageId: String
    ) {
        // 总耗时
        val costTime = System.currentTimeMillis() - startTime
        // Request time excludes bitmap saving: with startTime 1000, reqStartTime 1400, now 3000
        // and saveBitmap 200, requestTime is 1400.
        val requestTime =
            System.currentTimeMillis() - reqStartTime - (paperErasureBean.saveBitmapTimeMillis)
        // Whatever remains of the total is attributed to compression. Continuing the example: 2000
        // - 1400 - 200 = 400.
        val compressBitmapTime =
            costTime - requestTime - (paperErasureBean.saveBitmapTimeMillis)
        LogUtils.a(
            true,
            className,
            "<vCodeRecognizeResultSend> requestId = " + (paperErasureBean.requestId) + ", " + "costTime = " +
                    costTime + ", " + "requestTime = " + requestTime + ", " + "compressBitmapTime = " +
                    compressBitmapTime + ", " + "saveBitmapTime = "
                    + (paperErasureBean.saveBitmapTimeMillis) + ", imageId=" + imageId
        )
        // Sends the durations as strings under the "paper_erasure" type.
        EventReporter.instance.reportRecognizeResultSuccess(
            result,
            message,
            "paper_erasure",
            recognizeCode.toString(),
            costTime.toString(),
            requestTime.toString(),
            imageId
        )
    }
}
