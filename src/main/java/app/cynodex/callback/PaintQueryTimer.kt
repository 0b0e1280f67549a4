/*
 * A countdown that only logs on each tick and, when it runs out, asks PaintTaskActivity to query
 * the paint task once.
 */
package app.cynodex.callback

import android.os.CountDownTimer
import com.dorrador.bigbang.ocr.cynodex.ui.activity.PaintTaskActivity
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils

/**
 * 计时器定时查询任务
 */
class PaintQueryTimer(
    @JvmField val activity: PaintTaskActivity,
    millisInFuture: Long,
    countDownInterval: Long
) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        LogUtils.b(" countDownQueryTimer  ${millisUntilFinished}")
    }

    override fun onFinish() {
        LogUtils.b(" countDownQueryTimer onFinish ")
        activity.queryPaintTask()
    }
}
