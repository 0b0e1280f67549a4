/*
 * Glide target that applies a loaded drawable in one of two ways, chosen by kind. For kind 0 it
 * sizes a share-folder cover image: the height comes from a dimension resource, and the width
 * follows the drawable's aspect ratio, clamped between min and max width resources, before the
 * drawable is set. For any other kind it sets the drawable on an ImageView. If that view is the
 * fragment's shown image, is still invisible and the fragment is animating in, it starts the
 * fragment's animator. Owner and target are cast according to kind, so the constructor arguments
 * must match the kind passed.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrador.bigbang.ocr.common.fragment.ImmersiveFragment;
import com.dorrador.bigbang.ocr.file.R;

public final class ImageResourceTarget extends SimpleTarget {
   /**
    * A value of 0 expects a ShareFolderPreviewAdapter owner and a ScanItemViewHolder target; every
    * other value expects an ImmersiveFragment owner and an ImageView target.
    */
   public final int kind;
   public final Object owner;
   public final Object target;

   public ImageResourceTarget(Object owner, Object target, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.target = target;
   }

   @Override
   public final void onResourceReady(Object resource, Transition transition) {
      switch (this.kind) {
      case 0: {
         Drawable drawable = (Drawable) resource;
         ScanItemViewHolder holder = (ScanItemViewHolder) this.target;
         ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.coverImage.getLayoutParams();
         // Multiplying by 1.0F forces float division, so a 300x200 drawable gives 1.5 rather than
         // 1.
         float ratio = drawable.getIntrinsicWidth() / (drawable.getIntrinsicHeight() * 1.0F);
         ShareFolderPreviewAdapter adapter = (ShareFolderPreviewAdapter) this.owner;
         int height = adapter.context.getResources().getDimensionPixelSize(R.dimen.folder_item_height);
         Context context = adapter.context;
         int width = context.getResources().getDimensionPixelSize(R.dimen.folder_item_max_width);
         int minWidth = context.getResources().getDimensionPixelSize(R.dimen.folder_item_min_width);
         // Example with height 100, min 80 and max 200: ratio 1.5 gives 150, which is kept; ratio
         // 0.5 gives 50, raised to 80; ratio 3 gives 300, so width stays at the max of 200.
         int scaledWidth = (int) (height * ratio);
         // Keep the cover width between the item's min and max width.
         if (scaledWidth <= width) {
            width = scaledWidth < minWidth ? minWidth : scaledWidth;
         }

         layoutParams.width = width;
         layoutParams.height = height;
         holder.coverImage.setImageDrawable(drawable);
         return;
      }
      default: {
         Drawable drawable = (Drawable) resource;
         ImageView imageView = (ImageView) this.target;
         if (imageView != null) {
            imageView.setImageDrawable(drawable);
         }

         if (imageView != null) {
            ImmersiveFragment fragment = (ImmersiveFragment) this.owner;
            View shownView = fragment.imageView;
            // Visibility 4 is View.INVISIBLE. The enter animation is started only once the image
            // has landed in the fragment's still-hidden main view while it is animating in.
            if (shownView != null && imageView == shownView && shownView.getVisibility() == 4) {
               ValueAnimator animator = fragment.animator;
               if (animator != null && fragment.animatingIn) {
                  animator.start();
               }
            }
         }
      }
      }

   }
}
