/*
 * Second stage of ScaledBitmapTarget's large-image path. It shows the downscaled drawable in the
 * color-adjust photo view and sets up the crop view through the parent target's adapter, holder
 * and position.
 */
package app.file.adapter.listener;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;

public class ScaledImageTarget extends SimpleTarget<Drawable> {
        /**
         * These hold the original intrinsic width and height of the full image, not of the scaled
         * drawable.
         */
        public final int width;
        public final int height;
        public final ScaledBitmapTarget parent;

        public ScaledImageTarget(ScaledBitmapTarget scaledBitmapTarget, int width, int height) {
            this.width = width;
            this.height = height;
            parent = scaledBitmapTarget;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource,
                                    @Nullable Transition<? super Drawable> transition) {
            parent.wrapper.holder.photoView.setImageDrawable(resource);
            // Passing the original size sets up the crop view for the full image, for example
            // 10000 × 8000, while the view shows the 2000 × 1600 copy.
            ColorAdjustAdapter.setupCropView(parent.wrapper.adapter, parent.wrapper.holder, parent.wrapper.position,
                    width, height);
        }
    }
