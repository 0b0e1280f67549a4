/*
 * Routes every click on the A4 adjust screen through one listener class, and the mode fixed at
 * construction picks the action. Modes 0 and 2 call saveAndExit with opposite flags. Mode 3 only
 * reports a cancel event. Mode 4 runs a recycle-bin delete off the main thread and continues
 * through DispatchTask. Any other mode opens the adjust popup. Mode 1 is the only path that reads
 * the view model: it turns pending file ids into background tasks, merges them and delivers
 * results on the main thread.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import com.vivo.wallet.pay.plugin.ui.adapter.FileTaskRunner
import com.dorrador.bigbang.ocr.cloud.network.RecycleBinDeleteSubscriber
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.view.AdjustPopupWindow
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel
import app.helpers.ScanFileHelper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class A4AdjustClickListener3(@JvmField val activity: A4AdjustActivity, @JvmField val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.saveAndExit(true)
            }
            1 -> {
                val a4Model = activity.viewModel as A4AdjustViewModel?
                ScanFileHelper.deleteFilesById(activity.scanFiles, (activity.viewModel as A4AdjustViewModel?)!!.processingIds as HashSet<String>)
                val adjustTask = ArrayList<Observable<*>>()
                val imagetemp = activity.scanFiles!!
                // retakeSourceList is read at the same index as scanFiles, so it must be at least
                // as long and hold a ScanFile at every pending position, or the index or the cast
                // throws.
                val filePaths = activity.retakeSourceList!!
                val fileIds = (activity.viewModel as A4AdjustViewModel).pendingFileIds
                var i = 0
                val length = imagetemp.size
                while (i < length) {
                    val scanFile = imagetemp[i]
                    // Every file gets its current list position as index, whether or not it is
                    // processed again.
                    scanFile.index = i
                    if (fileIds.contains(scanFile.fileId)) {
                        val path = filePaths[i] as ScanFile
                        // Each task subscribes on the ThreadUtils executor, so the outer
                        // subscribeOn below only governs subscription, and the merged tasks can
                        // run at the same time.
                        val obs = Observable.create(FileTaskRunner(a4Model, scanFile, 8, path)).subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-4)))
                        adjustTask.add(obs)
                    }
                    i++
                }
                // Sized by the task list, so every slot is filled
                val arrTasks = arrayOfNulls<ObservableSource<*>>(adjustTask.size)
                adjustTask.toArray(arrTasks)
                // Cleared only after the loop has made its contains checks; the tasks already hold
                // their ScanFile references.
                fileIds.clear()
                BitmapUtils.updateGlideCacheKey()
                // With no pending files the merged stream is empty and completes without emitting,
                // so the consumer gets no items. Otherwise items reach the main thread in
                // completion order, not list order.
                val bgObs = Observable.mergeArray(*arrTasks).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                bgObs.subscribe(ActivityResultConsumer(0, this))
            }
            2 -> {
                activity.saveAndExit(false)
            }
            3 -> {
                VCodeTracker.INSTANCE.reportFileWithExtras("recpro_cancel", activity.buildClickParams(null))
            }
            4 -> {
                val trashObs = Observable.create(RecycleBinDeleteSubscriber(activity.scanFiles, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                trashObs.subscribe(DispatchTask(this, 1))
            }
            else -> {
                VCodeTracker.INSTANCE.reportFileWithExtras("adjust", activity.buildPageParams())
                if (activity.emptyView == null) {
                    activity.emptyView = AdjustPopupWindow(activity, false, A4AdjustActionHandler(activity, 7))
                }
                activity.adjustButton!!.post(A4AdjustRunnable2(activity, 2))
            }
        }
    }
}
