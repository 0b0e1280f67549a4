/*
 * Countdown that only logs each tick and asks PaintTaskActivity to query the paint task once the
 * full duration elapses; cancelling it before then skips that query.
 */
package app.cynodex.callback

import android.os.CountDownTimer
import com.dorrador.bigbang.ocr.cynodex.ui.activity.PaintTaskActivity
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils

class QueryCountDownTimer(private val activity: PaintTaskActivity, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        LogUtils.b(" countDownQueryTimer  $millisUntilFinished")
    }

    override fun onFinish() {
        LogUtils.b(" countDownQueryTimer onFinish ")
        activity.queryPaintTask()
    }
}
