/*
 * A runnable that AccountRemoveDialog.Builder posts after a complete slide. It loads and plays the
 * tick Lottie animation and starts the slide-finish view animation on the tip text. The builder is
 * used only for its context.
 */
package app.ui.dialogs;

import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrador.bigbang.ocr.person.R;

public final class TickAnimationTask implements Runnable {
    public final AccountRemoveDialog.Builder builder;

    public final LottieAnimationView animationView;

    public final TextView slideFinishTip;

    public TickAnimationTask(AccountRemoveDialog.Builder builder, LottieAnimationView animationView, TextView slideFinishTip) {
        this.builder = builder;
        this.animationView = animationView;
        this.slideFinishTip = slideFinishTip;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AccountRemoveDialog.Builder builder = this.builder;
        LottieAnimationView lottieView = this.animationView;
        TextView slideFinishTv = this.slideFinishTip;
        // Lottie loads the animation from the app's assets by file name each time this task runs.
        lottieView.setAnimation("tick_anim.json");
        lottieView.playAnimation();
        // The view animation is loaded from resources using the builder's context.
        slideFinishTv.startAnimation(AnimationUtils.loadAnimation(builder.mContext, R.anim.alpha_slide_finish));
    }
}
