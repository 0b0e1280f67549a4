/*
 * Update listener that copies a Float animator value into one of the two span ends of a
 * HorizontalProgressDrawable, chosen by the index given at construction.
 */
package app.drawable;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * 更新目标：0 为进度，其他为第二进度
     */
    public final int index;

    /**
     * 所属动画
     */
    public final HorizontalProgressDrawable owner;

    public ProgressAnimatorListener(HorizontalProgressDrawable owner, int pIndex) {
        this.index = pIndex;
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        switch(this.index) {
            case 0:
                // The animator must produce Float values, as from ValueAnimator.ofFloat, or this
                // cast throws.
                this.owner.progress = (float)(((Float)animator.getAnimatedValue()));
                return;
            default:
                this.owner.secondaryProgress = (float)(((Float)animator.getAnimatedValue()));
                break;
        }
    }
}
