/*
 * Handles one paint task reply and stores the returned task in PaintTaskHolder. For status 0 or 1,
 * it cancels any running timer and starts a PaintQueryTimer whose finish queries again, so polling
 * continues until another status arrives. Status 2 or 5 posts a NoticeTaskEvent. Other statuses
 * and failed replies schedule nothing. The emitted boolean is true only when a new poll was
 * scheduled.
 */
package app.paint.task

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import app.cynodex.api.event.NoticeTaskEvent
import app.report.EventReporter
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class PaintTaskQueryConsumer(
        private val result: Ref.BooleanRef,
        private val emitter: ObservableEmitter<Boolean>
) : Consumer<Any> {

    override fun accept(any: Any) {
        // The reply must be a RspMsg; any other object throws ClassCastException.
        val rspMsg = any as RspMsg
        if (rspMsg.code == 0 && rspMsg.data != null) {
            PaintTaskHolder.currentTask = rspMsg.data as PaintTask
            when (PaintTaskHolder.currentTask!!.status) {
                0, 1 -> {
                    result.element = true
                    // Cancelling before replacing keeps a single live timer referenced from
                    // PaintTaskHolder.
                    if (PaintTaskHolder.countDownTimer != null) {
                        PaintTaskHolder.countDownTimer!!.cancel()
                    }
                    // An ETA of zero or less is treated as 5.
                    if (PaintTaskHolder.currentTask!!.task_eta <= 0L) {
                        PaintTaskHolder.currentTask!!.task_eta = 5
                    }
                    // Poll again after an interval that grows with the remaining ETA
                    var interval: Long = 5
                    // Example: eta 45 keeps 5 s, eta 600 gives 60 s, eta 7200 gives 3600 s, and
                    // eta 100000 gives 86400 s.
                    if (PaintTaskHolder.currentTask!!.task_eta > 60) {
                        interval = if (PaintTaskHolder.currentTask!!.task_eta <= 60 * 60) {
                            60
                        } else if (PaintTaskHolder.currentTask!!.task_eta <= 86400) {
                            3600
                        } else {
                            86400
                        }
                    }
                    PaintTaskHolder.countDownTimer =
                            PaintQueryTimer(interval * 1000)
                    PaintTaskHolder.countDownTimer!!.start()
                }
                // Statuses 2 and 5 are announced to subscribers on the event bus, and no further
                // poll is scheduled.
                2, 5 -> {
                    result.element = false
                    LogUtils.b("PaintTaskManager queryPaintTask NoticeTaskEvent ")
                    EventBus.getDefault().post(
                            NoticeTaskEvent(PaintTaskHolder.currentTask!!)
                    )
                }
                3 -> {
                    result.element = false
                }
                else -> result.element = false
            }
        } else {
            result.element = false
        }
        // Reports only a task this reply returned, when no poll was scheduled; a failed reply or
        // one without data sends nothing.
        if (rspMsg.code == 0 && rspMsg.data != null
                && PaintTaskHolder.currentTask!!.status != 0
                && PaintTaskHolder.currentTask!!.status != 1) {
            val task_result: HashMap<String, String> = HashMap()
            task_result["post_id"] = PaintTaskHolder.currentTask?.task_id ?: ""
            // task_stat is "1" only for status 2; fail_res is the raw status.
            if (PaintTaskHolder.currentTask != null && PaintTaskHolder.currentTask!!.status == 2) {
                // Example: status 5 reports task_stat "0" and fail_res "5"; status 2 reports
                // task_stat "1" and fail_res "2".
                task_result["task_stat"] = "1"
            } else {
                task_result["task_stat"] = "0"
            }
            task_result["fail_res"] = PaintTaskHolder.currentTask?.status.toString()
            EventReporter.instance.reportSubModeEvent(task_result)
        }
        // Emits once and completes, so each subscription handles exactly one reply.
        emitter.onNext(result.element)
        emitter.onComplete()
    }
}
