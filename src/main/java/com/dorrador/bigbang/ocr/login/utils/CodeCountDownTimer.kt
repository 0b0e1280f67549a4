/*
 * Turns a TextView into a countdown control. On each tick it disables the view and shows startText
 * with the seconds left. isCountTime is true until onFinish restores originText and re-enables the
 * view.
 */
package com.dorrador.bigbang.ocr.login.utils

import android.os.CountDownTimer
import android.widget.TextView

class CodeCountDownTimer(
    var textView: TextView,
    var startText: String,
    var originText: String,
    millisInFuture: Long,
    countDownInterval: Long,
) : CountDownTimer(millisInFuture, countDownInterval) {
    var isCountTime: Boolean = false

    override fun onTick(millisUntilFinished: Long) {
        isCountTime = true
        textView.isEnabled = false
        // Whole seconds only, so 1999 ms left shows as "1 s".
        textView.text = startText + " " + millisUntilFinished / 1000 + " s "
    }

    override fun onFinish() {
        isCountTime = false
        textView.isEnabled = true
        textView.text = originText
    }
}
