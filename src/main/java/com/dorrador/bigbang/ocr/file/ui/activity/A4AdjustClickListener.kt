/*
 * Dispatches the confirm buttons of the A4 adjust screen's dialogs on an integer kind fixed at
 * construction. Kinds 0 to 2 hand the activity's view model an A4OperationTask over either every
 * file or the files on the current page. Any other kind runs a RecycleBinDeleteSubscriber over the
 * activity's scanFiles on the io scheduler and delivers its result on the main thread to
 * DispatchTask(activity, 0).
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import com.dorrador.bigbang.ocr.cloud.network.RecycleBinDeleteSubscriber
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.viewmodel.A4OperationTask
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class A4AdjustClickListener(
    private val activity: A4AdjustActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_confirm_rephoto_define")
                val model = activity.viewModel
                // fileList is asserted non-null here, so kind 0 throws if the list was never set.
                // The task gets operation code 2 and runs through runWithLoading rather than
                // runInBackground.
                val list = activity.fileList!!.getAllFiles()
                model.runWithLoading(A4OperationTask(model, list, 2))
                // pendingAction is assigned only after the task has been handed off, and it holds
                // A4AdjustRunnable2 with kind 5.
                activity.pendingAction = A4AdjustRunnable2(activity, 5)
            }
            1 -> {
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_del_define")
                val position = activity.getCurrentPosition()
                val fileList = activity.fileList
                // Bounds check on size2(): with three entries, position 2 runs the task, while
                // position 3 skips everything, including the colorDelta increment.
                if (fileList != null && fileList.size2() > position) {
                    activity.colorDelta++
                    val model = activity.viewModel
                    val list = activity.fileList!!.getFiles(position)
                    BaseViewModel.runInBackground(A4OperationTask(model, list, 0))
                }
            }
            2 -> {
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_del_define")
                // Drops the colour entries, keyed by fileId, of every file on the current page
                // before that same page goes to the operation-0 task below.
                if (activity.fileColorMap != null && activity.fileList!!.getFiles(activity.getCurrentPosition()) != null) {
                    for (file in activity.fileList!!.getFiles(activity.getCurrentPosition())) {
                        activity.fileColorMap!!.remove(file.fileId)
                    }
                }
                if (activity.scanFiles != null) {
                    activity.colorDelta++
                    val model = activity.viewModel
                    val list = activity.fileList!!.getFiles(activity.getCurrentPosition())
                    BaseViewModel.runInBackground(A4OperationTask(model, list, 0))
                }
            }
            else -> {
                Observable.create(RecycleBinDeleteSubscriber(activity.scanFiles, 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DispatchTask(activity, 0))
            }
        }
    }
}
