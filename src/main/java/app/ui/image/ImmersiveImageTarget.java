/*
 * Glide target that puts the loaded drawable into its ImageView and, when that view is the
 * fragment's transition image and still invisible, starts the fragment's animator once layout is
 * done.
 */
package app.ui.image;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrador.bigbang.ocr.common.fragment.ImmersiveFragment;

/**
 * 图片加载完成后显示，若为过渡图片且尚未显示则启动动画。
 */
public class ImmersiveImageTarget extends SimpleTarget {
  public ImmersiveImageTarget(ImmersiveFragment fragment, ImageView imageView) {
    this.fragment = fragment;
    this.imageView = imageView;
  }
  public final ImmersiveFragment fragment;
  public final ImageView imageView;

  @Override
  public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
    // The cast assumes the request loads a Drawable; any other resource type throws
    // ClassCastException.
    final Drawable drawable = (Drawable) o;
    if (imageView != null) {
      imageView.setImageDrawable(drawable);
    }
    ImageView imagev = imageView;
    if (imagev != null) {
      // The test is for INVISIBLE only; a transition image that is already visible or gone skips
      // the animation.
      if (fragment.transitionImage != null && imagev == fragment.transitionImage && fragment.transitionImage.getVisibility() == View.INVISIBLE) {
        ValueAnimator anim = fragment.animator;
        // With no animator or no layout yet, nothing starts, and this method is not called again
        // for the same load.
        if (anim != null && fragment.hasLayout) {
          anim.start();
        }
      }
    }
  }
}
