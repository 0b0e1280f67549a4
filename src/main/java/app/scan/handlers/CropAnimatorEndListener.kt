/*
 * Reacts to the end of a crop animation by only running the adapter's default handling.
 */
package app.scan.handlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CropAnimatorEndListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
    }
}
