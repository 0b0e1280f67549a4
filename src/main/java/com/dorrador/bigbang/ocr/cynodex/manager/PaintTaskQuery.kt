/*
 * Runs one poll of the current paint task and emits whether polling should continue. It reads the
 * task id from the ICynoDexApi service, fetches the task on an io thread, and updates the shared
 * PaintTaskState on the main thread. A status of 0 or 1 starts a PaintTaskTimer whose finish runs
 * the next query, so the loop goes through the timer. Statuses 2 and 5 post the task on EventBus,
 * and any status other than 0 or 1 from a successful reply is reported to VCodeTracker.
 */
package com.dorrador.bigbang.ocr.cynodex.manager

import android.text.TextUtils
import org.greenrobot.eventbus.EventBus
import app.log2.Logger
import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.ICynoDexApi
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import paint.task.PaintTaskHolder

/**
 * 绘画任务请求
 * 返回值，true等于继续轮询
 * false等于停止轮询
 */
class PaintTaskQuery : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emmit: ObservableEmitter<Boolean>) {
        var continuePolling = false
        // A missing service and a null id both become an empty string, which the next check treats
        // as having no task.
        val currentTaskId = ServiceManager.get(ICynoDexApi::class.java)?.currentTaskId ?: ""
        if (TextUtils.isEmpty(currentTaskId)) {
            continuePolling = false
            emmit.onNext(false)
        } else {
            val taskPaintQuery: ObservableOnSubscribe<RspMsg<PaintTask?>> =
                cynodex.api.PaintTaskFetcher(currentTaskId) as ObservableOnSubscribe<RspMsg<PaintTask?>>
            // The reply callback runs on the main thread, so the writes to PaintTaskState and the
            // timer below happen there.
            Observable.create(taskPaintQuery).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer<RspMsg<PaintTask?>>(2, fun(rspTask: RspMsg<PaintTask?>) {
                    if (rspTask.code == 0) {
                        val task = rspTask.data
                        if (task != null) {
                            PaintTaskState.currentTask = task
                            when (task.status) {
                                0, 1 -> {
                                    continuePolling = true
                                    // The previous timer is cancelled first so that repeated
                                    // queries do not stack up pending timers.
                                    PaintTaskState.countDownTimer?.cancel()
                                    // A non-positive eta is rewritten to 5 on the shared task
                                    // object, which puts it in the 5-second bucket.
                                    if (PaintTaskState.currentTask!!.task_eta <= 0) {
                                        PaintTaskState.currentTask!!.task_eta = 5L
                                    }
                                    // The eta, in seconds, is bucketed into the next wait: 90
                                    // gives 60 s, 4000 gives 3600 s, 100000 gives 86400 s, and 30
                                    // gives 5 s.
                                    val delayTime =
                                        if (PaintTaskState.currentTask!!.task_eta > 24 * 60 * 60) {
                                            24 * 60 * 60
                                        } else if (PaintTaskState.currentTask!!.task_eta > 60 * 60) {
                                            60 * 60
                                        } else if (PaintTaskState.currentTask!!.task_eta > 60) {
                                            60
                                        } else {
                                            5
                                        }

                                    // Counts down delayTime seconds with 1-second ticks, and its
                                    // onFinish starts the next PaintTaskQuery.
                                    val timer = PaintTaskTimer(delayTime * 1000L, 1000)
                                    PaintTaskState.countDownTimer = timer
                                    timer.start()
                                }
                                2, 5 -> {
                                    continuePolling = false
                                    // Subscribers receive a PaintTaskHolder that wraps the same
                                    // shared task object.
                                    EventBus.getDefault().post(PaintTaskHolder().apply {
                                        paintTask = PaintTaskState.currentTask
                                    })
                                }
                                3 -> {
                                    continuePolling = false
                                }
                                else -> {
                                    continuePolling = false
                                }
                            }
                        } else {
                            continuePolling = false
                        }
                    } else {
                        continuePolling = false
                    }

                    // Only a task returned by this query is reported; a failed query or
                    // missing task data sends nothing.
                    if (rspTask.code == 0 && rspTask.data != null && PaintTaskState.currentTask?.status != 0 && PaintTaskState.currentTask?.status != 1) {
//                    上报统计
                        val bMap: MutableMap<String, String?> = HashMap()
                        // task_stat is 1 only for status 2, and fail_res carries the raw status,
                        // so status 5 reports task_stat 0 with fail_res 5.
                        bMap["post_id"] = PaintTaskState.currentTask?.task_id ?: ""
                        if (PaintTaskState.currentTask?.status == 2)
                            bMap["task_stat"] = "1"
                        else
                            bMap["task_stat"] = "0"
                        bMap["fail_res"] = PaintTaskState.currentTask?.status.toString()
                        bMap["sub_mode"] = VCodePrefs.getScanMode()
                        VCodeTracker.INSTANCE.sendEvent("A553|8|2|12", bMap as HashMap<String, Any>)
                    }

                    // The flag is emitted only after the fetch replies, because this callback runs
                    // asynchronously after subscribe has returned.
                    emmit.onNext(continuePolling)
                    emmit.onComplete()
                }),
                    FunctionConsumer<Throwable>(
                        3, fun(throwable: Throwable) {
                            // A fetch error is logged and then passed on to this query's
                            // subscriber.
                            Logger.logErrorArgs("$throwable")
                            emmit.onError(throwable)
                            emmit.onComplete()
                        }
                    ))
        }
    }
}
