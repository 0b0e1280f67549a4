/*
 * Holds the current task and the pending timer that PaintTaskQuery updates, and starts a poll when
 * asked.
 */
package com.dorrador.bigbang.ocr.cynodex.manager

import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PaintTaskState {

    var currentTask: PaintTask? = null

    var countDownTimer: PaintTaskTimer? = null

    /**
     * Starts a single query off the main thread. Any later polls are scheduled by the query itself
     * through PaintTaskTimer.
     */
    fun checkPaintTask() {
        val taskQuery: ObservableOnSubscribe<Boolean> = PaintTaskQuery()
        Observable.create(taskQuery).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer<Boolean>(0) {

            },
                FunctionConsumer<Throwable>(1) {

                })
    }
}
