/*
 * Builds the outline paths of a hand-drawn style correction circle from a fixed template. Sixteen
 * control points in a 62 by 18 box form five four-point runs, and each run becomes one polyline
 * once, in init. Each getCirclePaths call copies those template paths and maps them with one
 * matrix onto the target box.
 */
package com.dorrador.bigbang.ocr.file.views.oralcorrection

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import com.dorrador.bigbang.ocr.file.bean.CorrectionBean

/**
 *  口算批改圈绘制帮助类
 */
object CorrectionCircleUtils {
    private val TAG = CorrectionCircleUtils::class.java.simpleName

    /**
     * Template box that every control point is given in; the scale factors divide by it.
     */
    private val mOriginSize = PointF(62F, 18F)

    private val mPoint1 = PointF(12.25F, 2.63F)
    private val mPoint2 = PointF(16.67F, 0.80F)
    private val mPoint3 = PointF(24.41F, -0.28F)
    private val mPoint4 = PointF(36.58F, 0.06F)
    private val mPoint5 = PointF(48.75F, 0.40F)
    private val mPoint6 = PointF(62F, 4.10F)
    private val mPoint7 = PointF(62F, 9.21F)
    private val mPoint8 = PointF(62F, 14.33F)
    private val mPoint9 = PointF(53.43F, mOriginSize.y)
    private val mPoint10 = PointF(31.98F, mOriginSize.y)
    private val mPoint11 = PointF(10.53F, mOriginSize.y)
    private val mPoint12 = PointF(0F, 13.72F)
    private val mPoint13 = PointF(0F, 9.21F)
    private val mPoint14 = PointF(0F, 6.60F)
    private val mPoint15 = PointF(2.88F, 4.74F)
    private val mPoint16 = PointF(5.67F, 3.64F)

    private val mPaths: List<Path>

    /**
     * Each run starts on the last point of the previous run, so the five paths join end to start;
     * after this they are only read.
     */
    init {
        val paths = arrayListOf<Path>()
        paths.add(buildPath(mPoint1, mPoint2, mPoint3, mPoint4))
        paths.add(buildPath(mPoint4, mPoint5, mPoint6, mPoint7))
        paths.add(buildPath(mPoint7, mPoint8, mPoint9, mPoint10))
        paths.add(buildPath(mPoint10, mPoint11, mPoint12, mPoint13))
        paths.add(buildPath(mPoint13, mPoint14, mPoint15, mPoint16))
        mPaths = paths
    }

    fun getCirclePaths(rect: RectF): List<Path> {
        return getCirclePaths(rect.width(), rect.height(), 0F, rect.centerX(), rect.centerY())
    }

    fun getCirclePaths(locInfo: CorrectionBean.LocInfo): List<Path> {
        return getCirclePaths(
            locInfo.locWidth, locInfo.locHeight, locInfo.rotationDegree, locInfo.centerX, locInfo.centerY)
    }

    private fun getCirclePaths(
            width: Float, height: Float, degree: Float, px: Float, py: Float): List<Path> {
        // Scale the template to width by height first, then shift its top-left to (px - width/2,
        // py - height/2) so its center lands on (px, py), then rotate by degree about that center.
        // Example: width 124, height 36 and center (100, 50) take template point (62, 18) to (124,
        // 36) and then to (162, 68) before rotation.
        val matrix = Matrix()
        matrix.setScale(width / mOriginSize.x, height / mOriginSize.y)
        matrix.postTranslate(px - width / 2, py - height / 2)
        matrix.postRotate(degree, px, py)
        val paths = arrayListOf<Path>()
        mPaths.forEach {
            // Copy each template so that transform leaves the stored paths unchanged for later
            // calls.
            val path = Path(it)
            path.transform(matrix)
            paths.add(path)
        }
        return paths
    }

    private fun buildPath(point1: PointF, point2: PointF, point3: PointF, point4: PointF): Path {
        val points = arrayListOf<PointF>()
        val path = Path()
        points.add(point1)
        points.add(point2)
        points.add(point3)
        points.add(point4)
        val interpolatePoints: List<PointF> = BezierUtils.buildBezierPoints(points)
        path.reset()
        // The polyline runs from the first point through each point BezierUtils returns, in order,
        // and ends on the fourth point so that neighbouring runs meet.
        path.moveTo(point1.x, point1.y)
        interpolatePoints.forEach {
            path.lineTo(it.x, it.y)
        }
        path.lineTo(point4.x, point4.y)
        return path
    }

}
