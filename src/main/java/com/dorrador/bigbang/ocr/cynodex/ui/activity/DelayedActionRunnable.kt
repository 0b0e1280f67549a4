/*
 * Runs one deferred UI step per kind, where the type of target and the meaning of delayMillis
 * depend on kind. Kind 0 writes a time count into a CynoDexActivity's extra description, and 1 and
 * 2 pass delayMillis to the email code verify timers. Any other value plays a circular reveal on a
 * View that lasts delayMillis. A target of the wrong type for its kind fails its cast.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.animation.Animator
import android.view.View
import android.view.ViewAnimationUtils
import com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyDialogFragment
import com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyDialogFragmentTimer
import com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyFragment
import com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyFragmentTimer
import com.dorrador.bigbang.ocr.resource.R
import kotlin.math.max

class DelayedActionRunnable(
    private val target: Any,
    private val delayMillis: Long,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val textView = (target as CynoDexActivity).extraDesc
                if (textView != null) {
                    // Remaining time shown as a count of its largest whole unit
                    val hour = when {
                        delayMillis < 1000 -> "0"
                        delayMillis < (1000 * 60) -> {
                            "${(delayMillis / 1000).toString()}"
                        }
                        delayMillis < (1000 * 60 * 60) -> {
                            "${(delayMillis / 1000 / 60).toString()}"
                        }
                        delayMillis < (1000 * 60 * 60 * 24) -> {
                            "${(delayMillis / 1000 / 60 / 60).toString()}"
                        }
                        else -> {
                            "${(delayMillis / 1000 / 60 / 60 / 24).toString()}"
                        }
                    }
                    textView.text =
                        target.getString(R.string.extra_time, hour)
                }
            }
            1 -> {
                EmailCodeVerifyDialogFragmentTimer.updateSpanTextOnTick(
                    target as EmailCodeVerifyDialogFragment,
                    delayMillis
                )
            }
            2 -> {
                EmailCodeVerifyFragmentTimer.updateSpanTextOnTick(
                    target as EmailCodeVerifyFragment,
                    delayMillis
                )
            }
            else -> {
                val view: View = target as View
                // createCircularReveal cannot start on a detached view, so a detached view is left
                // unchanged.
                if (view.isAttachedToWindow) {
                    view.visibility = View.VISIBLE
                    val cx: Int = view.width / 2
                    val cy: Int = view.height / 2
                    // From the center, max(width, height) always exceeds the distance to a corner,
                    // so the circle covers the whole view. A 200×100 view reaches a corner at
                    // about 112, and the circle grows to 200.
                    val finalRadius = max(view.width, view.height)
                    val anim: Animator =
                        ViewAnimationUtils.createCircularReveal(view, cx, cy, 0F, finalRadius.toFloat())
                    anim.duration = delayMillis
                    anim.start()
                }
            }

        }
    }

}
