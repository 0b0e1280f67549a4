/*
 * Adapts one of two callbacks to Animator.AnimatorListener; which one depends on the constructor
 * used, recorded in type. With a ScanAnimationLayoutListener (type 0), the start of the animation
 * queues a new PhotoTranslateTask on the activity's OfficeFilePresenter2, records the start time
 * and shows the scanning image. The end of the animation restores the activity's animator scale.
 * With an ActionFunction (type 1), only the end callback does anything: it invokes the function.
 * Repeat and cancel events are ignored for both types.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.animation.Animator
import android.view.View
import action.ActionFunction
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter2
import com.dorrador.bigbang.ocr.file.ui.presenter.PhotoTranslateTask
import handler.MainHandler

class PhotoTranslateAnimListener : Animator.AnimatorListener {
    /**
     * 0 when built from a ScanAnimationLayoutListener, 1 when built from an ActionFunction; every
     * callback branches on it before casting second.
     */
    private val type: Int
    /**
     * Holds the wrapped callback; the casts below depend on type matching how second was set,
     * otherwise they throw ClassCastException.
     */
    private val second: Any

    constructor(listener: ScanAnimationLayoutListener) {
        type = 0
        second = listener
    }

    constructor(listener: ActionFunction) {
        type = 1
        second = listener
    }

    private fun resetState(animation: Animator) {
    }

    private fun releaseResources(animation: Animator) {
    }

    private fun notifyFinished(animation: Animator) {
    }

    private fun restoreState(animation: Animator) {
    }

    private fun dispatchEvent(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (type) {

        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // Type 0 restores the activity's animator scale; any other type falls to the else branch
        // and invokes the wrapped ActionFunction once per end event.
        when (type) {
            0 -> {
                val listener: ScanAnimationLayoutListener = second as ScanAnimationLayoutListener
                val presenter = PhotoTranslateActivity.DEFAULT_FLAG
                val activity = listener.activity
                activity.restoreAnimatorScale()
                return
            }

            else -> {
                (second as ActionFunction).invoke()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (type) {

        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (type) {
            0 -> {
                val listener: ScanAnimationLayoutListener = second as ScanAnimationLayoutListener
                // Throws ClassCastException if the activity's presenter is not an
                // OfficeFilePresenter2.
                val presenter: OfficeFilePresenter2 = listener.activity.presenter as OfficeFilePresenter2
                // The task is stored on the presenter before posting, so the presenter keeps a
                // reference to the queued task.
                presenter.translateTask = PhotoTranslateTask(presenter, 0)
                // post queues the task instead of running it inside this callback.
                MainHandler.getHandler().post(presenter.translateTask)
                val activity = PhotoTranslateActivity.DEFAULT_FLAG
                // Set at animation start, so startTime marks when the scan animation began.
                listener.activity.startTime = System.currentTimeMillis()
                listener.activity.ivScanning.visibility = View.VISIBLE
                return
            }

            else -> {
                return
            }
        }
    }
}
