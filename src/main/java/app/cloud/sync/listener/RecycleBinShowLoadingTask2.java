/*
 * Switches the recycle-bin screen into its loading state. It makes loading_layout visible (0),
 * hides no_content_Layout (GONE, 8), loads the loading.json animation into animation_view and
 * calls g() on it. RecycleBinHideLoadingTask reverses it.
 */
package app.cloud.sync.listener;

import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 控制loading动画显示
 */
public final class RecycleBinShowLoadingTask2 implements Runnable {

    public final RecycleBinActivity activity;

    @Override
    public final void run() {
        RecycleBinActivity activity = this.activity;
        int i = RecycleBinActivity.defaultCount;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((RelativeLayout) activity._$_findCachedViewById(R.id.loading_layout)).setVisibility(0);
        ((ConstraintLayout) activity._$_findCachedViewById(R.id.no_content_Layout)).setVisibility(8);
        // The view is looked up again for each call and null-checked each time. The two layouts
        // above are not checked and throw if missing.
        LottieAnimationView animationView = (LottieAnimationView) activity._$_findCachedViewById(R.id.animation_view);
        if (animationView != null) {
            // The animation is set before g() is called on the same view, so that order stays
            // intact.
            animationView.setAnimation("loading.json");
        }
        LottieAnimationView animationView2 = (LottieAnimationView) activity._$_findCachedViewById(R.id.animation_view);
        if (animationView2 != null) {
            animationView2.g();
        }
    }

    public RecycleBinShowLoadingTask2(RecycleBinActivity activity) {
        this.activity = activity;
    }
}
