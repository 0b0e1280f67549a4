/*
 * Handles clicks on the paper-erasure screen, with mode choosing the action: discarding via a
 * recycle-bin delete, reprocessing the selected pages, logging a cancel, sending the current page
 * back for a retake, or opening crop-and-rotate. The two background modes run their work off the
 * main thread and deliver results on it to a ConsumerCallbackAdapter. That adapter wraps the
 * handler returned by invokeShowConfirmBackDialog for the same mode number.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.os.Parcelable
import android.view.View
import com.vivo.wallet.pay.plugin.ui.adapter.FileTaskRunner
import com.dorrador.bigbang.ocr.cloud.network.RecycleBinDeleteSubscriber
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.ui.presenter.PaperErasurePresenter
import com.xiaojinzi.component.impl.Router
import app.helpers.ScanFileHelper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaperErasureClickListener(
    val activity: PaperErasureActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                this.activity.reportExit("3")
                val imageList = this.activity.imageList
                val onDeleted = PaperErasureActivity.Companion.invokeShowConfirmBackDialog(
                    this.activity, 0
                )
                // The recycle-bin delete runs on the io scheduler, and its result reaches the
                // adapter (code 5) on the main thread.
                val observable = Observable.create(RecycleBinDeleteSubscriber(imageList, 1))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                observable.subscribe(ConsumerCallbackAdapter(5, onDeleted))
            }

            1 -> {
                this.activity.reportExit("3")
                val presenter = activity.presenter as PaperErasurePresenter?
                if (presenter != null) {
                    val files = this.activity.imageList
                    val originalFiles = this.activity.cloneList
                    var observableMerge: Observable<*>? = null
                    // Nothing is scheduled when either list is missing, the presenter is null or
                    // no file is selected; only the exit report above is sent.
                    if (files != null && originalFiles != null) {
                        val y = presenter.selectedFileIds
                        if (!y.isEmpty()) {
                            // Pending files are removed from files before the loop, so the indexes
                            // assigned below are positions in the reduced list.
                            if (presenter.hasPendingFiles()) {
                                ScanFileHelper.deleteFilesById(
                                    files, HashSet(presenter.requestingFileIds)
                                )
                            }
                            val list = ArrayList<ObservableSource<*>>()
                            val size = files.size
                            var i = 0
                            while (i < size) {
                                val scanFile: ScanFile = files[i]
                                // Every remaining file gets its position as index, whether or not
                                // it is selected.
                                scanFile.setIndex(i)
                                if (y.contains(scanFile.fileId)) {
                                    // The original copy is read at the same index, so cloneList
                                    // must line up position for position with files and be at
                                    // least as long.
                                    val originalFile: ScanFile = originalFiles[i]
                                    val observableSubscribeOn = Observable.create(
                                        FileTaskRunner(presenter, scanFile, 5, originalFile)
                                    ).subscribeOn(
                                        Schedulers.from(ThreadUtils.getExecutor(-4))
                                    )
                                    if (observableSubscribeOn != null) {
                                        list.add(observableSubscribeOn)
                                    }
                                }
                                i++
                            }
                            val observableArr = list.toTypedArray()
                            // The selection is cleared as soon as the jobs are built, before any
                            // of them has run, so a second click finds it empty and schedules
                            // nothing.
                            y.clear()
                            BitmapUtils.updateGlideCacheKey()
                            // All selected files are processed in parallel; if no file matched the
                            // selection the array is empty and the merge simply completes.
                            observableMerge = Observable.mergeArray(*observableArr)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                        }
                    }
                    if (observableMerge != null) {
                        val operator =
                            PaperErasureActivity.Companion.invokeShowConfirmBackDialog(
                                this.activity, 1
                            )
                        observableMerge.subscribe(ConsumerCallbackAdapter(4, operator))
                    }
                }
            }

            2 -> {
                VCodeTracker.INSTANCE.reportFileWithExtras(
                    "recpro_cancel",
                    this.activity.reportParams
                )
            }

            3 -> {
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_confirm_rephoto_define")
                // An out-of-range currentPosition makes this a no-op apart from the report.
                if (AppUtils2.isValidIndex(
                        this.activity.currentPosition,
                        this.activity.imageList
                    )
                ) {
                    // The whole image list is published under "scan/main" before routing there, so
                    // the scanner screen can read it when it opens.
                    ScanFileListTransManager.putDataList(
                        "scan/main",
                        this.activity.imageList
                    )
                    val path = "scan/main"
                    val activity = this.activity
                    val simpleBackDialogNavigator = Router.with(activity).hostAndPath(path)
                        .putString("type", "type_retake")
                        .putBoolean("is_from_album", activity.isFromAlbum)
                        .putInt("retake_pos", activity.currentPosition)
                        .putString("retake_from", "from_color_adjust_activity")
                        .putString("document_type", activity.documentType)
                    val imageList = this.activity.imageList!!
                    // The retaken page travels as a Parcelable extra, so the list element must
                    // implement Parcelable or the cast throws.
                    simpleBackDialogNavigator.putParcelable(
                        "retake",
                        imageList[this.activity.currentPosition] as Parcelable
                    )
                        .putBoolean("is_from_detail", this.activity.isFromScanList()).forward()
                }
            }

            else -> {
                // Any mode other than 0 to 3 opens crop-and-rotate.
                this.activity.enterCropAndRotate()
            }
        }
    }
}
