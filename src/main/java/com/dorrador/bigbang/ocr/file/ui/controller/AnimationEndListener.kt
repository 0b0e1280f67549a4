/*
 * Finishes an animation for one of three targets, chosen by mode. Mode 0 turns the current page of
 * a RecognizeAgainEditController by 90 degrees and records whether the page now differs from its
 * original angle. Mode 1 ends a CustomMenuBar animation and dispatches its selection, and any
 * other mode ends a ScrollPickerView scroll. In those two cases the clockwise flag is reused as
 * the disallowTouch value.
 */
package com.dorrador.bigbang.ocr.file.ui.controller

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.dorrador.bigbang.ocr.scan.ui.view.CustomMenuBar
import com.dorrador.bigbang.ocr.scan.ui.view.ScrollPickerView

class AnimationEndListener(
        val target: Any,
        val mode: kotlin.Int,
        val clockwise: kotlin.Boolean
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                super.onAnimationEnd(animation)
                val controller = target as RecognizeAgainEditController
                val index = controller.currentIndex
                val files = controller.files
                // With no file list, or an index past its end, the angle is left alone and
                // updateSelectedCount is not called.
                if (files == null || files.size <= index) {
                    return
                }
                val scanFile = files[index]
                // Clockwise subtracts 90 and wraps below zero by adding 270, so 0 becomes 270 and
                // 90 becomes 0. Counterclockwise adds 90 without wrapping, so 270 becomes 360.
                if (clockwise) {
                    if (scanFile.angle - 90 < 0) {
                        scanFile.angle = scanFile.angle + 270
                    } else {
                        scanFile.angle = scanFile.angle - 90
                    }
                } else {
                    scanFile.angle = scanFile.angle + 90
                }
                val angle = scanFile.angle
                val rotationArray = controller.rotationAngles
                val originalAngle = rotationArray?.get(index, 0)
                // Back at the original angle: the page no longer counts as rotated
                var reset = false
                // The modulo catches unwrapped angles: with an original of 0 and an angle of 360,
                // 360 % 360 == 0, so the page's edit flag is removed.
                if (originalAngle != null && (angle == originalAngle || angle % 360 == originalAngle)) {
                    reset = true
                }
                if (reset) {
                    controller.editFlags?.remove(index)
                } else {
                    // editFlags is keyed by page index and holds the new angle of each page that
                    // stays rotated.
                    controller.editFlags?.put(index, angle)
                }
                controller.updateSelectedCount()
            }

            1 -> {
                super.onAnimationEnd(animation)
                val menuBar = target as CustomMenuBar
                menuBar.isAnimating = false
                menuBar.disallowTouch = clockwise
                menuBar.dispatchSelection()
            }

            else -> {
                super.onAnimationEnd(animation)
                val pickerView = target as ScrollPickerView<*>
                pickerView.isAnimating = false
                pickerView.disallowTouch = clockwise
                pickerView.moveOffset = 0.0f
                pickerView.finishScroll()
            }
        }
    }
}
