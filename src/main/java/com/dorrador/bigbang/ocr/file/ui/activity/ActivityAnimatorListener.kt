/*
 * Finishes or starts animations on the scan-editing screens, with kind deciding how host and
 * payload are cast. Kinds 0, 1 and 3 end an expand animation: they zero the top margin of the
 * payload layout params, apply those params to a root view and show the expanded bottom bar. Kinds
 * 2, 5 and every other value finish a rotate-left step: they take 90 degrees off the current
 * file's angles, mark the screen changed, swap the image view's item width and height, and turn
 * the view by -90. Kind 4 queues an oral check when the animation starts and hands the view on
 * when it ends.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorrador.bigbang.ocr.file.ui.presenter.OralCheckPresenter
import com.dorrador.bigbang.ocr.file.ui.presenter.OralCheckRunnable
import com.dorrador.bigbang.ocr.file.views.AdjustPhotoView
import handler.MainHandler

/**
 * Host and payload carry different objects per kind. For 0, 1 and 3, host is an object exposing
 * activity and payload is the LinearLayout.LayoutParams. For 2, 5 and the default, host is the
 * activity and payload is the image view. For 4, host is the ImageView and payload is the
 * CorrectionActivity.
 */
class ActivityAnimatorListener(
    @JvmField val host: Any,
    @JvmField val payload: Any,
    @JvmField val kind: Int,
) : AnimatorListenerAdapter() {
    /**
     * Builds the kind 4 listener; the activity goes into payload and the view into host, the
     * reverse of the rotate kinds.
     */
    constructor(
        activity: CorrectionActivity,
        view: ImageView
    ) : this(host = view, payload = activity, kind = 4)

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animation)
                val layoutParams = payload as LinearLayout.LayoutParams
                // The margin is reset on the shared params object, which is then reassigned to the
                // root view, because changing the field alone does not request a new layout.
                layoutParams.topMargin = 0
                val barActivity = (host as A4AdjustRunnable2).activity
                barActivity.rootView!!.layoutParams = layoutParams
                barActivity.moreButton!!.visibility = View.GONE
                barActivity.mTvRepair.visibility = View.VISIBLE
                barActivity.downArrow!!.visibility = View.VISIBLE
                barActivity.bottomBarSecondLine!!.visibility = View.VISIBLE
                barActivity.divisionLine1!!.visibility = View.VISIBLE
                barActivity.divisionLine2!!.visibility = View.VISIBLE
                barActivity.colorPanel!!.visibility = View.GONE
            }
            1 -> {
                super.onAnimationEnd(animation)
                val layoutParams = payload as LinearLayout.LayoutParams
                layoutParams.topMargin = 0
                val editActivity = (host as TextRecognitionActionRunnable).activity
                editActivity.completeRootView.layoutParams = layoutParams
                editActivity.tvRecognizeMultiMore.visibility = View.GONE
                editActivity.tvRecognizeMultiExportFile.visibility = View.VISIBLE
                // Translate and top retake are mutually exclusive: retake mode shows the retake
                // button and hides translate, and otherwise the reverse.
                editActivity.tvRecognizeMultiTranslate.visibility =
                    if (editActivity.isRetakeMode()) View.GONE else View.VISIBLE
                editActivity.tvRecognizeMultiRetakeTop.visibility =
                    if (editActivity.isRetakeMode()) View.VISIBLE else View.GONE
                editActivity.downArrow.visibility = View.VISIBLE
                editActivity.llBottomBarSecond.visibility = View.VISIBLE
                editActivity.mBottomBarDivisionLine1.visibility = View.VISIBLE
                editActivity.mBottomBarDivisionLine2.visibility = View.VISIBLE
                // Kind 11 of ActivityActionRunnable goes through the root view's message queue, so
                // it runs after this callback and its visibility changes have returned.
                editActivity.completeRootView.post(ActivityActionRunnable(this, 11))
            }
            2 -> {
                // Unlike kinds 0, 1, 3 and 4, this branch skips super, which changes nothing
                // because AnimatorListenerAdapter's methods are empty.
                val colorAdjustActivity = host as ColorAdjustActivity
                val scanFile = colorAdjustActivity.currentFile
                // Both angle fields drop by 90 to follow the rotation applied below; with no
                // current file, only the view is turned.
                if (scanFile != null) {
                    scanFile.angle = scanFile.angle - 90
                    scanFile.tempAngle = scanFile.tempAngle - 90
                    colorAdjustActivity.hasListChanged()
                }
                val imageView = payload as ImageView
                val rotation = imageView.rotation
                var width = 0
                var height = 0
                // The view is about to be turned by 90 degrees, so its width and height are swapped
                if ((rotation / 90.0f) % 2.0f == 0f) {
                    width = colorAdjustActivity.colorAdapter.itemHeight
                    height = colorAdjustActivity.colorAdapter.itemWidth
                } else {
                    width = colorAdjustActivity.colorAdapter.itemWidth
                    height = colorAdjustActivity.colorAdapter.itemHeight
                }
                val layoutParams = imageView.layoutParams
                layoutParams.width = width
                layoutParams.height = height
                imageView.layoutParams = layoutParams
                imageView.rotation = rotation - 90f
            }
            3 -> {
                super.onAnimationEnd(animation)
                val layoutParams = payload as LinearLayout.LayoutParams
                layoutParams.topMargin = 0
                val completeActivity = (host as ColorAdjustActionRunnable).activity
                // Same reset as kinds 0 and 1, but on the complete screen, where only the adjust
                // button is hidden and the extra view shown.
                completeActivity.completeRoot.layoutParams = layoutParams
                completeActivity.adjustButton.visibility = View.GONE
                completeActivity.extraView.visibility = View.VISIBLE
            }
            4 -> {
                super.onAnimationEnd(animation)
                val correctionActivity = payload as CorrectionActivity
                // Ending kind 4 only passes the view on through the UI thread; the check itself
                // was queued in onAnimationStart.
                correctionActivity.runOnUiThread(ActivityActionRunnable3(correctionActivity, host as ImageView, 4))
            }
            5 -> {
                val photoTranslateActivity = host as PhotoTranslateActivity
                val scanFile = photoTranslateActivity.currentScanFile
                if (scanFile != null) {
                    scanFile.angle = scanFile.angle - 90
                    scanFile.tempAngle = scanFile.tempAngle - 90
                    PhotoTranslateActivity.hasCropChanges(photoTranslateActivity)
                }
                // Same rotate-left steps as kind 2, but the view is an AdjustPhotoView and the
                // sizes come from adjustAdapter.
                val imageView = payload as AdjustPhotoView
                val rotation = imageView.rotation
                var width = 0
                var height = 0
                // The view is about to be turned by 90 degrees, so its width and height are swapped
                if ((rotation / 90.0f) % 2.0f == 0f) {
                    width = photoTranslateActivity.adjustAdapter.itemHeight
                    height = photoTranslateActivity.adjustAdapter.itemWidth
                } else {
                    width = photoTranslateActivity.adjustAdapter.itemWidth
                    height = photoTranslateActivity.adjustAdapter.itemHeight
                }

                val layoutParams = imageView.layoutParams
                layoutParams.width = width
                layoutParams.height = height
                imageView.layoutParams = layoutParams
                imageView.rotation = rotation - 90f
            }
            else -> {
                // Default branch for any kind not listed, including negatives: the word-transform
                // version of the rotate-left step, sized from its adapter.
                val wordTransformActivity = host as WordTransformActivity
                val scanFile = wordTransformActivity.currentScanFile
                if (scanFile != null) {
                    scanFile.angle = scanFile.angle - 90
                    scanFile.tempAngle = scanFile.tempAngle - 90
                    wordTransformActivity.hasChanges()
                }
                val imageView = payload as ImageView
                val rotation = imageView.rotation
                var width = 0
                var height = 0
                // The view is about to be turned by 90 degrees, so its width and height are swapped
                if ((rotation / 90.0f) % 2.0f == 0f) {
                    width = wordTransformActivity.adapter.itemHeight
                    height = wordTransformActivity.adapter.itemWidth
                } else {
                    width = wordTransformActivity.adapter.itemWidth
                    height = wordTransformActivity.adapter.itemHeight
                }
                val layoutParams = imageView.layoutParams
                layoutParams.width = width
                layoutParams.height = height
                imageView.layoutParams = layoutParams
                imageView.rotation = rotation - 90f
            }
        }
    }

    /**
     * Only kind 4 does work at start; every other kind just calls the empty super method.
     */
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            4 -> {
                super.onAnimationStart(animation)
                // The recognition time is stamped as the animation begins, whether or not a check
                // is queued.
                val currentTimeMillis = System.currentTimeMillis()
                val correctionActivity = payload as CorrectionActivity
                correctionActivity.lastRecognizeTime = currentTimeMillis
                // The nullable cast lets a null presenter skip the check, while currentFile!!
                // throws if no file is selected.
                val oralCheckPresenter = correctionActivity.presenter as OralCheckPresenter?
                if (oralCheckPresenter != null) {
                    val file = correctionActivity.currentFile!!
                    // A fresh OralCheckRunnable for the current file replaces any earlier one
                    // stored on the presenter, and that stored instance is what gets posted to the
                    // main handler.
                    oralCheckPresenter.checkRunnable = OralCheckRunnable(oralCheckPresenter, file)
                    val handlerInstance = MainHandler.getHandler()
                    val checkRunnable = oralCheckPresenter.checkRunnable!!
                    handlerInstance.post(checkRunnable)
                }
            }
            else -> {
                super.onAnimationStart(animation)
            }
        }
    }
}
