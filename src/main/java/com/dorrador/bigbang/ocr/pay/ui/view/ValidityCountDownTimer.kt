/*
 * CountDownTimer that rewrites textView with the remaining validity on every tick and keeps it
 * disabled until onFinish enables it again. textView must be assigned before start, or the first
 * tick throws UninitializedPropertyAccessException.
 */
package com.dorrador.bigbang.ocr.pay.ui.view

import android.os.CountDownTimer
import android.widget.TextView
import com.dorrador.bigbang.ocr.pay.ModuleApplication
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import java.util.concurrent.TimeUnit

class ValidityCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    lateinit var textView: TextView

    override fun onTick(millisUntilFinished: Long) {
        // Set on every tick, so the view stays disabled while the countdown runs.
        textView.isEnabled = false
        val application = ModuleApplication.getApplication()
        val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
        // Each field subtracts the larger units: hours = total hours − days×24, minutes = total
        // minutes − hours×60 − days×1440, and seconds likewise. For example, 90,061,000 ms gives 1
        // day and "01:01:01".
        val time = String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                    TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                    TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                                TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished))
                    ) -
                    TimeUnit.DAYS.toMinutes(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(
                                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                                            TimeUnit.DAYS.toHours(
                                                TimeUnit.MILLISECONDS.toDays(
                                                    millisUntilFinished
                                                )
                                            )
                                )
                    ) -
                    TimeUnit.HOURS.toSeconds(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                                TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished))
                    )
        )
        // Prefix the day count when at least one full day remains
        val remainTime: String? = if (days > 0) {
            // The day count is both the plural selector and the format argument, so 1 and 2 days
            // can get different wording.
            val dayText = ModuleApplication.getApplication().resources
                .getQuantityString(ResourceR.plurals.date_day, days.toInt(), days.toInt())
            "$dayText $time"
        } else {
            time
        }
        // The remaining time is placed into the shi_xiao_time template.
        val text = application.getString(ResourceR.string.shi_xiao_time, remainTime ?: "00:00:00")
        this.textView.text = text
    }

    override fun onFinish() {
        // CouponLayoutView also calls this directly after cancel, so cancelled timers re-enable
        // the view too.
        textView.isEnabled = true
    }


}
