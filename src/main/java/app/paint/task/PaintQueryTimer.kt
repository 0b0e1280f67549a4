/*
 * Countdown that ticks every second but acts only on finish, when it subscribes to
 * PaintQueryOnSubscribe to run one more task query; the emitted value is unused here because the
 * consumer itself schedules the next timer.
 */
package app.paint.task

import android.os.CountDownTimer
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaintQueryTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        LogUtils.b("PaintTaskManager onFinish")
        LogUtils.b("PaintTaskManager queryPaintTask ")
        Observable.create(PaintQueryOnSubscribe)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }
}
