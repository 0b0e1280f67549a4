/*
 * Handles two clicks on the painting page, chosen by the action code: 0 reports a dequeue event
 * and then runs TaskStatusFetcher for the current task_id, and any other code closes the page. The
 * fetcher runs on an IO thread; each item it emits finishes the activity on the main thread, while
 * an error is only printed and the page stays open.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.text.TextUtils
import android.view.View
import cynodex.api.CynoDexRepository
import cynodex.api.TaskStatusFetcher
import io.reactivex.ObservableOnSubscribe
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.log2.Logger

/**
 * 智能绘画生成中页面事件点击监听器
 * @property activity 智能绘画生成中页面的Activity
 * @property action 事件类型
 */
class PaintTaskClickListener(private val activity: PaintTaskActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            /**
             * 取消生成操作
             */
            0 -> {
                // The event is reported before the id check, so it is counted even when no request
                // is made.
                VCodeTracker.INSTANCE.reportPageBtnWithSubMode("dequeue")
                if (TextUtils.isEmpty(activity.task?.task_id)) {
                    Logger.logErrorArgs("paintask task_id is null")
                    return
                }
                val api = CynoDexRepository.service
                //通知服务端取消当前生成任务
                Observable.create(TaskStatusFetcher(activity.task!!.task_id) as ObservableOnSubscribe<Any>)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ activity.finish() }, { it.printStackTrace() })
            }

            /**
             * 关闭页面
             */
            else -> {
                activity.finish()
            }
        }
    }
}
