package com.dorrador.bigbang.ocr.file.views.oralcorrection

import android.graphics.PointF

/**
 * Points along the Bezier curve whose control points are given (degree = count - 1), for drawing the
 * curve as a polyline.
 */
object BezierUtils {
    /** Samples taken along the curve; the value is chosen here (smooth enough for the correction marks). */
    private const val STEPS = 100

    fun buildBezierPoints(controlPoints: List<PointF>): List<PointF> {
        val result = ArrayList<PointF>(STEPS + 1)
        if (controlPoints.isEmpty()) {
            return result
        }
        val xs = FloatArray(controlPoints.size)
        val ys = FloatArray(controlPoints.size)
        for (step in 0..STEPS) {
            val t = step.toFloat() / STEPS
            for (i in controlPoints.indices) {
                xs[i] = controlPoints[i].x
                ys[i] = controlPoints[i].y
            }
            // De Casteljau: repeated linear interpolation down to one point.
            for (level in controlPoints.size - 1 downTo 1) {
                for (i in 0 until level) {
                    xs[i] = xs[i] + (xs[i + 1] - xs[i]) * t
                    ys[i] = ys[i] + (ys[i + 1] - ys[i]) * t
                }
            }
            result.add(PointF(xs[0], ys[0]))
        }
        return result
    }
}
