/*
 * Implements tap-to-focus on the easy-shoot viewfinder. With kind 0 it ignores touches and returns
 * false. With any other kind it consumes the gesture, and on a single-finger release it asks
 * CameraX to focus and meter at the tapped point.
 */
package com.dorrador.bigbang.ocr.scan.ui

import android.view.MotionEvent
import android.view.View
import androidx.camera.core.FocusMeteringAction
import app.log2.Logger

/**
 * 触摸对焦事件处理
 */
class EasyShootFocusListener(private val activity: EasyShootActivity, private val kind: Int) :
    View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (kind) {
            0 -> return false
            else -> when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    //单指
                    val x = event.x
                    val y = event.y
                }
                MotionEvent.ACTION_UP -> if (event.pointerCount == 1 && event.action == MotionEvent.ACTION_UP) {
                    val viewFinder = activity.viewFinder
                    val meteringPointFactory = viewFinder!!.meteringPointFactory
                    // The viewfinder's metering point factory converts the tap's view coordinates
                    // into a point the camera control accepts.
                    val point = meteringPointFactory.createPoint(event.x, event.y)
                    val action =
                        FocusMeteringAction.Builder(point)
                            .build()
                    try {
                        activity.camera?.cameraControl?.startFocusAndMetering(action)
                    } catch (e: Exception) {
                        Logger.logError(activity.tag, "setCameraMenuFocus: startFocusAndMetering error")
                    }
                }
            }
        }
        // Returning true, including for ACTION_DOWN, keeps this view receiving the rest of the
        // gesture, so the ACTION_UP branch can run.
        return true
    }

}
