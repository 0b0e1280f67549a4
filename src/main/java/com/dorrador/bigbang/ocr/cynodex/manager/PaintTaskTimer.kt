/*
 * Waits for a given time and then starts another PaintTaskQuery, which makes it the delay step of
 * the paint task poll loop.
 */
package com.dorrador.bigbang.ocr.cynodex.manager

import android.os.CountDownTimer
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 绘画任务的定时器
 */
class PaintTaskTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * A reply with status 0 or 1 creates a new timer, so the chain keeps going until another
     * status or an empty task id appears.
     */
    override fun onFinish() {
        //开启定时请求
        val taskQuery: ObservableOnSubscribe<Boolean> = PaintTaskQuery()
        Observable.create(taskQuery).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe()


    }

    override fun onTick(millisUntilFinished: Long) {

    }
}
