/*
 * Applies a successful recognition result. It refreshes the card with correctionBean and sends
 * item changes to CorrectionActivityCardViewChange1. It then cancels the animations, reports
 * success to the presenter, hides a visible error container, shows the result panel and the wrong
 * count, parses imageRect and clears the question selection.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.graphics.RectF
import android.view.View
import com.dorrador.bigbang.ocr.file.ui.presenter.OralCheckPresenter
import app.common2.CommonUtils2

/**
 * Kotlin Lambda 引用转换类
 */
internal class CorrectionActivityRecognizeSuccess(private val activity: CorrectionActivity) : () -> Unit {
    override fun invoke() {
        activity.cardView?.updateCard(activity, activity.correctionBean)
        activity.cardView?.setItemChangeCallback(CorrectionActivityCardViewChange1(activity))
        activity.cancelAnimations()
        (activity.presenter as OralCheckPresenter?)?.reportOralCheckError("", activity.currentFile?.imageId ?: "", true)
        activity.errorContainer?.let { errorContainer ->
            if (errorContainer.visibility == View.VISIBLE) {
                CommonUtils2.animateVisibility(errorContainer, false)
            }
        }
        activity.showResultPanel(CorrectionActivityRecognizeSuccessUpdate(activity))
        activity.updateWrongCountText()
        val corBean = activity.correctionBean
        val split = corBean?.cropRectString?.split(",")
        // "0.1,0.2,0.9,0.8" gives RectF(0.1, 0.2, 0.9, 0.8). A null bean or string, or a part
        // count other than four, gives the unit rect (0, 0, 1, 1).
        activity.imageRect = if (split != null && split.size == 4) {
            RectF(split[0].toFloat(), split[1].toFloat(), split[2].toFloat(), split[3].toFloat())
        } else RectF(0.0f, 0.0f, 1.0f, 1.0f)
        activity.selectQuestion(-1)
    }
}
