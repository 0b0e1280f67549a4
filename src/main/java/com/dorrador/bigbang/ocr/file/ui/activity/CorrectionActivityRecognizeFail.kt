/*
 * Shows the failed-recognition state for an error code. It clears isFirstLoad, cancels the
 * animations and fades in the error container if it is hidden. It then sets the error text, the
 * bottom label and the retry click on errorLayout according to the code.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.view.View
import com.dorrador.bigbang.ocr.file.views.oralcorrection.onClick
import com.dorrador.bigbang.ocr.resource.R
import app.common2.CommonUtils2

/**
 * Kotlin Lambda 引用转换类
 */
internal class CorrectionActivityRecognizeFail(
    private val activity: CorrectionActivity,
    private val code: Int,
    private val errorMsg: String
) : () -> Unit {
    override fun invoke() {
        // Set first, so the activity no longer counts as on its first load after any failure.
        activity.isFirstLoad = false
        activity.cancelAnimations()
        // Animates only from a non-visible state, so an error container that is already shown is
        // left as it is.
        activity.errorContainer?.let { errorContainer ->
            if (errorContainer.visibility != View.VISIBLE) {
                CommonUtils2.animateVisibility(errorContainer, true)
            }
        }
        // Only -1, 500 and 0 are handled; any other code keeps the previous text and click
        // handler. Each retry runs the scan and check again.
        when (code) {
            -1 -> {
                // The -1 and 500 branches differ only in the message string. Both use the re_try
                // label.
                activity.errorText?.text = activity.getString(R.string.sync_error_tip)
                activity.errorBottomText?.text = activity.getString(R.string.re_try)
                // Clears all four compound drawables on the bottom text. The code 0 branch leaves
                // any drawables as they were.
                activity.errorBottomText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                activity.errorLayout?.onClick { activity.startScanning() }
            }
            500 -> {
                activity.errorText?.text = activity.getString(R.string.sync_server_error_tip)
                activity.errorBottomText?.text = activity.getString(R.string.re_try)
                activity.errorBottomText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                activity.errorLayout?.onClick { activity.startScanning() }
            }
            0 -> {
                activity.errorText?.text = activity.getString(R.string.correction_unrecognize)
                // Code 0 uses the one_again label instead of re_try.
                activity.errorBottomText?.text = activity.getString(R.string.one_again)
                activity.errorLayout?.onClick { activity.startScanning() }
            }
        }
    }
}
