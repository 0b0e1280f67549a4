/*
 * Runs one UI step on a CorrectionActivity chosen by kind. Kinds 0 and 1 recompute the image top
 * through two helpers, 2 and 4 hide the hint and guide views, 3 cancels the loading dialog, and
 * any other kind shows it. Each view or dialog step is skipped when its target is null.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View

class CorrectionUiRunnable(
    private val activity: CorrectionActivity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> PanelStateChangedAction.updateImageTopOffset(activity)
            1 -> RecognizeSuccessTopAction.updateImageTop(activity)
            2 -> {
                activity.hintView?.visibility = View.GONE
            }
            3 -> {
                activity.loadingDialog?.cancel()
            }
            4 -> {
                activity.guideView?.visibility = View.GONE
            }
            else -> {
                activity.loadingDialog?.show()
            }
        }
    }
}
