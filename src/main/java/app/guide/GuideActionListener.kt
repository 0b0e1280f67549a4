/*
 * Handles the two choices in the new user guide dialog. Both choices set a vcode source and report
 * the button along with the stored guide type. Both also post a GuideViewResetTask, which unbinds
 * the camera and shows the sample image. Normal scan then posts a StartCaptureEvent and finishes
 * the activity. Sample scan keeps the activity open, dismisses the dialog and shows the notice
 * animation.
 */
package app.guide

import android.annotation.SuppressLint
import android.view.View
import com.dorrador.bigbang.ocr.R
import com.dorrador.bigbang.ocr.activity.NewGuideActivity
import com.dorrador.bigbang.ocr.common.base.bean.StartCaptureEvent
import com.dorrador.bigbang.ocr.common.ui.views.NoticeAnimView
import app.report.EventReporter
import app.report.VcodePrefs
import app.storage.KeyValueStore
import app.ui.dialog2.NewUserGuideDialog
import org.greenrobot.eventbus.EventBus

class GuideActionListener(private val activity: NewGuideActivity) : NewUserGuideDialog.ScanChoiceListener {

    override fun onNormalScan() {
        VcodePrefs.setVcodeSource("3")
        EventReporter.instance.reportBtnDefault("skip")
        EventReporter.instance.reportGuideBtn(
            "7",
            "skip",
            KeyValueStore.instance.preferenceStore.getString("new_user_guide_type", "")
        )
        // The capture request goes out on the event bus before this activity finishes.
        EventBus.getDefault().post(StartCaptureEvent())
        activity.runOnUiThread(GuideViewResetTask(activity))
        activity.finish()
    }

    @SuppressLint("CheckResult")
    override fun onSampleScan() {
        VcodePrefs.setVcodeSource("4")
        EventReporter.instance.reportBtnDefault("use_example")
        EventReporter.instance.reportGuideBtn(
            "7",
            "next",
            KeyValueStore.instance.preferenceStore.getString("new_user_guide_type", "")
        )

        // Clearing the field after dismissing means later code finds no dialog to reuse.
        activity.guideDialog?.dismiss()
        activity.guideDialog = null

        val noticeAnimView = activity.findViewById<NoticeAnimView>(R.id.iv_notice_anim_view_search)
        noticeAnimView?.visibility = View.VISIBLE
        activity.runOnUiThread(GuideViewResetTask(activity))
        EventReporter.instance.reportGuideUser(
            "8",
            KeyValueStore.instance.preferenceStore.getString("new_user_guide_type", "")
        )
    }
}
