/*
 * Click listener for the text recognition edit screen, chosen by kind. 0 finishes the screen, and
 * 1 reports a cancel with the screen's report params. 2 runs RecycleBinDeleteSubscriber on the
 * screen's scan files on an IO thread and observes it on the main thread. Any other kind posts
 * UiUpdateRunnable2 kind 2.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import com.dorrador.bigbang.ocr.cloud.network.RecycleBinDeleteSubscriber
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TextResultClickListener2(val activity: TextRecognitionResultEditActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) { when (kind) {
        0 -> { activity.finish(); }
        1 -> {             VCodeTracker.INSTANCE.reportFileWithExtras("recpro_cancel", activity.getReportParams()) }
        2 -> {                 val selectedFilesCopy = activity.scanFiles
                val observable = Observable.create(
                        RecycleBinDeleteSubscriber(
                            selectedFilesCopy,
                            1
                        )
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                // DispatchTask kind 6 casts its target to TextResultClickListener2, so this
                // listener must be passed. On completion it reports edit event "3", posts
                // ClearDataEvent and finishes the activity.
                observable.subscribe(DispatchTask(this, 6)) }
        else -> { val selectedFilesCopy = activity.scanFiles
                activity.runOnUiThread(UiUpdateRunnable2(activity, selectedFilesCopy, 2)) }
    } }
}
