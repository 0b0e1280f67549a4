package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.os.CountDownTimer
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.manager.WordTaskManager
import com.dorrador.bigbang.ocr.file.ui.activity.WordTaskActivity

/**
 * The wait of a task page: ticks only log; once the estimated time is over the task's state is
 * asked for again (as QueryCountDownTimer does): the Word task page through WordTaskManager, the
 * paint task page through its own queryTask. `totalMillis` is the whole estimate of the paint task.
 */
class TaskCountDownTimer : CountDownTimer {
    private val wordActivity: WordTaskActivity?
    private val paintActivity: PaintTaskActivity?
    @JvmField
    val totalMillis: Long

    constructor(activity: WordTaskActivity, millisInFuture: Long, countDownInterval: Long) :
        super(millisInFuture, countDownInterval) {
        wordActivity = activity
        paintActivity = null
        totalMillis = millisInFuture
    }

    constructor(activity: PaintTaskActivity, millisInFuture: Long, totalMillis: Long, countDownInterval: Long) :
        super(millisInFuture, countDownInterval) {
        wordActivity = null
        paintActivity = activity
        this.totalMillis = totalMillis
    }

    override fun onTick(millisUntilFinished: Long) {
        LogUtils.b(" taskQueryTimer  $millisUntilFinished")
    }

    override fun onFinish() {
        LogUtils.b(" taskQueryTimer onFinish ")
        if (paintActivity != null) {
            paintActivity.queryTask()
        } else {
            WordTaskManager.toQueryWordTask(wordActivity?.taskBean?.wid)
        }
    }
}
