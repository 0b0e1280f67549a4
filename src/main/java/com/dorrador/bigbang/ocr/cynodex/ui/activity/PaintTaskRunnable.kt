/*
 * Drives the paint-task screen from the task held by PaintTaskActivity, with mode picking the job.
 * Mode 0 sets up the image or prompt area, cancels both timers and then styles the screen by task
 * status: status 0 or 1 starts new countdown timers, status 2 opens the topic detail screen, and
 * statuses 3, -1, 4 and 5 show a status image and a re_paint button. Mode 0 also posts mode 1 or 2
 * to statusBgView so that view is resized later, and any other mode restarts only cancelTimer. All
 * modes read and write the shared activity's views and fields, so they belong on its UI thread.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.graphics.Typeface
import android.view.View
import com.bumptech.glide.Glide
import com.dorrador.bigbang.ocr.cynodex_api.ICynoDexApi
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.xiaojinzi.component.impl.service.ServiceManager
import app.resource.ThemeManager
import app.util.display.DurationFormat

class PaintTaskRunnable(
    val activity: PaintTaskActivity,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val task = activity.task
                // A null task fails this test and takes the prompt layout in the else branch.
                if (task?.module == 1) {
                    activity.statusBgView?.background = null
                    activity.promptView?.visibility = View.GONE
                    activity.imageView?.visibility = View.VISIBLE
                    activity.blurView?.visibility = View.VISIBLE
                    // Resizing is posted rather than run inline, because mode 1 reads
                    // statusBgView's width.
                    activity.statusBgView?.post(
                        PaintTaskRunnable(
                            activity,
                            1
                        )
                    )
                } else {
                    activity.statusBgView?.post(
                        PaintTaskRunnable(
                            activity,
                            2
                        )
                    )
                    activity.statusBgView?.setBackgroundResource(
                        com.dorrador.bigbang.ocr.cynodex.R.drawable.task_bg
                    )
                    activity.imageView?.visibility = View.GONE
                    activity.blurView?.visibility = View.GONE
                    // A null prompt becomes "", so the check below hides both the prompt and the
                    // copy button.
                    activity.promptView?.text = activity.task?.prompt ?: ""
                    val promptText = activity.promptView?.text?.toString()
                    if (promptText.equals("", ignoreCase = false)) {
                        activity.promptView?.visibility = View.GONE
                        activity.copyView?.visibility = View.GONE
                    } else {
                        activity.promptView?.visibility = View.VISIBLE
                        activity.copyView?.visibility = View.VISIBLE
                    }
                }

                // Both timers are cancelled before any new ones are made, so running mode 0 again
                // never leaves an older countdown going. needRefreshFragment is reset here and set
                // back to true only for status 0 or 1.
                activity.cancelView?.visibility = View.VISIBLE
                activity.needRefreshFragment = false
                activity.pollTimer?.cancel()
                activity.cancelTimer?.cancel()

                val status = activity.task?.status

                // Statuses 0 and 1 share one layout, which shows the cancel_paint button and the
                // queue info and hides the copy button.
                if (status == 1 || status == 0) {
                    activity.needRefreshFragment = true
                    activity.statusTitle?.setText(com.dorrador.bigbang.ocr.resource.R.string.status_1)
                    activity.statusImage?.visibility = View.GONE
                    activity.statusImage?.setImageResource(
                        com.dorrador.bigbang.ocr.cynodex.R.drawable.status_1
                    )
                    activity.cancelView?.text = activity.getString(
                        com.dorrador.bigbang.ocr.resource.R.string.cancel_paint
                    )
                    activity.cancelView?.setTextColor(
                        ThemeManager.getInstance()
                            .getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Text_black)
                    )
                    activity.cancelView?.background = ThemeManager.getInstance()
                        .getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.second_btn_bg)
                    activity.backgroundView?.visibility = View.VISIBLE
                    activity.copyView?.visibility = View.GONE
                    // An ETA of zero or less is stored back on the task as 5 seconds, so the
                    // countdown is never empty. Example: eta 0 becomes 5, giving task_eta = 5000
                    // ms.
                    if (activity.task!!.task_eta <= 0) {
                        activity.task!!.task_eta = 5L
                    }
                    val task_eta = activity.task!!.task_eta * 1000L
                    // Tick length in ms, taken from DurationFormat and scaled from seconds by
                    // 1000. It is shared by both timers below.
                    val countDowsInterval =
                        DurationFormat.tickInterval(activity.task!!.task_eta) * 1000L
                    // Shows how many tasks are ahead, with the ETA formatted and its unit chosen
                    // from the millisecond value.
                    activity.showQueueStatus(
                        "${activity.task?.queue_ahead}",
                        DurationFormat.formatDuration(task_eta),
                        DurationFormat.durationUnit(task_eta)
                    )
                    // pollTimer gets the full ETA in ms for both its length arguments.
                    activity.pollTimer = TaskCountDownTimer(
                        activity,
                        task_eta.toLong(), task_eta, countDowsInterval
                    )
                    // cancelTimer gets a shorter span, the divisor for this ETA in seconds times
                    // 1000, and the same tick length.
                    val interval = DurationFormat.tickDivisor(activity.task!!.task_eta) * 1000L
                    activity.cancelTimer =
                        TaskCountDownTimer(
                            activity,
                            interval.toLong(),
                            interval.toLong(),
                            countDowsInterval.toLong()
                        )
                    activity.pollTimer?.start()
                    activity.cancelTimer?.start()
                } else if (status == 2) {
                    val topic = Topic()
                    topic.pid = activity.task?.task_id
                    topic.uid = DeviceIdManager.uid
                    topic.module = activity.task?.module!!
                    val loginModuleApi =
                        ServiceManager.get(ILoginModuleApi::class.java)
                    val userInt: User? = loginModuleApi?.userInfo
                    // Records this task as the last one noticed and clears the stored last task id
                    // and prompt. If the login service or user is missing, the field writes are
                    // skipped and setUserInfo receives null.
                    userInt?.lastNoticeTaskId = activity.task?.task_id ?: ""
                    userInt?.lastTaskId = ""
                    userInt?.prompt = ""
                    ServiceManager.get(ILoginModuleApi::class.java)?.setUserInfo(userInt)

                    // The FinishActivityAction passed here finishes this activity when the detail
                    // screen's API runs it.
                    ServiceManager.get(ICynoDexApi::class.java)?.jumpToTopicDetailActivity(
                        activity,
                        topic, true, FinishActivityAction(
                            activity,
                            0
                        )
                    )
                } else if (status == 3 || status == -1) {
                    val promptText = activity.promptView?.text?.toString()
                    if (promptText.equals("", ignoreCase = false)) {
                        activity.copyView?.visibility = View.GONE
                    } else {
                        activity.copyView?.visibility = View.VISIBLE
                    }
                    activity.statusImage?.visibility = View.VISIBLE
                    activity.statusImage?.setImageResource(
                        com.dorrador.bigbang.ocr.cynodex.R.drawable.status_3
                    )
                    activity.statusTitle?.setText(com.dorrador.bigbang.ocr.resource.R.string.status_3)
                    activity.statusDsp?.setTextColor(
                        activity.resources.getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Tertiary_info)
                    )
                    activity.statusDsp?.setTypeface(null, Typeface.NORMAL)
                    if (status != 3) {
                        activity.statusDsp?.setText(
                            com.dorrador.bigbang.ocr.resource.R.string.status_01_dsp
                        )
                    } else {
                        activity.statusDsp?.setText(
                            com.dorrador.bigbang.ocr.resource.R.string.status_03_dsp
                        )
                    }
                    activity.cancelView?.text = activity.getString(
                        com.dorrador.bigbang.ocr.resource.R.string.re_paint
                    )
                    activity.cancelView?.setTextColor(
                        ThemeManager.getInstance()
                            .getColor(com.dorrador.bigbang.ocr.common.ui.R.color.text_main_color)
                    )
                    activity.cancelView?.background = ThemeManager.getInstance()
                        .getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.priamary_btn_bg)
                    activity.backgroundView?.visibility = View.GONE
                } else if (status == 5) {
                    val promptText = activity.promptView?.text?.toString()
                    if (promptText.equals("", ignoreCase = false)) {
                        activity.copyView?.visibility = View.GONE
                    } else {
                        activity.copyView?.visibility = View.VISIBLE
                    }
                    activity.statusImage?.visibility = View.VISIBLE
                    activity.statusImage?.setImageResource(
                        com.dorrador.bigbang.ocr.cynodex.R.drawable.status_3
                    )
                    activity.statusTitle?.setText(com.dorrador.bigbang.ocr.resource.R.string.status_3)
                    activity.statusDsp?.setTextColor(
                        activity.resources.getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Tertiary_info)
                    )
                    activity.statusDsp?.setTypeface(null, Typeface.NORMAL)
                    activity.statusDsp?.setText(
                        com.dorrador.bigbang.ocr.resource.R.string.status_dsp_3
                    )
                    activity.cancelView?.text = activity.getString(
                        com.dorrador.bigbang.ocr.resource.R.string.re_paint
                    )
                    activity.cancelView?.setTextColor(
                        ThemeManager.getInstance()
                            .getColor(com.dorrador.bigbang.ocr.common.ui.R.color.text_main_color)
                    )
                    activity.cancelView?.background = ThemeManager.getInstance()
                        .getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.priamary_btn_bg)
                    activity.backgroundView?.visibility = View.GONE
                } else if (status == 4) {
                    val promptText = activity.promptView?.text?.toString()
                    if (promptText.equals("", ignoreCase = false)) {
                        activity.copyView?.visibility = View.GONE
                    } else {
                        activity.copyView?.visibility = View.VISIBLE
                    }
                    activity.statusImage?.visibility = View.VISIBLE
                    activity.statusImage?.setImageResource(
                        com.dorrador.bigbang.ocr.cynodex.R.drawable.status_3
                    )
                    activity.statusTitle?.setText(com.dorrador.bigbang.ocr.resource.R.string.status_4)
                    activity.cancelView?.text = activity.getString(
                        com.dorrador.bigbang.ocr.resource.R.string.re_paint
                    )
                    activity.cancelView?.setTextColor(
                        ThemeManager.getInstance()
                            .getColor(com.dorrador.bigbang.ocr.common.ui.R.color.text_main_color)
                    )
                    activity.cancelView?.background = ThemeManager.getInstance()
                        .getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.priamary_btn_bg)
                    activity.backgroundView?.visibility = View.GONE
                }
                // Logs every status other than 0 and 1, including a null status, which gives
                // fail_res "null" and task_stat "0".
                if (status != 0 && status != 1) {
                    val logParams: HashMap<String, String> = HashMap()
                    logParams["post_id"] = activity.task?.task_id ?: ""
                    // task_stat is "1" only for status 2.
                    if (status == 2) {
                        logParams["task_stat"] = "1"
                    } else {
                        logParams["task_stat"] = "0"
                    }
                    logParams["fail_res"] = "${activity.task?.status}"
                    logParams["sub_mode"] = VCodePrefs.getScanMode()
                    // The map is cast to HashMap<String, Any> to match sendEvent's parameter type.
                    VCodeTracker.INSTANCE.sendEvent("A553|8|2|12", logParams as HashMap<String, Any>)
                }
            }
            1 -> {
                // Resize the container to the task image's aspect ratio, then load the original image
                val viewWidth = activity.statusBgView!!.width
                // Height follows the task's scale. Example: a width of 1080 and a scale of 1.5
                // give a height of 720.
                val viewHeight =
                    (viewWidth / activity.task!!.getScale()).toInt()
                ViewUtils2.setLayoutSize(
                    viewWidth,
                    viewHeight,
                    activity.statusBgView!!
                )
                // A missing original image URL loads "" into imageView.
                Glide.with(activity.imageView!!)
                    .load(activity.task?.org_image_url ?: "").into(
                        activity.imageView!!
                    )
            }
            2 -> {
                // Width -1 and a height of 270 dp, converted to pixels, are passed for the
                // non-image layout.
                ViewUtils2.setLayoutSize(
                    -1,
                    AppUtils2.dpToPx(270f), activity.statusBgView!!
                )
            }
            else -> {
                // Restarts only cancelTimer and leaves pollTimer running. A null task counts as an
                // ETA of 0.
                activity.cancelTimer?.cancel()

                var task_eta: Long =
                    if (activity.task != null) activity.task!!.task_eta else 0
                // The tick length is chosen from the ETA in seconds. Example: 120 s is under 3600,
                // so it ticks every 10000 ms.
                val countDowsInterval = when {
                    task_eta < 60 -> {
                        1000L
                    }
                    task_eta < 3600 -> {
                        10000L
                    }
                    task_eta < 86400 -> {
                        600 * 1000L
                    }
                    else -> {
                        3600 * 1000L
                    }
                }
                // From here task_eta is in milliseconds, so the next thresholds are in ms.
                task_eta = task_eta * 1000L
                // The timer length in seconds is chosen from the ETA in ms. Example: 120000 ms is
                // above 60000 and at most 3,600,000, so the length is 60. A null task gives 0 ms,
                // which yields 5 seconds with 1000 ms ticks.
                val interval: Int = when {
                    task_eta <= 60000L -> {
                        5
                    }
                    task_eta <= 3600 * 1000L -> {
                        60
                    }
                    task_eta <= 86400 * 1000L -> {
                        3600
                    }
                    else -> {
                        86400
                    }
                }
                // The chosen length in seconds is converted to ms and passed for both length
                // arguments.
                activity.cancelTimer = TaskCountDownTimer(
                    activity,
                    interval * 1000L,
                    interval * 1000L,
                    countDowsInterval
                )
                activity.cancelTimer!!.start()
            }
        }
    }
}
