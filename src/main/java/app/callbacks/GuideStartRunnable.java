/*
 * Starts the new-user guide: it clears the stored show-every-time flag, reports the guide step and
 * hides the focus layout. It then runs a linear 0-to-1 animator whose two listeners do all the
 * visible work.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.report.EventReporter;
import app.storage.KeyValueStore;

import com.dorrador.bigbang.ocr.MainActivity;

import java.util.Objects;

// 小白教程开始回调任务
public final class GuideStartRunnable implements Runnable {
    public final MainActivity activity;

    @Override public final void run() {
        MainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        KeyValueStore.instance.store.putBoolean("new_user_guide_every_present", false);
        EventReporter.instance.reportGuideUser("5", KeyValueStore.instance.store.getString("new_user_guide_type", ""));
        // INVISIBLE keeps the layout in place but unseen; GuideAnimatorListener makes it visible
        // when the animation starts.
        activity.focusLayout.setVisibility(View.INVISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // 1100 ms matches the update listener's phases: hidden to 300 ms, fade and shrink to 800
        // ms, text fade to 1100 ms.
        valueAnimator.setDuration(1100L);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addListener(new GuideAnimatorListener(activity));
        valueAnimator.addUpdateListener(new GuideAnimationUpdateListener(activity));
        valueAnimator.start();
    }

    public GuideStartRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
