/*
 * Runs a layout step chosen by taskType. Type 0 refits EasyCropActivity's crop view into its
 * parent. Any other value posts ScannerActionRunnable kind 12 to the UI thread of the activity
 * held by a ScannerCallbacks.
 */
package com.dorrador.bigbang.ocr.scan.ui

import android.view.ViewGroup
import com.dorrador.bigbang.ocr.common.utils.AppUtils2

class ViewLayoutTask : Runnable {
    val taskType: Int
    val activity: Any

    constructor(activity: Any, taskType: Int) {
        this.activity = activity
        this.taskType = taskType
    }

    override fun run() {
        when (taskType) {
            0 -> {
                val activity = activity as EasyCropActivity
                val frameView = activity.cropImageView?.parent as ViewGroup
                val avaWidth = frameView.width - EasyCropActivity.CROP_MARGIN
                val avaHeight = frameView.height - AppUtils2.dpToPx(80.0f)
                // Quarter turns are counted from the view's rotation. Kotlin's remainder keeps the
                // sign, so -90 gives -1, and since the test is != 0, left turns count as landscape
                // too; an odd count swaps width and height.
                val rot = (activity.cropImageView!!.rotation / 90).toInt()
                val landscape = rot % 2 != 0
                val params: ViewGroup.LayoutParams? = activity.cropImageView?.layoutParams
                if (landscape) {
                    params?.width = avaHeight
                    params?.height = avaWidth
                } else {
                    params?.width = avaWidth
                    params?.height = avaHeight
                }
                activity.cropImageView?.setLayoutParams(params)
                // 调整后触发重绘
                activity.cropImageView?.invalidate()
            }

            else -> {
                val scannerActivity = (activity as ScannerCallbacks).activity
                scannerActivity.runOnUiThread(ScannerActionRunnable(scannerActivity, 12))
            }
        }
    }
}
