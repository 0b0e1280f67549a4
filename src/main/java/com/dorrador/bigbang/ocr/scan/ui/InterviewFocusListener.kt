/*
 * Implements tap-to-focus on the interview camera preview, with kinds reversed from
 * EasyShootFocusListener. Kind 0 handles the gesture, and any other kind returns false so the
 * touch passes on. On a single-finger release, the tap position becomes a metering point for a
 * CameraX focus and metering request.
 */
package com.dorrador.bigbang.ocr.scan.ui

import android.view.MotionEvent
import android.view.View
import androidx.camera.core.FocusMeteringAction
import app.log2.Logger

/**
 * 触摸对焦事件处理
 */
class InterviewFocusListener(private val activity: InterviewShootActivity, private val kind: Int) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        //单指
                        val x = event.x
                        val y = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        if (event.pointerCount == 1 && event.action == MotionEvent.ACTION_UP) {
                            val viewFinder = activity.previewView
                            val meteringPointFactory = viewFinder!!.meteringPointFactory
                            // The preview's metering point factory turns the tap's view
                            // coordinates into a point the camera control accepts.
                            val point = meteringPointFactory.createPoint(event.x, event.y)
                            val action =
                                FocusMeteringAction.Builder(point).build()
                            try {
                                activity.camera?.cameraControl?.startFocusAndMetering(action)
                            } catch (e: Exception) {
                                // A failed focus request is only logged, and the touch still
                                // counts as handled.
                                Logger.logError(
                                    activity.tag,
                                    "setCameraMenuFocus: startFocusAndMetering error"
                                )
                            }
                        }
                    }
                }
            }
            else -> return false
        }
        return true
    }

}
