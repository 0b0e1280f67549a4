/*
 * Runs a countdown on a TextView: ticks disable it and show startText with the whole seconds left,
 * and finishing re-enables it with originText.
 */
package app.login.timer

import android.os.CountDownTimer
import android.widget.TextView

class TextCountDownTimer(
    var textView: TextView,
    var startText: String,
    var originText: String,
    millisInFuture: Long,
    countDownInterval: Long
):CountDownTimer(millisInFuture,countDownInterval) {
    /**
     * Only these callbacks change it: each tick sets it to true and onFinish sets it to false.
     */
    var isRunning = false

    override fun onFinish() {
        isRunning = false
        textView.isEnabled = true
        textView.text = originText
    }

    override fun onTick(millisUntilFinished: Long) {
        isRunning = true
        textView.isEnabled = false
        textView.text = startText+" "+ millisUntilFinished/1000+" s "
    }
}
