/*
 * Wraps one of several interview-screen UI jobs as a Runnable, chosen by kind. Kinds 0 and 1 hide
 * and show the loading dialog, 2 plays the capture flash, and 3 lays out the crop rectangle over
 * the preview. Kind 4 and every unlisted kind start the camera.
 */
package com.dorrador.bigbang.ocr.scan.ui

import android.graphics.PixelFormat
import android.graphics.Point
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import com.dorrador.bigbang.ocr.common.ui.R
import com.dorrador.bigbang.ocr.common.utils.AppUtils2

class ShootActivityRunnable(private val activity: InterviewShootActivity, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                activity.loadingDialog.dismiss()
            }
            1 -> {
                activity.loadingDialog.show()
            }
            2 -> {
                activity.ivPreview.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.color.black_flash
                    )
                )
                // The preview is first painted black_flash, then faded from opaque to transparent
                // over 100 ms.
                val animation: Animation = AlphaAnimation(1.0f, 0.0f)
                animation.duration = 100
                // Kind 2 falls into ShootAnimationListener's empty branches, so nothing runs at
                // animation start or end.
                animation.setAnimationListener(ShootAnimationListener(activity, 2))
                activity.ivPreview.startAnimation(animation)
            }
            3 -> {
                val width = activity.previewView?.width ?: 0
                val height = activity.previewView?.height ?: 0

                activity.gridSurfaceView?.clearGuide()
                // Putting the grid surface on top with a transparent format lets its drawing show
                // over the camera preview.
                activity.gridSurfaceView?.setZOrderOnTop(true)
                activity.gridSurfaceView?.holder?.setFormat(PixelFormat.TRANSPARENT)
                // 左上角坐标 x,y
                val x: Int = AppUtils2.getScreenRealWidth() / 2 - width / 2
                val location = IntArray(2)
                activity.previewView?.getLocationOnScreen(location)
                // height is the preview's own height, so this subtracts it from itself and originY
                // is 0.
                val y: Int = (activity.previewView?.height ?: 0) / 2 - height / 2
                activity.previewView?.height
                val originX = x
                val originY = y
                // 构建矩形的四个顶点坐标
                activity.cropPoints[0] = Point(originX, originY) // 左上
                activity.cropPoints[1] = Point(originX + width, originY) // 右上
                activity.cropPoints[2] = Point(originX + width, originY + height) // 右下
                activity.cropPoints[3] = Point(originX, originY + height) // 左下
            }
            4 -> activity.startCamera()
            else -> activity.startCamera()
        }
    }
}
