/*
 * Drives the painting countdown. Each tick posts a PaintProgressUpdateTask with the remaining and
 * total milliseconds to the UI thread, and the task is queried when the countdown ends.
 */
package app.cynodex.callback

import android.os.CountDownTimer
import com.dorrador.bigbang.ocr.cynodex.ui.activity.PaintTaskActivity
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils

/**
 * 倒计时定时器，结束后查询任务
 */
class PaintTaskTimer(
    @JvmField val activity: PaintTaskActivity,
    @JvmField val totalMillis: Long,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        LogUtils.b("countDownTimer $millisUntilFinished")
        activity.runOnUiThread(PaintProgressUpdateTask(activity, millisUntilFinished, totalMillis))
    }

    override fun onFinish() {
        LogUtils.b(" countDownTimer onFinish ")
        // isActive is set before the query so that queryPaintTask already sees it as true.
        activity.isActive = true
        activity.queryPaintTask()
    }
}
