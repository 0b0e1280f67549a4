/*
 * Ends the loading state on the recycle-bin screen. It calls h() on the animation view, then sets
 * loading_layout to GONE (visibility 8). It is the counterpart of RecycleBinShowLoadingTask2.
 */
package app.cloud.sync.listener;

import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 控制loading动画隐藏
 */
public final class RecycleBinHideLoadingTask implements Runnable {

    public final RecycleBinActivity activity;

    @Override
    public final void run() {
        RecycleBinActivity activity = this.activity;
        int i = RecycleBinActivity.defaultCount;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The animation view is null-checked, but loading_layout below is not, so a missing layout
        // throws a NullPointerException.
        LottieAnimationView animationView = (LottieAnimationView) activity._$_findCachedViewById(R.id.animation_view);
        if (animationView != null) {
            animationView.h();
        }
        ((RelativeLayout) activity._$_findCachedViewById(R.id.loading_layout)).setVisibility(8);
    }

    public RecycleBinHideLoadingTask(RecycleBinActivity activity) {
        this.activity = activity;
    }
}
