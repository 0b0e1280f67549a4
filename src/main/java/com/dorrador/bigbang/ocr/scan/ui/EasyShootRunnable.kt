/*
 * Runs one EasyShootActivity action chosen by kind: kind 0 and any unlisted kind start the camera,
 * 1 hides the loading dialog, 3 shows it, and 2 lays out the centred scan frame and its four
 * corners.
 */
package com.dorrador.bigbang.ocr.scan.ui

import android.graphics.Point
import com.dorrador.bigbang.ocr.common.utils.AppUtils2

class EasyShootRunnable(val activity: EasyShootActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.startCamera()
            }

            1 -> {
                activity.dismissLoadingDialog()
            }

            2 -> {
                activity.frameView?.requestLayout()
                // The frame is three fifths of the screen width and half as high, centred across
                // the screen and within the viewfinder's height; with a width of 1080 and a 1600
                // px viewfinder it is 648 by 324, from x 216 to 864 and y 638 to 962.
                val width = AppUtils2.getScreenRealWidth() / 5 * 3
                val height = width / 2
                val viewX: Int = AppUtils2.getScreenRealWidth() / 2 - width / 2
                val location = IntArray(2)
                activity.viewFinder?.getLocationOnScreen(location)
                val viewY: Int = activity.viewFinder!!.height / 2 - height / 2
                val right: Int = viewX + width
                val bottom: Int = activity.viewFinder!!.height / 2 - height / 2 + height
                // Corners go clockwise, starting at top-left.
                activity.cropCorners[0] = Point(viewX, viewY)
                activity.cropCorners[1] = Point(right, viewY)
                activity.cropCorners[2] = Point(right, bottom)
                activity.cropCorners[3] = Point(viewX, bottom)
                activity.cropCorners[0].toString()
                activity.cropCorners[1].toString()
                activity.cropCorners[2].toString()
                activity.cropCorners[3].toString()
                activity.frameView?.apply {
                    frameWidth = width
                    frameHeight = height
                    postInvalidate()
                }
            }

            3 -> {
                activity.showLoadingDialog()
            }

            else -> {
                activity.startCamera()
            }
        }
    }
}
