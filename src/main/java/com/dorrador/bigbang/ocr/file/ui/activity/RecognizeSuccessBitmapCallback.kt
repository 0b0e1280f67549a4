/*
 * Lays out a recognized correction result once the scaled snapshot bitmap arrives. It maps each
 * exam box from original-image pixels into the displayed bitmap, using the fractional selection
 * bounds in imageRect and the rotation angle, and fills cachedQuestions and wrongAnswers on the
 * activity. Wrong-answer boxes that fit inside the rotated bitmap are cropped and stored in
 * QuestionImageCache by expUuid. It then gives the boxes, border and orientation to the
 * CorrectionImageView, and sizes and places that view from the screen size and
 * CommonUtils.getTranslateY. Finally it sets the bitmap and runs
 * CorrectionActivityRecognizeSuccess before installing the touch callback.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.graphics.Bitmap
import android.graphics.RectF
import android.text.TextUtils
import android.util.Size
import android.widget.FrameLayout
import android.widget.ImageView
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.bean.CorrectionBean
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CommonUtils
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionImageView
import com.dorrador.bigbang.ocr.file.views.oralcorrection.QuestionImageCache
import com.dorrador.bigbang.ocr.file.views.oralcorrection.getCurrentScreenHeight
import com.dorrador.bigbang.ocr.file.views.oralcorrection.getCurrentScreenWidth
import kotlin.math.abs

internal class RecognizeSuccessBitmapCallback(private val activity: CorrectionActivity) :
    (Bitmap?) -> Unit {
    /**
     * Runs on the main thread with the bitmap from RecognizeSuccessTask. A null or recycled bitmap
     * is still stored in snapshotBitmap, but it stops all layout work.
     */
    override fun invoke(bitmap: Bitmap?) {
        activity.snapshotBitmap = bitmap
        activity.snapshotBitmap?.width
        activity.snapshotBitmap?.height
        // Built up front but only run near the end, after the view has received its bitmap.
        val updateImage = CorrectionActivityRecognizeSuccess(activity)
        val showRecognizeResultBitmap = activity.snapshotBitmap ?: return
        if (showRecognizeResultBitmap.isRecycled) return

        val angle = activity.correctionBean?.rotateAngle ?: 0
        val resultShowWHOrigin = if (activity.correctionBean != null) {
            Size(activity.correctionBean!!.bitmapWidth, activity.correctionBean!!.bitmapHeight)
        } else {
            Size(showRecognizeResultBitmap.width, showRecognizeResultBitmap.height)
        }
        // Without a bean there is no rotation and there are no exam boxes, and originSize equals
        // the bitmap size, so both scale factors become 1.
        val originSize = if (activity.correctionBean != null) {
            Size(
                activity.correctionBean!!.originBmpWidth,
                activity.correctionBean!!.originBmpHeight
            )
        } else {
            Size(showRecognizeResultBitmap.width, showRecognizeResultBitmap.height)
        }
        val rectBounds = activity.imageRect
        // Results from any earlier call are dropped so repeated calls do not stack duplicate
        // boxes.
        activity.cachedQuestions.clear()
        activity.wrongAnswers.clear()
        activity.wrongQuestions?.clear()
        activity.wrongQuestions = null

        //答案的坐标是相对原图的，需要转换为旋转后的坐标
        val scaleOffsetX = showRecognizeResultBitmap.width.toFloat() / originSize.width
        val scaleOffsetY = showRecognizeResultBitmap.height.toFloat() / originSize.height
        // imageRect holds fractions of the bitmap. For angle 0, or any angle not matched below,
        // the offset is its top-left corner in pixels, or 0 when imageRect is null.
        var actualBitmapInFrameLeft = rectBounds?.left?.times(showRecognizeResultBitmap.width) ?: 0f
        var actualBitmapInFrameTop = rectBounds?.top?.times(showRecognizeResultBitmap.height) ?: 0f
        // rem maps 450 to 90, but a negative angle such as -90 stays -90 and keeps the unrotated
        // offsets. At 90 and 270 the width and height swap roles. For example, a 1000x2000 bitmap
        // with left 0.1 and bottom 0.8 at 90 degrees gives left (1-0.8)*2000=400 and top
        // 1000*0.1=100.
        when (activity.correctionBean?.rotateAngle?.rem(360)) {
            90 -> {
                actualBitmapInFrameLeft =
                    (1 - (rectBounds?.bottom ?: 1f)) * showRecognizeResultBitmap.height.toFloat()
                actualBitmapInFrameTop =
                    showRecognizeResultBitmap.width.toFloat() * (rectBounds?.left ?: 0f)
            }

            180 -> {
                actualBitmapInFrameLeft =
                    (1 - (rectBounds?.right ?: 1f)) * showRecognizeResultBitmap.width.toFloat()
                actualBitmapInFrameTop =
                    (1 - (rectBounds?.bottom ?: 1f)) * showRecognizeResultBitmap.height.toFloat()
            }

            270 -> {
                actualBitmapInFrameLeft =
                    showRecognizeResultBitmap.height * (rectBounds?.top ?: 0f)
                actualBitmapInFrameTop =
                    (1 - (rectBounds?.right ?: 1f)) * showRecognizeResultBitmap.width.toFloat()
            }
        }
        // This rotated copy is used only to check and crop wrong-answer boxes; the view displays
        // the unrotated bitmap.
        val rotatedVerifyBitmap = BitmapUtils.rotateBitmap(showRecognizeResultBitmap, angle)
        if (activity.correctionBean?.examArray != null) {
            // 筛选过滤掉无效的题目，避免绘制无效题目
            val filterList = ArrayList<CorrectionBean.ExamExpInfo>()
            for (exam in activity.correctionBean?.examArray!!) {
                val coordinate = exam.coordinate
                // Keeps only entries with exactly four values (left, top, right, bottom), so the
                // index reads below stay in range.
                if (coordinate != null && coordinate.size == 4) {
                    filterList.add(exam)
                }
            }
            val iterator = filterList.iterator()
            while (iterator.hasNext()) {
                val exam = iterator.next()
                val coordinate = exam.coordinate
                // Each edge is scaled and then shifted by the rotation-aware offset. For example,
                // left 100 with scale 0.5 and offset 400 becomes 450.
                var left = (coordinate?.get(0) ?: 0) * scaleOffsetX + actualBitmapInFrameLeft
                var top = (coordinate?.get(1) ?: 0) * scaleOffsetY + actualBitmapInFrameTop
                var right = (coordinate?.get(2) ?: 0) * scaleOffsetX + actualBitmapInFrameLeft
                var bottom = (coordinate?.get(3) ?: 0) * scaleOffsetY + actualBitmapInFrameTop
                val locInfo = exam.location.scale(
                    scaleOffsetX, scaleOffsetY, actualBitmapInFrameLeft, actualBitmapInFrameTop
                )
                // A box that comes out as exactly 0,0,0,0 is treated as empty and dropped.
                if (coordinate != null && !(left == 0f && top == 0f && right == 0f && bottom == 0f)) {
                    val rectF =
                        RectF(left, top, right, bottom)
                    // The third argument is true when the exam has a non-empty rightAnswer.
                    val questionInfo = CorrectionImageView.QuestionInfo(
                        rectF, exam.expType, !TextUtils.isEmpty(exam.rightAnswer), exam.wrongIndex
                    )
                    questionInfo.locInfo = locInfo
                    activity.cachedQuestions.add(questionInfo)
                    // expType 2 entries also go into wrongAnswers, in order, and
                    // ResizeImageSizeCallback checks its index against that list.
                    if (exam.expType == 2) {
                        activity.wrongAnswers.add(questionInfo)
                    }

                    // 错题区域完整落在旋转后的图片内时，裁剪出题目图片并缓存
                    if (exam.expType == 2 && rectF.left >= 0 && rectF.top >= 0 && rectF.right <= rotatedVerifyBitmap.width && rectF.bottom <= rotatedVerifyBitmap.height &&
                        rectF.right.toInt() != rectF.left.toInt() && rectF.bottom.toInt() != rectF.top.toInt()) {
                        // Crops only when the box lies fully inside the rotated bitmap and its
                        // integer width and height are non-zero, because createBitmap rejects
                        // areas outside the source and zero sizes.
                        val b = Bitmap.createBitmap(
                            rotatedVerifyBitmap,
                            rectF.left.toInt(),
                            rectF.top.toInt(),
                            abs(rectF.right.toInt() - rectF.left.toInt()),
                            abs(rectF.bottom.toInt() - rectF.top.toInt())

                        )

                        if (!b.isRecycled) { // 确保位图未被回收
                            val finalQuestionId = exam.expUuid
                            QuestionImageCache.instance.addImage(finalQuestionId, b)
                        }
                    }
                }
            }
        }
        // The view gets every box, the fractional border and the reverse rotation. For example,
        // rotateAngle 90 gives orientation 270, and no bean gives 360.
        activity.correctionView?.getCorrectionImageView()?.setQuestionsRects(
            activity.cachedQuestions)
        activity.correctionView?.getCorrectionImageView()?.setBorderRectF(activity.imageRect)
        activity.correctionView?.getCorrectionImageView()?.setOrientation(
            360 - (activity.correctionBean?.rotateAngle ?: 0))

        //计算 bitmap 在屏幕内的坐标，取出offset偏移
        var imageOffsetX: Int
        var imageOffsetY: Int
        val right: Int
        val bottom: Int
        val width = getCurrentScreenWidth(activity.stage);
        val height = getCurrentScreenHeight(activity.stage);
        // 选区区域偏移量判断，用于控制顶部布局
        val contentOffSet = CommonUtils.getTranslateY(activity)
        // Centres the bitmap when it fits, for example a 1080 screen and a 720 bitmap give an
        // offset of 180; otherwise the offset is 0.
        if (width >= showRecognizeResultBitmap.width) {
            // 如果原图宽度小于屏幕宽度，图片居中展示
            imageOffsetX = (width - showRecognizeResultBitmap.width) / 2
        } else {
            imageOffsetX = 0
        }

        // The vertical centre is raised by contentOffSet, so a large offset can make imageOffsetY
        // negative.
        if (height >= showRecognizeResultBitmap.height) {
            // 如果原图高度小于屏幕高度，图片居中展示
            imageOffsetY = (height - showRecognizeResultBitmap.height) / 2 - contentOffSet
        } else {
            imageOffsetY = 0
        }
        // right and bottom are clamped to the screen size, so imageRect never extends past it.
        if (showRecognizeResultBitmap.width + imageOffsetX > width) {
            right = width
        } else {
            right = showRecognizeResultBitmap.width + imageOffsetX
        }
        if (showRecognizeResultBitmap.height + imageOffsetY > height) {
            bottom = height
        } else {
            bottom = showRecognizeResultBitmap.height + imageOffsetY
        }

        //位置
        val imageRect = RectF(
            imageOffsetX.toFloat(),
            imageOffsetY.toFloat(),
            right.toFloat(),
            bottom.toFloat()
        )
        val layoutParams = activity.correctionView?.getCorrectionImageView()?.layoutParams as? FrameLayout.LayoutParams

        // The view always takes the bitmap's own size. topMargin is written, and useImageOffset is
        // set, only when the top offset is negative. If the params are not FrameLayout params,
        // nothing here changes.
        if (layoutParams != null) {
            layoutParams.width = showRecognizeResultBitmap.width
            layoutParams.height = showRecognizeResultBitmap.height
            if (imageRect.top < 0) {
                activity.useImageOffset = true
                layoutParams.topMargin = imageRect.top.toInt()
            }
            layoutParams.leftMargin = imageRect.left.toInt()
        }

        //算出rectBounds在UI（这里是满框自适应后）实际占用的区域
        val widthPixel = imageRect.width() * activity.imageRect!!.left
        // imageRect is dereferenced with !! here, so it must be non-null even though the offsets
        // above tolerate null. Its fractions become on-screen pixels, for example a width of 720
        // times left 0.1 gives 72.
        val heightPixel = imageRect.height() * activity.imageRect!!.top

        val widthRightPixel = imageRect.width() * activity.imageRect!!.right
        val heightBottomPixel = imageRect.height() * activity.imageRect!!.bottom

        //在屏幕内的实际区域
        val rectF = RectF(
            imageRect.left + widthPixel,
            imageRect.top + heightPixel,
            imageRect.left + widthRightPixel,
            imageRect.top + heightBottomPixel
        )
        val finalLayoutParams = layoutParams
        activity.correctionView?.getCorrectionImageView()?.run {
            this?.layoutParams = finalLayoutParams
            this?.scaleType = ImageView.ScaleType.FIT_XY
            // Matching the bitmap density to the screen density keeps the drawable from being
            // rescaled by density. FIT_XY then stretches it exactly over the view size set above.
            showRecognizeResultBitmap.density = activity.resources.displayMetrics.densityDpi
            this?.setImageBitmap(showRecognizeResultBitmap)
            // Runs the CorrectionActivityRecognizeSuccess step only after the bitmap has been set.
            updateImage()
            // Taps on the view go to ResizeImageSizeCallback, which selects a question by index.
            setTouchListener(ResizeImageSizeCallback(activity))
            this?.postInvalidate()
        }
    }
}
