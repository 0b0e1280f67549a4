/*
 * Implements one Animator.AnimatorListener whose behaviour is picked per instance by kind, with
 * target cast to the object that kind expects. The start callbacks get views ready: they reset the
 * focus overlay, switch pager and image visibility, mark a sheet as exiting or trigger a
 * vibration. The end callbacks finish the transition: they attach guide listeners, hide views,
 * dismiss or go fullscreen, cancel the sheet or restart a pulse. A target that does not match its
 * kind throws ClassCastException on the first callback that casts it.
 */
package com.dorrador.bigbang.ocr

import android.animation.Animator
import android.provider.Settings
import android.view.View
import app.animation.PulseAnimator
import app.bridge.BottomSheetDialog2
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity
import com.dorrador.bigbang.ocr.common.fragment.ImmersiveFragment
import com.dorrador.bigbang.ocr.common.utils.ViewUtils
import fastscroll.HapticFeedbackHelper

// Animator listener shared by several screens; [kind] selects the behaviour.
// kinds: 0=MainActivity focus views, 1=TopicDetailActivity lottie view,
//        2=hides a View on end, 3=ImmersiveFragment open/close animator,
//        4=HapticFeedbackHelper vibration on start, 5=BottomSheetDialog2 dismiss animator,
//        other=PulseAnimator restart loop.
class AnimatorListenerDispatcher(
    @JvmField val target: Any?,
    val kind: Int,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            0 -> {
                val ctx = target as MainActivity
                val flayout = ctx.focusLayout
                flayout.visibility = View.VISIBLE
                // The layout becomes visible at once, but the mask, circle and text start fully
                // transparent, so they only show once their alpha is raised.
                ctx.focusMask.alpha = 0f
                ctx.focusCircle.alpha = 0f
                ctx.focusTextView.alpha = 0f
            }
            1, 2 -> Unit
            3 -> {
                val fragment = target as ImmersiveFragment<*>
                // Nothing changes at start unless animatingIn is set; with only animatingOut set,
                // the views stay as they are until onAnimationEnd dismisses the fragment.
                if (fragment.animatingIn) {
                    // When both flags are set, the pager is hidden with GONE. When only animating
                    // in, the pager is INVISIBLE and keeps its layout while the image is placed at
                    // the stored position and size.
                    if (fragment.animatingOut) {
                        fragment.viewPager.visibility = View.GONE
                        fragment.imageView.visibility = View.VISIBLE
                    } else {
                        fragment.viewPager.visibility = View.INVISIBLE
                        fragment.imageView.visibility = View.VISIBLE
                        // This places the image at the stored position and size before the first
                        // frame, so the transition begins from the recorded image bounds.
                        ImmersiveFragment.applyTransitionFrame(
                            fragment,
                            fragment.imageX.toFloat(),
                            fragment.imageY.toFloat(),
                            fragment.imageWidth.toFloat(),
                            fragment.imageHeight.toFloat(),
                            1.0f,
                        )
                    }
                }
            }
            4 -> {
                val helper = target as HapticFeedbackHelper
                // Vibration needs both the helper's own flag and the system setting; getInt
                // defaults to 1, so a missing setting counts as enabled.
                if (helper.hapticEnabled) {
                    val v = helper.vibrator
                    if (v != null && Settings.System.getInt(
                            helper.context.contentResolver,
                            "haptic_feedback_enabled",
                            1,
                        ) != 0
                    ) {
                        val clazz: Class<*> = v.javaClass
                        // Any failure in looking up or invoking the method, such as the vibrator
                        // class not declaring it, is logged and the start callback simply returns.
                        try {
                            // vendor-specific vibration API, looked up by reflection
                            val method = clazz.getDeclaredMethod(
                                "vibratorPro",
                                Int::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            ) ?: return
                            method.invoke(v, 0x71, -1, -1)
                        } catch (e: Exception) {
                            com.torviria.core.utils.TorviRiaLog.logError(e.message)
                        }
                    }
                }
            }
            // For kind 5, exiting stays true from start until onAnimationEnd clears it.
            5 -> {
                (target as BottomSheetDialog2).exiting = true
            }
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                val ctx = target as MainActivity
                // The photo and close views get their guide listeners (variants 0 and 1) only
                // after the animation has ended.
                ctx.focusPhotoView.setOnClickListener(UserGuideClickListener(this, 0))
                ctx.focusCloseView.setOnClickListener(UserGuideClickListener(this, 1))
            }
            1 -> {
                val cc = target as TopicDetailActivity
                ViewUtils.setVisibility(View.GONE, cc.animationView)
            }
            2 -> (target as View).visibility = View.INVISIBLE
            3 -> {
                val fragment = target as ImmersiveFragment<*>
                // On the exit path the fragment dismisses with state loss allowed, and the flag is
                // reset so a later run is not treated as an exit. Otherwise entry has finished, so
                // the pager replaces the image and fullscreen turns on.
                if (fragment.animatingOut) {
                    fragment.dismissAllowingStateLoss()
                    fragment.animatingOut = false
                } else {
                    fragment.viewPager.visibility = View.VISIBLE
                    fragment.imageView.visibility = View.GONE
                    fragment.setFullscreen(true)
                }
            }
            4 -> Unit
            5 -> {
                val sheet = target as BottomSheetDialog2
                // exiting is cleared first, and cancel runs only while the sheet is still showing,
                // so an already closed sheet is left alone.
                sheet.exiting = false
                if (sheet.isShowing) {
                    sheet.cancel()
                }
            }
            else -> {
                val pulse = target as PulseAnimator
                // Each end restarts the set while running is true, which loops the pulse; clearing
                // running stops it after the current pass.
                if (pulse.running) {
                    pulse.animatorSet?.start()
                }
            }
        }
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel, so the end-side work above still runs
     * for cancelled animations.
     */
    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) {
        // kind 1 only
        if (kind == 1) {
            val tc = target as TopicDetailActivity
            // On the first repeat the view is hidden and its animation cancelled, so a repeating
            // animation stops after one cycle.
            ViewUtils.setVisibility(View.GONE, tc.animationView)
            tc.animationView?.cancelAnimation()
        }
    }
}
