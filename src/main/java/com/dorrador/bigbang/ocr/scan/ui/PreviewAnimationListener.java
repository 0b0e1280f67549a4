/*
 * Drives the preview-image animations after a capture: the int type decides what each callback
 * does, and each step wires the next one with a new listener. Type 2 shrinks the white preview
 * toward the card frame when its animation starts. When it ends, type 2 fades out the preview and
 * shows the frame. The shrink ends through type 1, which hides the white preview, and the fade
 * ends through type 3, which hides the preview and turns off outline clipping. Type 0 ends by
 * showing the presenter's cached JPEG.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.bumptech.glide.Glide;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;

public final class PreviewAnimationListener implements Animation.AnimationListener {
    public final int animationType;
    public final ScannerActivity activity;

    /**
     * 创建一个预览图动画监听器
     *
     * @param activity      操作对象
     * @param animationType 动画类型
     */
    public PreviewAnimationListener(ScannerActivity activity, int animationType) {
        this.animationType = animationType;
        this.activity = activity;
    }

    /**
     * 动画开始
     */
    @Override
    public void onAnimationStart(Animation animation) {
        switch (animationType) {
            case 2:
                scaleIn(animation);
                break;
            default:
                // 其他类型开始时无需处理
                break;
        }
    }

    /**
     * 动画结束
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        switch (animationType) {
            case 0:
                showCachedPreview(animation);
                break;
            case 1:
                hideView(animation);
                break;
            case 2:
                fadeOut(animation);
                break;
            default:
                restoreClipToOutline(animation);
                break;
        }
    }

    /**
     * 动画重复
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    private void hideView(Animation animation) {
        ViewUtils2.setVisibility(View.GONE, activity.ivPreviewWhite);
    }

    // 第一段：白色预览图平滑缩小到取景框大小
    private void scaleIn(Animation animation) {
        // Skipped when capture is enabled, so the white preview is left as it is.
        if (!activity.isCaptureEnabled()) {
            float scaleX, scaleY;
            // 根据取景框与预览视图的宽高计算缩放比例
            scaleX = (float) (activity.hollowCardView.getWidth() * 1.0 / activity.surfaceview.getWidth());
            scaleY = (float) (activity.hollowCardView.getHeight() * 1.0 / activity.surfaceview.getHeight());
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, scaleX, 1.0f, scaleY,
                    Animation.ABSOLUTE, (float) (activity.hollowCardView.getWidth() * 1.0 / 2), Animation.ABSOLUTE, (float) (activity.hollowCardView.getHeight()
                    * 1.0 / 2));
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.85f);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(scaleAnimation);
            set.addAnimation(alphaAnimation);
            // Scale and fade share one 400 ms duration, and the type 1 listener hides the white
            // preview when the set ends.
            set.setDuration(400);
            set.setAnimationListener(new PreviewAnimationListener(activity, 1));
            activity.ivPreviewWhite.startAnimation(set);
        }
    }

    // 第二段：预览图淡出，并显示取景框
    private void fadeOut(Animation animation) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setAnimationListener(new PreviewAnimationListener(activity, 3));
        activity.ivPreview.startAnimation(alphaAnimation);
        ViewUtils2.setVisibility(View.VISIBLE, activity.hollowCardView);
        // The card frame is shown while the preview is still fading, and the follow-up runnable
        // goes onto the frame's message queue, so it runs after this callback returns.
        activity.hollowCardView.post(new ScannerActionRunnable(activity, 3));
    }

    // 隐藏预览图并取消轮廓裁剪
    private void restoreClipToOutline(Animation animation) {
        ViewUtils2.setVisibility(View.GONE, activity.ivPreview);
        activity.ivPreview.setClipToOutline(false);
    }

    // 显示缓存的预览图，没有缓存图时隐藏
    private void showCachedPreview(Animation animation) {
        // Certificate mode never shows the cached image. Other modes load it with Glide only while
        // the activity is neither finishing nor destroyed, and hide the view when no JPEG bytes
        // are cached.
        if (activity.docMode.equals("certificate")) {
            ViewUtils2.setVisibility(View.GONE, activity.ivPreview);
        } else {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                final byte[] jpegBytes = ((ScannerPresenter) activity.presenter).jpegBytes;
                if (activity.ivPreview != null) {
                    if (jpegBytes != null) {
                        Glide.with(activity.ivPreview).load(jpegBytes).into(activity.ivPreview);
                    } else {
                        ViewUtils2.setVisibility(View.GONE, activity.ivPreview);
                    }

                }

            }
        }
    }

}
