/*
 * Handles two buttons of the Word transform screen by kind. Kind 0 either runs
 * RecycleBinDeleteSubscriber over all scanFiles on the io scheduler and hands the result to
 * DispatchTask(this, 7), or reports leaving, posts a ClearDataEvent and finishes the activity. Any
 * other kind reports the adjust action, creates the adjust popup on first use and posts
 * WordTransformRunnable kind 3 to the adjust button.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import org.greenrobot.eventbus.EventBus
import com.dorrador.bigbang.ocr.cloud.network.RecycleBinDeleteSubscriber
import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ui.view.AdjustPopupWindow
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WordTransformClickListener2(
    val activity: WordTransformActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val t = activity
                // The recycle-bin path is taken only when the screen is not in single-edit mode
                // and holds anything other than exactly one file. Single-edit mode, or exactly one
                // file, leads straight to finish.
                if (!t.isSingleEdit() && t.scanFiles.size != 1) {
                    Observable.create(RecycleBinDeleteSubscriber(t.scanFiles, 1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DispatchTask(this, 7))
                } else {
                    t.reportLeaveEvent()
                    EventBus.getDefault().post(ClearDataEvent())
                    t.finish()
                }
            }
            else -> {
                VCodeTracker.INSTANCE.reportFileWithExtras("adjust", activity.buildReportParams())
                // The popup is created on the first click and reused on later clicks.
                if (activity.adjustPopupWindow == null) {
                    activity.adjustPopupWindow = AdjustPopupWindow(activity, false, WordTransformActivityListener(activity))
                }
                // Posting through the button's queue runs the step after the current click
                // handling returns.
                activity.adjustButton.post(WordTransformRunnable(activity, 3))
            }
        }
    }
}
