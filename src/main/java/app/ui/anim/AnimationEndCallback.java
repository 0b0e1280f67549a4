/*
 * Single-method hook that AnimationEndListener invokes when an animation finishes.
 */
package app.ui.anim;

public interface AnimationEndCallback {

    void onAnimationEnd();
}
