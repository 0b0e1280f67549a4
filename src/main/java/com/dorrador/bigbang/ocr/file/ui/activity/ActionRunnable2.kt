/*
 * Runs one of several UI actions on different activities, chosen by kind. Each branch casts target
 * to the type that branch expects, so pairing a kind with the wrong target throws
 * ClassCastException. Kind 1 is the largest: it switches the color-adjust screen into sticker
 * editing, loads the current file's stickers into the sticker controller, and shows the photo from
 * the presenter's preload cache or from a background task. Kinds outside 0 to 10 fall to the
 * WordTransformActivity branch.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.graphics.Bitmap
import android.view.View
import com.dorrador.bigbang.ocr.common.base.manager.BackgroundTask
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter
import com.dorrador.bigbang.ocr.resource.R
import app.callback2.TaskCallback
import app.file.share.task.ImageSaveUtils
import java.lang.ref.WeakReference

/**
 * Runs one of several activity actions, chosen by [kind].
 */
class ActionRunnable2(val target: Any, val kind: Int) : Runnable {

    /**
     * A lambda becomes the target with kind 5, and run() then only invokes it.
     */
    constructor(action: () -> Unit) : this(action, 5)

    override fun run() { when (kind) {
        // Kind 0 cancels any pending post of loadingTask on the activity handler, so it cannot run
        // after the preview is ready.
        0 -> { val activity = (target as ColorAdjustActionRunnable).activity
        activity.hideLoading()
        activity.onPreviewReady()
        activity.handler.removeCallbacks(activity.loadingTask) }
        1 -> { val activity = (target as ColorAdjustActionRunnable).activity
        activity.hideLoading()
        // Sticker mode disables the toolbar, hides the normal panels and shows the sticker bar.
        // The compare button is set to INVISIBLE rather than GONE, so it keeps its layout space.
        activity.isStickerEditing = true
        activity.toolbar.setEnabled(false)
        activity.updateButtons(true, false)
        activity.bottomBar.visibility = View.GONE
        activity.filterRecyclerView.visibility = View.GONE
        activity.colorBar.visibility = View.GONE
        activity.stickerController.setBarVisible(true)
        activity.compareButton.visibility = View.INVISIBLE
        val controller = activity.stickerController
        val pictures = activity.scanFiles
        val savedStickers = (activity.presenter as ColorAdjustPresenter)
            .stickerMap[activity.scanFiles[activity.currentPosition].fileId]
        val index = activity.currentPosition
        // The controller's scanFile must be set before parseStickers reads it two lines below.
        controller.scanFile = pictures[index]
        val stickers = controller.stickers
        // The list is cleared before it is refilled, so stickers from a previously edited page do
        // not pile up. Null results from parsing are dropped.
        stickers.clear()
        stickers.addAll(app.util2.AppUtils2.parseStickers(controller.scanFile).filterNotNull())
        val fileId = pictures[index].fileId
        val stickerView = controller.stickerView
        stickerView.onStickerColorListener = controller
        stickerView.scanFileId = fileId
        val file: ScanFile = pictures[index]
        val listener = controller.callback
        // Without a controller callback no photo is loaded, but the sticker setup below still
        // runs.
        if (listener != null) {
            val callback = TaskCallback(controller, 9)
            val presenter = listener.activity.presenter as ColorAdjustPresenter
            val bitmapCache = presenter.preloadCache
            // On a cache hit the cached bitmap is shown directly and the bottom panel is set
            // visible; 0 is View.VISIBLE.
            val bitmap = bitmapCache[file.fileId] as Bitmap?
            if (bitmap != null) {
                // Reuse the bitmap already prepared by the presenter
                controller.photoView.setImageBitmap(bitmap)
                ViewUtils.setVisibility(0, controller.bottomBinding.root)
                // The entry is used once, so opening the editor again for the same file takes the
                // background path.
                bitmapCache.remove(file.fileId)
            } else {
                // On a cache miss, the image work runs off the main thread as BackgroundTask kind
                // 4, carrying a TaskCallback of kind 9 bound to the controller.
                ThreadUtils.execute(BackgroundTask(presenter, file, callback, 4))
            }
        }
        // The sticker view is touched only when parsing found stickers. invalidate forces a redraw
        // that includes them.
        if (stickers.isNotEmpty()) {
            stickerView.stickerList.addAll(stickers)
            stickerView.invalidate()
        }
        controller.showStickerEditor(false, null)
        activity.showStickerMenu(false)
        activity.updateTitle()
        activity.handler.removeCallbacks(activity.loadingTask) }
        // Kinds 2 and 4 have the same shape and differ only in whether commitColorChanges or
        // updateAfterFilter is called before loading is hidden.
        2 -> { val listener = (target as ActivityCallback).target as ColorAdjustCallbacks
        val activity = listener.activity
        activity.runOnUiThread(ColorAdjustRunnable(activity, 5))
        listener.activity.commitColorChanges(true)
        listener.activity.hideLoading() }
        3 -> { val activity = (target as ColorAdjustCallbacks).activity
        activity.selectTab(0)
        ViewUtils.setVisibility(0, activity.previewLayout) }
        4 -> { val listener = (target as ActivityCallback).target as ColorAdjustCallbacks
        val activity = listener.activity
        activity.runOnUiThread(ColorAdjustRunnable(activity, 5))
        listener.activity.updateAfterFilter(true)
        listener.activity.hideLoading() }
        5 -> {
            (target as () -> Unit).invoke()
        }
        6 -> { val activity = (target as FileChooseDownloadListener).activity
        // The message is set before show, so the dialog opens with the download text.
        activity.downloadDialog.setMessage(AppUtils2.getStringRes(R.string.download_ing))
        activity.downloadDialog.show() }
        7 -> { (target as HWSignatureActivity).showMenuPopupWindow() }
        8 -> { val paths = ArrayList<String>()
        val activity = target as OldPicResultActivity
        // The chosen folder decides which stored copy gets saved. For example, createTime 123 and
        // fileName a.jpg give rootDir/123/tempPhoto/a.jpg when colorEnabled, and
        // rootDir/123/cropPath/a.jpg otherwise.
        if (activity.colorEnabled) {
            val scanFile = activity.currentScanFile
            val createTime = scanFile.createTime
            val fileName = scanFile.fileName
            paths.add(app.file.api.FilePaths.rootDir + "/" + createTime + "/tempPhoto/" + fileName)
        } else {
            val scanFile = activity.currentScanFile
            val createTime = scanFile.createTime
            val fileName = scanFile.fileName
            paths.add(app.file.api.FilePaths.rootDir + "/" + createTime + "/cropPath/" + fileName)
        }
        // The activity is passed through a WeakReference, so saving does not keep it strongly
        // reachable.
        ImageSaveUtils.saveImages(paths, WeakReference(activity), null) }
        9 -> { val activity = target as PhotoTranslateActivity
        activity.scanFiles[0].angle
        // getCurrentPosition must be a valid index into scanFiles. The current file is picked
        // before the adapter refresh and the photo reload.
        activity.scanFile = activity.scanFiles[activity.getCurrentPosition()]
        activity.adjustAdapter.setItems(activity.scanFiles)
        activity.loadOriginalPhoto() }
        // Same as kind 6, except the text comes from the activity's own getString.
        10 -> { val activity = (target as FileTaskCallback).activity as SearchActivity
        activity.downloadDialog.setMessage(activity.getString(R.string.download_ing))
        activity.downloadDialog.show() }
        else -> { val activity = target as WordTransformActivity
        activity.adapter.setItems(activity.scanFiles) }
    } }
}
