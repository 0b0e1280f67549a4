/*
 * Shows a circle drawable that pulses whenever the view is visible: scale grows from 0 to 1 while
 * alpha fades from 1 to 0, repeating every second. The animator set is built once, on the first
 * visible event, then started again when the view becomes visible and ended when it does not. Both
 * constructors set the same themed drawable.
 */
package com.dorrador.bigbang.ocr.common.ui.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.resource.ThemeManager;

import com.dorrador.bigbang.ocr.common.ui.R;

public class NoticeAnimView extends AppCompatImageView {
    public AnimatorSet animatorSet;

    public NoticeAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.colo_notice_circle));
    }

    public NoticeAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.colo_notice_circle));
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == VISIBLE) {
            // Built lazily and kept, so later visible events reuse the same set.
            if (animatorSet == null) {
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f);
                scaleXAnimator.setDuration(1000);
                // A repeat count of -1 means infinite, so each animator loops until ended.
                scaleXAnimator.setRepeatCount(-1);
                // This cubic curve eases the growth, making it fast at first and slower near full
                // size.
                Interpolator interpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
                scaleXAnimator.setInterpolator(interpolator);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);
                scaleYAnimator.setDuration(1000);
                scaleYAnimator.setRepeatCount(-1);
                scaleYAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0f);
                alphaAnimator.setDuration(1000);
                alphaAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
                alphaAnimator.setRepeatCount(-1);

                animatorSet = new AnimatorSet();
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
            }

            // The isRunning check stops repeated visible events from restarting a pulse that is
            // already running.
            if (!animatorSet.isRunning()) {
                animatorSet.start();
            }
        } else {
            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.end();
            }
        }
    }
}
