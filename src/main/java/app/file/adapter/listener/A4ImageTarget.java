/*
 * Glide target that shows a loaded drawable in a pager page's photo view, then applies the page's
 * stored rotation angle from its scan file.
 */
package app.file.adapter.listener;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrador.bigbang.ocr.file.ui.adapter.A4PagerAdapter.A4PagerHolderRef;

public class A4ImageTarget extends SimpleTarget<Drawable> {
        public final A4PagerHolderRef owner;

        public A4ImageTarget(A4PagerHolderRef owner) {
            this.owner = owner;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource,
                                    @Nullable Transition<? super Drawable> transition) {
            owner.photoView.setImageDrawable(resource);
            // The rotation is set after the drawable, so it applies to the image just loaded and
            // not to whatever the view held before.
            owner.photoView.setDrawableRotate(owner.scanFile.getRotateAngle());
        }
    }
