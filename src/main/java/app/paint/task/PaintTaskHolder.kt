/*
 * Shared state: the last queried task and the pending poll timer.
 */
package app.paint.task

import android.os.CountDownTimer
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask

object PaintTaskHolder {

    var currentTask: PaintTask? = null
    var countDownTimer: CountDownTimer? = null
}
