/*
 * Displays one paint task's progress and offers a cancel, view-result or make-again action
 * depending on its status. onCreate takes the PaintTask from the "paint_task" extra and finishes
 * at once if it is missing. Otherwise it binds the views, stops PaintTaskState's shared countdown,
 * shows the user's avatar and nick, and calls queryTask. queryTask fetches the task on an IO
 * thread, merges the reply into the held task and posts a PaintTaskRunnable with code 0 or 3 to
 * the UI thread. onDestroy stops both timers and, when needRefreshFragment is set, posts
 * ShowFragment and re-checks the task.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.Glide
import com.github.mmin18.widget.RealtimeBlurView
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.manager.FunctionConsumer
import com.dorrador.bigbang.ocr.cynodex.manager.PaintTaskState
import cynodex.api.CynoDexRepository
import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.ICynoDexApi
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import com.dorrador.bigbang.ocr.cynodex_api.events.ShowFragment
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import app.tasks.DialogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.settings.PreferenceStore
import app.util2.AppUtils

@RouterAnno(
    desc = "作画任务页面",
    host = "CynoDex",
    path = "paint_task_activity"
)
class PaintTaskActivity : BaseActivity(), View.OnClickListener {
    var avatar: RoundedImageView? = null
    var nameText: TextView? = null
    var statusBgView: View? = null
    var statusImage: ImageView? = null
    var statusTitle: TextView? = null
    var statusDsp: TextView? = null
    var cancelView: TextView? = null
    var backgroundView: TextView? = null
    var promptView: TextView? = null
    var imageView: ImageView? = null
    var blurView: RealtimeBlurView? = null
    var copyView: TextView? = null

    /**
     * Mutated in place by queryTask and handed to the router and to Topic in onClick.
     */
    var task: PaintTask? = null

    /**
     * Cancelled in onDestroy together with cancelTimer.
     */
    var pollTimer: TaskCountDownTimer? = null

    var cancelTimer: CountDownTimer? = null

    /**
     * When true, onDestroy posts ShowFragment(1, 0, true) and calls PaintTaskState.checkPaintTask.
     * CancelTaskResultCallback sets it false on a successful cancel, so that refresh is skipped.
     */
    var needRefreshFragment = false

    /**
     * Held so that a second tap on cancel while the dialog is showing returns early instead of
     * stacking another dialog.
     */
    var cancelDialog: AlertDialog? = null

    /**
     * When true, the next successful query copies only status and ETA, clears this flag and posts
     * code 0, skipping the queue comparison.
     */
    var etaUpdatePending = false

    fun queryTask() {
        // Without a task id there is nothing to query, so no runnable is posted and the screen
        // stays as onCreate left it.
        if (TextUtils.isEmpty(task?.task_id)) {
            return
        }
        // The request runs synchronously with execute() inside the emitter, and every call sends a
        // fresh UUID and the current millisecond timestamp. If the body is null, the !! throws
        // inside create, and RxJava routes that to the error consumer below, which marks status
        // -1.
        Observable.create<RspMsg<PaintTask>?> { emitter -> emitter.onNext(CynoDexRepository.service.queryPaintTask(task?.task_id ?: "", AppUtils.generateUuid(), System.currentTimeMillis().toString()).execute().body()!!) }
            .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                FunctionConsumer<RspMsg<PaintTask>?>(10) {
                    if (it?.code == 0 && null != it.data) {
                        // Status is copied on every successful reply, before either branch below.
                        task?.status = it.data.status
                        if (etaUpdatePending) {
                            // While an update is pending only the ETA is refreshed
                            task?.task_eta = it.data.task_eta
                            etaUpdatePending = false
                            runOnUiThread(PaintTaskRunnable(this, DEFAULT_VALUE))
                            return@FunctionConsumer
                        }
                        // For example, if queue_ahead goes from 4 to 3 with the same ETA, the ETA,
                        // queue count and original image URL are copied and code 0 is posted. If
                        // both values match the held ones, nothing is copied and code 3 is posted.
                        if (task?.queue_ahead != it.data.queue_ahead || task?.task_eta != it.data.task_eta) {
                            task?.task_eta = it.data.task_eta
                            task?.queue_ahead = it.data.queue_ahead
                            task?.org_image_url = it.data.org_image_url
                            runOnUiThread(PaintTaskRunnable(this, DEFAULT_VALUE))
                        } else {
                            runOnUiThread(PaintTaskRunnable(this, 3))
                        }
                    } else {
                        // A non-zero code or missing data is treated like a network failure:
                        // status -1, which onClick groups with the statuses 3, 4 and 5.
                        task?.status = -1
                        runOnUiThread(PaintTaskRunnable(this, DEFAULT_VALUE))
                    }
                }, FunctionConsumer<Throwable>(11) {
                    task?.status = -1
                    runOnUiThread(PaintTaskRunnable(this, DEFAULT_VALUE))
                }
            )
    }

    /**
     * The span offsets are fixed to the literal text: the prefix is 5 characters and the text
     * between ahead and time is 8. With ahead "3", time "10" and eta_unit "分钟" the string is 19
     * long, and the spans cover 0–5, 5–6, 6–14, 14–16 and 16–19. The last span includes the space
     * before the unit, and editing the literal means recomputing every offset.
     */
    fun showQueueStatus(ahead: String, time: String, eta_unit: String) {
        val dspStr = SpannableString("前面还有 $ahead 位，预计等待 $time $eta_unit").apply {
            setSpan(
                TextLinkSpan(this@PaintTaskActivity, 0), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                TextLinkSpan(this@PaintTaskActivity, 1),
                5,
                5 + ahead.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                TextLinkSpan(this@PaintTaskActivity, 2),
                5 + ahead.length,
                13 + ahead.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                TextLinkSpan(this@PaintTaskActivity, 3),
                13 + ahead.length,
                13 + ahead.length + time.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                TextLinkSpan(this@PaintTaskActivity, 4),
                13 + ahead.length + time.length,
                13 + ahead.length + time.length + eta_unit.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // A transparent highlight means no highlight color is drawn over the spanned text.
        statusDsp?.highlightColor = Color.TRANSPARENT
        // The text is cleared before appending, so the previous status text is replaced rather
        // than extended.
        statusDsp?.text = ""
        statusDsp?.append(dspStr)
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.cancel) {
            // Statuses 0 and 1 can still be cancelled, and confirming the dialog is handled by
            // PaintTaskClickListener with code 0.
            if (0 == task?.status || 1 == task?.status) {
                if (null != cancelDialog && cancelDialog?.isShowing == true) {
                    return
                }
                cancelDialog = DialogUtils.buildDialog(
                    this, "", getString(ResourceR.string.cancel_task_dsp), getString(ResourceR.string.confirm),
                    getString(ResourceR.string.dialog_cancel),
                    null, -1, PaintTaskClickListener(this, 0), null, false
                )
            } else if (2 == task?.status) {
                // Status 2 opens the topic detail built from the task, and FinishActivityAction
                // with code 1 runs after the jump.
                val detail = Topic().also {
                    it.pid = task?.task_id
                    it.uid = DeviceIdManager.uid
                    it.prompt = task?.prompt
                    it.module = task?.module!!
                }
                ServiceManager.get(ICynoDexApi::class.java)?.jumpToTopicDetailActivity(
                    this, detail, true, FinishActivityAction(this, 1)
                )
            } else if (3 == task?.status || 5 == task?.status || 4 == task?.status || -1 == task?.status) {
                // Module 1 goes to the comic screen. Other modules go to the art-making screen
                // only when the "show_ai_art_guide_activity" flag is true, and to the guide screen
                // otherwise.
                if (1 == task?.module) {
                    Router.with(this).host("CynoDex")
                        .putSerializable("prompt", task).path("my_comic_activity")
                        .afterAction(FinishActivityAction(this, 2)).forward()
                } else {
                    if ((PreferenceStore.instance.mmkv as MMKV).decodeBool("show_ai_art_guide_activity", false)) {
                        Router.with(this).host("CynoDex")
                            .putSerializable("prompt", task)
                            .path("ai_art_make_activity")
                            .afterAction(FinishActivityAction(this, 3)).forward()
                    } else {
                        Router.with(this).host("CynoDex")
                            .path("ai_art_guide_activity")
                            .afterAction(FinishActivityAction(this, 4)).forward()
                    }
                }
            }
        } else if (view?.id == R.id.background) {
            finish()
        } else if (view?.id == R.id.copy) {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A null prompt copies an empty string, and the success toast is shown either way.
            val clipData: ClipData = ClipData.newPlainText(null, task?.prompt ?: "")
            cm.setPrimaryClip(clipData)
            ToastUtils.showToastFormat(0, AppUtils2.getStringRes(ResourceR.string.topic_copy_success))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.setLightStatusBar(this)
        setContentView(R.layout.activity_paint_task)
        // Without the extra there is nothing to display, so the activity closes before any view is
        // bound.
        task = intent.getSerializableExtra("paint_task") as PaintTask?
        if (task == null) {
            finish()
            return
        }
        // The dialog page id is set before the enter event for "page_post_task_stat" is reported.
        VCodePrefs.setDialogPageId("page_post_task_stat")
        VCodeTracker.instance.reportPageEnter("page_post_task_stat")
        findViewById<View>(R.id.iv_back).setOnClickListener(PaintTaskClickListener(this, 1))
        avatar = findViewById(R.id.thumb)
        nameText = findViewById(R.id.name)
        statusBgView = findViewById(R.id.status_root)
        statusImage = findViewById(R.id.status_image)
        statusTitle = findViewById(R.id.status_title)
        statusDsp = findViewById(R.id.status_dsp)
        cancelView = findViewById(R.id.cancel)
        cancelView?.setOnClickListener(this)
        backgroundView = findViewById(R.id.background)
        backgroundView?.setOnClickListener(this)
        promptView = findViewById(R.id.text)
        promptView?.movementMethod = ScrollingMovementMethod()
        imageView = findViewById(R.id.image)
        blurView = findViewById(R.id.blur_view)
        copyView = findViewById(R.id.copy)
        copyView?.setOnClickListener(this)
        // Stops the shared PaintTaskState countdown while this screen shows the task.
        PaintTaskState.countDownTimer?.cancel()
        val loginModuleApi: ILoginModuleApi? = ServiceManager.get(ILoginModuleApi::class.java)
        val userInfo: User? = loginModuleApi?.getUserInfo()
        if (userInfo != null) {
            // The avatar and nick are set only when user info exists, and otherwise keep their
            // layout defaults.
            Glide.with(this@PaintTaskActivity).load(userInfo.avatar).into(avatar!!)
            nameText?.text = userInfo.nick
        }
        queryTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both timers are stopped when the screen is destroyed.
        pollTimer?.cancel()
        cancelTimer?.cancel()
        if (needRefreshFragment) {
            EventBus.getDefault().post(ShowFragment(1, 0, true))
            PaintTaskState.checkPaintTask()
        }
    }

    companion object {
        /**
         * This code is passed to PaintTaskRunnable for most updates; queryTask passes 3 only when
         * the queue position and ETA are unchanged.
         */
        const val DEFAULT_VALUE = 0
    }
}
