/*
 * Parses one correction result from a JSONObject. Top-level fields are read with opt getters, and
 * each object in the expAreas array becomes an ExamExpInfo that also gets the shared detailUrl.
 * Each ExamExpInfo copies its coordinate array, joins it into expUuid and builds a LocInfo from
 * its location object. LocInfo holds a quadrilateral given by four corners and derives width,
 * height, tilt and center from them. It can map itself through a Matrix, or scale and offset
 * itself, into a new LocInfo. Absent keys give 0, empty strings, NaN for correctRate or empty
 * corner lists instead of exceptions.
 */
package com.dorrador.bigbang.ocr.file.bean

import android.graphics.Matrix
import android.graphics.PointF
import java.io.Serializable
import kotlin.math.asin
import org.json.JSONObject

/**
 * The bitmap sizes and cropRectString come only from the caller and default to 0 and empty; only
 * obj is parsed.
 */
class CorrectionBean(
    obj: JSONObject,
    var bitmapWidth: Int = 0,
    var bitmapHeight: Int = 0,
    var originBmpWidth: Int = 0,
    var originBmpHeight: Int = 0,
    var cropRectString: String = ""
) : Serializable {
    /**
     * Not set anywhere in this class, so it stays empty unless a caller assigns it.
     */
    var requestId: String = ""
    /**
     * Read with optDouble, so a missing or non-numeric value becomes NaN rather than 0.
     */
    private var correctRate = 0.0
    var rotateAngle = 0
    var currentIndex = 0
    /**
     * Stays null when expAreas is missing or empty; otherwise it holds one entry per array
     * element, in array order.
     */
    var examArray: List<ExamExpInfo>? = null
    var source: String = ""
    /**
     * Filled from the JSON key resFrom.
     */
    private var resForm: String = ""
    private var sid: String = ""
    var thumbnail: String = ""
    var isShowWrongAnswer = false

    /** The result's state: 3 or 5, recognition failed (a retake is offered); 4, content incorrect. */
    var state = 0

    companion object {
        /**
         * 识别结果为空
         */
        const val UNRECOGNIZE = 0

        /**
         * 网络错误
         */
        const val NET_ERROR = -1

        /**
         * 响应错误
         */
        const val SERVER_ERROR = 500

        private const val TAG = "CorrectionBean"

        /**
         * Pins the Java serialization version so serialized instances keep deserializing while
         * this value stays the same.
         */
        private const val serialVersionUID: Long = 1
    }

    /**
     * 批改信息实体.
     * @property rightAnswer 正确答案
     * @property word 题的内容
     */
    class ExamExpInfo(obj: JSONObject) : Serializable {

        companion object {
            /**
             * 计算题：对题
             */
            const val QUESTION_CAL_CORRECT_TYPE = 0

            /**
             * 计算题：错题
             */
            const val QUESTION_CAL_WRONG_TYPE = 2

            private const val TAG = "CorrectionBean"

            private const val serialVersionUID: Long = 1

        }

        /** 题目定位信息 */
        var coordinate: IntArray? = null
        var wrongIndex: Int
        var rightAnswer: String
        var word: String

        var expType: Int

        //参数唯一标识 由coordinate生成
        var expUuid: String
        /**
         * Set empty in this init and then overwritten by the outer init with the response's
         * detailUrl.
         */
        var expUrlInfo: String
        var location: LocInfo

        init {
            // Each element is read with optInt, so a non-numeric entry becomes 0 instead of
            // failing.
            val coordinates = obj.optJSONArray("coordinate")
            if (coordinates != null) {
                coordinate = IntArray(coordinates.length())
                for (i in 0 until coordinates.length()) {
                    coordinate!![i] = coordinates.optInt(i)
                }
            }

            expType = obj.optInt("expType")
            expUrlInfo = ""

            // Numbers are concatenated with no separator, e.g. coordinate [12, 3, 45, 6] gives
            // 123453456? no: 123456; without a coordinate array the id is an empty string.
            val stringBuilder = StringBuilder()
            coordinate?.let {
                for (i in it.indices) {
                    stringBuilder.append(it[i])
                }
            }
            expUuid = stringBuilder.toString()

            rightAnswer = obj.optString("rightAnswer")
            word = obj.optString("word")
            wrongIndex = obj.optInt("wrongIndex")
            // optJSONObject yields null when location is absent, and LocInfo then has four empty
            // corners and zero metrics.
            location = LocInfo(obj.optJSONObject("location"))
        }
    }

    /**
     * Each corner is an [x, y] list holding either two entries or none when its key is missing. In
     * init every derived value checks for two entries before use and otherwise falls back to 0.
     */
    class LocInfo(obj: JSONObject?) : Serializable {
        //特殊的tag中心点
        var tagCenterX = 0f
        var tagCenterY = 0f

        var topLeft: List<Int>
        var topRight: List<Int>
        var downRight: List<Int>
        var downLeft: List<Int>
        var locWidth: Float
        var locHeight: Float
        var rotationDegree: Float
        var centerX: Float
        var centerY: Float

        init {
            // A corner object that lacks x or y still yields two entries, with 0 for the missing
            // one.
            topLeft = ArrayList<Int>().apply {
                obj?.optJSONObject("top_left")?.let {
                    add(it.optInt("x"))
                    add(it.optInt("y"))
                }
            }

            topRight = ArrayList<Int>().apply {
                obj?.optJSONObject("top_right")?.let {
                    add(it.optInt("x"))
                    add(it.optInt("y"))
                }
            }

            downRight = ArrayList<Int>().apply {
                obj?.optJSONObject("down_right")?.let {
                    add(it.optInt("x"))
                    add(it.optInt("y"))
                }
            }

            downLeft = ArrayList<Int>().apply {
                obj?.optJSONObject("down_left")?.let {
                    add(it.optInt("x"))
                    add(it.optInt("y"))
                }
            }

            // Width is the top edge's length and height the left edge's, so both are true side
            // lengths even for a tilted box; e.g. topLeft (0,0) and topRight (30,40) give width
            // 50.
            locWidth = distance(topLeft, topRight)
            locHeight = distance(topLeft, downLeft)

            //手机水平方向顺时针旋转多少度
            rotationDegree = if (topRight.size == 2 && topLeft.size == 2) {
                // The sine of the tilt is the top edge's rise in y over its length, e.g. rise 40
                // over width 50 gives asin(0.8), about 53.13. When both top corners coincide, the
                // result is 0/0, which is NaN.
                Math.toDegrees(
                    asin(((topRight[1] - topLeft[1]).toDouble()) / locWidth)
                ).toFloat()
            } else {
                0f
            }

            // The center is the midpoint of the diagonals, x from topLeft and downRight, e.g. x
            // values 10 and 50 give 30.
            centerX = if (topLeft.size == 2 && downRight.size == 2) {
                (topLeft[0] + downRight[0]) / 2f
            } else {
                0f
            }

            // The y value comes from the other diagonal, topRight and downLeft.
            centerY = if (topRight.size == 2 && downLeft.size == 2) {
                (topRight[1] + downLeft[1]) / 2f
            } else {
                0f
            }
        }

        /**
         * Euclidean distance between two [x, y] points, or 0 when either point does not hold
         * exactly two entries.
         */
        private fun distance(p1: List<Int>, p2: List<Int>): Float {
            if (p1.size == 2 && p2.size == 2) {
                val dx = p1[0] - p2[0]
                val dy = p1[1] - p2[1]
                return kotlin.math.sqrt(
                    (dx * dx + dy * dy).toDouble()
                ).toFloat()
            }
            return 0f
        }

        /**
         * 根据矩阵matrix 将tagCenterX,tagCenterY的坐标值转化
         */
        fun getRotateTagPoint(matrix: Matrix): PointF {
            // mapPoints writes its result in place, so a scratch array keeps the stored tag center
            // unchanged.
            val srcPoints = floatArrayOf(tagCenterX, tagCenterY)
            matrix.mapPoints(srcPoints)
            return PointF(srcPoints[0], srcPoints[1])
        }

        /**
         * 根据矩阵matrix 将所有坐标值转化，返回转化之后的LocInfo
         */
        fun rotate(matrix: Matrix): LocInfo {
            // When any corner lacks two entries, an all-empty LocInfo is returned rather than a
            // partly mapped shape.
            if (topLeft.size != 2 || topRight.size != 2 || downRight.size != 2 || downLeft.size != 2) {
                return LocInfo(null)
            }
            // Four corners and the center are packed as x, y pairs so one mapPoints call maps all
            // five with the same matrix.
            val srcPoints = floatArrayOf(
                topLeft[0].toFloat(),
                topLeft[1].toFloat(),
                topRight[0].toFloat(),
                topRight[1].toFloat(),
                downRight[0].toFloat(),
                downRight[1].toFloat(),
                downLeft[0].toFloat(),
                downLeft[1].toFloat(),
                centerX,
                centerY
            )

            matrix.mapPoints(srcPoints)
            val locInfo = LocInfo(null)
            // Mapped corner coordinates are truncated toward zero by toInt, while the center keeps
            // its float value.
            locInfo.topLeft = ArrayList<Int>().apply {
                add(srcPoints[0].toInt())
                add(srcPoints[1].toInt())
            }

            locInfo.topRight = ArrayList<Int>().apply {
                add(srcPoints[2].toInt())
                add(srcPoints[3].toInt())
            }

            locInfo.downRight = ArrayList<Int>().apply {
                add(srcPoints[4].toInt())
                add(srcPoints[5].toInt())
            }

            locInfo.downLeft = ArrayList<Int>().apply {
                add(srcPoints[6].toInt())
                add(srcPoints[7].toInt())
            }

            locInfo.centerX = srcPoints[8]
            locInfo.centerY = srcPoints[9]
            // Width, height and tilt are recomputed from the mapped corners, so a rotation changes
            // rotationDegree; e.g. a top edge mapped from (0,0)-(50,0) to (0,0)-(0,50) gives 90.
            locInfo.locWidth = distance(locInfo.topLeft, locInfo.topRight)
            locInfo.locHeight = distance(locInfo.topLeft, locInfo.downLeft)
            locInfo.rotationDegree = Math.toDegrees(
                asin(
                    ((locInfo.topRight[1] - locInfo.topLeft[1]).toDouble()
                            ) / locInfo.locWidth
                )
            ).toFloat()

            return locInfo
        }

        /**
         * 根据 ratioX ratioY 对坐标进行缩放
         */
        fun scale(ratioX: Float, ratioY: Float, offsetX: Float, offsetY: Float): LocInfo {
            // Each coordinate becomes value * ratio + offset, truncated to Int for corners; e.g. x
            // 100 with ratioX 0.5 and offsetX 20 gives 70. All four corners must hold two entries,
            // since they are indexed without a size check.
            val locInfo = LocInfo(null)
            locInfo.topLeft = ArrayList<Int>().apply {
                add((this@LocInfo.topLeft[0] * ratioX + offsetX).toInt())
                add((this@LocInfo.topLeft[1] * ratioY + offsetY).toInt())
            }

            locInfo.topRight = ArrayList<Int>().apply {
                add((this@LocInfo.topRight[0] * ratioX + offsetX).toInt())
                add((this@LocInfo.topRight[1] * ratioY + offsetY).toInt())
            }

            locInfo.downLeft = ArrayList<Int>().apply {
                add((this@LocInfo.downLeft[0] * ratioX + offsetX).toInt())
                add((this@LocInfo.downLeft[1] * ratioY + offsetY).toInt())
            }

            locInfo.downRight = ArrayList<Int>().apply {
                add((this@LocInfo.downRight[0] * ratioX + offsetX).toInt())
                add((this@LocInfo.downRight[1] * ratioY + offsetY).toInt())
            }

            locInfo.centerX = this.centerX * ratioX + offsetX
            locInfo.centerY = this.centerY * ratioY + offsetY
            // Width and height are lengths, so they are scaled with no offset. rotationDegree is
            // copied unchanged even when ratioX and ratioY differ.
            locInfo.locWidth = this.locWidth * ratioX
            locInfo.locHeight = this.locHeight * ratioY
            locInfo.tagCenterX = this.tagCenterX * ratioX + offsetX
            locInfo.tagCenterY = this.tagCenterY * ratioY + offsetY
            locInfo.rotationDegree = rotationDegree
            return locInfo
        }
    }

    /**
     * Declared after all property initializers, so it runs last and its values are not reset to
     * the defaults above.
     */
    init {
        correctRate = obj.optDouble("correctRate")

        rotateAngle = obj.optInt("rotateAngle")

        state = obj.optInt("state")

        sid = obj.optString("sid")
        source = obj.optString("source")
        resForm = obj.optString("resFrom")
        thumbnail = obj.optString("thumbnail")

        // An empty expAreas array is treated like a missing one, leaving examArray null in both
        // cases.
        val expAreas = obj.optJSONArray("expAreas")?.let {
            if (it.length() > 0) it else null
        }
        if (expAreas != null) {
            val examInfos = ArrayList<ExamExpInfo>()
            // Read once and stored on every entry.
            val detailUrl = obj.optString("detailUrl")
            for (i in 0 until expAreas.length()) {
                val itemObj = expAreas.optJSONObject(i)
                val examExpinfo = ExamExpInfo(itemObj)
                examExpinfo.expUrlInfo = detailUrl
                examInfos.add(examExpinfo)
            }
            examArray = examInfos
        }

    }
}
