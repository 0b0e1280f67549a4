package ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import app.drawable.HorizontalProgressDrawable
import action.ActionFunction
import app.indicator.ButtonClickListener
import app.indicator.CycleAnimatorDelegate
import app.refresh.RefreshContext
import com.huantansheng.easyphotos.ui.EasyPhotosActivity
import com.huantansheng.easyphotos.ui.PuzzleSelectorActivity
import com.torviria.widget.toolbar.o_2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout
import com.dorrador.bigbang.ocr.common.utils.MultiTaskRunnable

/**
 * One listener serves many targets, and mode decides which. Each branch casts target to the type
 * its mode expects, so a target of the wrong type for its mode throws ClassCastException.
 */
class AnimListener(val target: Any?, val mode: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            // Mode 7 does not call the adapter's own end handler.
            7 -> {
                // zero-length animations are ignored
                if (animation != null && animation.duration == 0L) return
                val smart = target as SmartRefreshLayout
                smart.Y0 = null
                // When s is 0, a state other than None that is neither opening nor dragging is
                // reset to None, and the vice-state update below is skipped.
                if (smart.s == 0) {
                    val state = smart.P0
                    if (state != RefreshState.None && !state.isOpening && !state.isDragging) {
                        smart.p(RefreshState.None)
                        return
                    }
                }
                val state = smart.P0
                // setViceState runs only when P0 and Q0 differ.
                if (state != smart.Q0) {
                    smart.setViceState(state)
                }
            }
            8 -> {
                // A zero-duration end leaves U0 and the refresh state untouched, the same as in
                // mode 7.
                if (animation != null && animation.duration == 0L) return
                val task = target as MultiTaskRunnable<*>
                val rc = task.payload as RefreshContext
                val sl = rc.refreshLayout
                sl.U0 = false
                // applyOnEnd only decides whether s(true) runs. The LoadFinish-to-None reset below
                // happens either way.
                if (rc.applyOnEnd) {
                    sl.s(true)
                }
                val layout = rc.refreshLayout
                if (layout.P0 == RefreshState.LoadFinish) {
                    layout.p(RefreshState.None)
                }
            }
            6 -> {
                super.onAnimationEnd(animation)
                val loadMoreLayout = target as NestedScrollRefreshLoadMoreLayout

                // The offset is cleared only when c() is true. g() picks the axis: translationY
                // when true, translationX otherwise.
                if (loadMoreLayout.c()) {
                    if (loadMoreLayout.g()) {
                        loadMoreLayout.j0_3.translationY = 0F
                    } else {
                        loadMoreLayout.j0_3.translationX = 0F
                    }
                }
            }
            3 -> {
                super.onAnimationEnd(animation)

                val drawable = target as HorizontalProgressDrawable
                // A stopped drawable does not restart. Otherwise both progress values are reset to
                // -1 and the set is run again, which makes the animation loop.
                if (!drawable.stopped) {
                    drawable.progress = -1f
                    drawable.secondaryProgress = -1f
                    drawable.stopped = false
                    val progressAnimator: ValueAnimator? = drawable.progressAnimator
                    // finished is cleared right after the update listeners are attached, so they
                    // are added once and not on every cycle.
                    if (progressAnimator != null && drawable.indeterminateAnimator != null && drawable.finished) {
                        progressAnimator.addUpdateListener(
                            drawable.progressUpdater
                        )
                        drawable.indeterminateAnimator.addUpdateListener(
                            drawable.secondaryUpdater
                        )
                        drawable.finished = false
                    }
                    val animatorSet: AnimatorSet = drawable.animatorSet
                    // A paused set is resumed rather than started again. A set that is still
                    // running is left alone.
                    if (!animatorSet.isRunning) {
                        if (animatorSet.isPaused) {
                            animatorSet.resume()
                        } else {
                            animatorSet.start()
                        }
                    }
                }
            }
            2 -> {
                super.onAnimationEnd(animation)
                (target as ActionFunction).invoke()
            }
            1 -> {
                super.onAnimationEnd(animation)
                (target as o_2).onAnimationEnd(animation)
            }
            0 -> {
                val cloudStorage = target as CloudStorage

                cloudStorage.isUserPremium = true
                cloudStorage.syncStatus()
            }
            9 -> {
                super.onAnimationEnd(animation)
                (target as EasyPhotosActivity).M.visibility = View.GONE
            }
            10 -> {
                super.onAnimationEnd(animation)
                (target as PuzzleSelectorActivity).F.visibility = View.GONE
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (mode) {
            5 -> {
                super.onAnimationRepeat(animation)
                // Each repeat moves index forward by one and wraps at the size of spec.values.
                // With 3 values the sequence is 0, 1, 2, 0. An empty list makes the modulo throw
                // ArithmeticException.
                val buttonClickListener = target as ButtonClickListener?
                buttonClickListener!!.index =
                    (buttonClickListener.index + 1) % buttonClickListener.spec.values.size
                buttonClickListener.dirty = true
            }
            4 -> {
                super.onAnimationRepeat(animation)
                val delegate = target as CycleAnimatorDelegate?
                val index = 4 % delegate!!.spec.values.size
            }
            else -> super.onAnimationRepeat(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            // Mode 1 passes the start event to o_2 without calling the adapter's handler.
            1 -> {
                (target as o_2).onAnimationStart(animation)
            }
            3 -> {
                super.onAnimationStart(animation)
                val drawable = target as HorizontalProgressDrawable
                // Both progress values start at the right edge of the bounds in RTL and at the
                // left edge otherwise.
                if (drawable.isRtl) {
                    drawable.progress = drawable.bounds.right.toFloat()
                    drawable.secondaryProgress = drawable.bounds.right.toFloat()
                } else {
                    drawable.progress = drawable.bounds.left.toFloat()
                    drawable.secondaryProgress = drawable.bounds.left.toFloat()
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
