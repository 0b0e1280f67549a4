/*
 * Runs a countdown on a TextView: each tick disables it, shows startText with the whole seconds
 * left (59,400 ms shows "59 s"), and dims it to startAlpha; finishing re-enables it with
 * originText at full opacity.
 */
package app.login.timer

import android.os.CountDownTimer
import android.widget.TextView

class AlphaTextCountDownTimer(
    var textView: TextView,
    var startText: String,
    var originText: String,
    millisInFuture: Long,
    countDownInterval: Long,
    var startAlpha:Float
) :CountDownTimer(millisInFuture,countDownInterval){
    override fun onFinish() {
        textView.isEnabled = true
        textView.text = originText
        textView.alpha = 1.0f
    }

    override fun onTick(millisUntilFinished: Long) {
        textView.isEnabled = false
        textView.text = startText +" "+ millisUntilFinished/1000+" s "
        textView.alpha = startAlpha
    }
}
