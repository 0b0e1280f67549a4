/*
 * Runnable that writes one of RecognizeAgainEditController's labels: mode 0 sets the page counter
 * from currentIndex and value, and any other mode writes value into changeCountText and hides that
 * view.
 */
package com.dorrador.bigbang.ocr.file.ui.controller

import android.view.View
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import java.util.Locale

class TextUpdateTask(
    val owner: RecognizeAgainEditController,
    val value: Int,
    val mode: Int
) : Runnable {
    override fun run() {
        val controller = owner
        when (mode) {
            0 -> {
                val view = controller.indexText
                if (view != null) {
                    // currentIndex 2 with value 5 gives " 3/5 "; Locale.US keeps the digits ASCII.
                    view.text = java.lang.String.format(Locale.US, " %d/%d ", controller.currentIndex + 1, value)
                }
            }

            else -> {
                val view = controller.changeCountText
                ViewUtils2.setVisibility(View.GONE, view)
                if (view != null) {
                    view.text = value.toString()
                }
            }
        }
    }
}
