/*
 * Finishes a thumbnail flight animation. It unlocks capture, hides the flown view and resets the
 * preview, then pulses the photo-count badge and records and shows the new thumbnail. Last, it
 * turns document detection back on according to the current mode.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;
import com.dorrador.bigbang.ocr.scan.ui.view.HollowCardView;
import detect.DocumentDetectState;

/**
 * 封面飞行动画的监听器，在动画结束之后隐藏飞行视图、更新最新缩略图与数量角标动画。
 */
public final class ThumbnailAnimationListener implements Animation.AnimationListener {
    public final ScannerActivity activity;
    public final View view;
    public final Bitmap bitmap;

    public ThumbnailAnimationListener(ScannerActivity activity, View view, Bitmap bitmap) {
        this.activity = activity;
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.isCaptureLocked = false;
        ViewUtils2.setVisibility(View.GONE, view);
        // When the classification view was the one flown, the preview is hidden as well.
        if (view == activity.iv_docClassification) {
            ViewUtils2.setVisibility(View.GONE, activity.ivPreview);
        }
        activity.ivPreview.setImageDrawable(ContextCompat.getDrawable(activity, R.color.white));
        // A flown card frame is re-laid out for the current card type, and release() is called on
        // it.
        if (view instanceof HollowCardView) {
            activity.updateCardLayout(activity.cardType, "startFlightAnimation");
            activity.hollowCardView.release();
        }
        Animation animationFlight = AnimationUtils.loadAnimation(activity, R.anim.thumbnail_scale_animation);
        Animation animTvPicNum = AnimationUtils.loadAnimation(activity, R.anim.pic_num_scale_animation);
        activity.tvPicCount.startAnimation(animTvPicNum);

        activity.trackBitmap(bitmap);

        // Animation callbacks run on the UI thread, where runOnUiThread runs the update at once,
        // so the bitmap is tracked before the thumbnail shows it.
        activity.runOnUiThread(() -> activity.updateThumbnail(bitmap));

        // Paper erasure always re-enables detection. With the card frame checked, detection
        // follows the global detect switch; otherwise checkDocument is left as it was.
        if (activity.isPaperErasureMode()) {
            ((ScannerPresenter) activity.presenter).checkDocument = true;
        } else if (activity.isCardFrameChecked) {
            ((ScannerPresenter) activity.presenter).checkDocument = DocumentDetectState.isDetectEnabled();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
