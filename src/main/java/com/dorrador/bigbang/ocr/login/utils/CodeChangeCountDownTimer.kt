/*
 * Turns a TextView into a countdown control. On each tick it disables the view, dims it to
 * startAlpha and shows startText with the seconds left. onFinish restores originText, re-enables
 * the view and resets alpha to 1.
 */
package com.dorrador.bigbang.ocr.login.utils

import android.os.CountDownTimer
import android.widget.TextView

class CodeChangeCountDownTimer(
    var textView: TextView,
    var startText: String,
    var originText: String,
    millisInFuture: Long,
    countDownInterval: Long,
    var startAlpha: Float,
) : CountDownTimer(millisInFuture, countDownInterval) {
    var isCountTime: Boolean = false

    override fun onTick(millisUntilFinished: Long) {
        isCountTime = true
        textView.isEnabled = false
        // Integer division drops the fraction, so 59500 ms left shows as "59 s".
        textView.text = startText + " " + millisUntilFinished / 1000 + " s "
        textView.alpha = startAlpha
    }

    override fun onFinish() {
        isCountTime = false
        textView.isEnabled = true
        textView.text = originText
        textView.alpha = 1f
    }
}
