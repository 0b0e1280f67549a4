/*
 * Glide target that puts a color-adjust image into the photo view and sets up its crop view when
 * the image has fewer than 60,000,000 pixels. Larger images are reloaded through Glide, scaled so
 * the longer side is 2000 pixels. A ScaledImageTarget then finishes the job using the original
 * size.
 */
package app.file.adapter.listener;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.storage.KeyValueStore;
import app.util2.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter.ColorAdjustScaleRef;

public class ScaledBitmapTarget extends SimpleTarget<Drawable> {
        public final ColorAdjustScaleRef wrapper;

        public ScaledBitmapTarget(ColorAdjustScaleRef ref) {
            wrapper = ref;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource,
                                    @Nullable Transition<? super Drawable> transition) {

            if (resource.getIntrinsicWidth() * resource.getIntrinsicHeight() < 6000 * 10000) {
                wrapper.holder.photoView.setImageDrawable(resource);
                // The crop view gets the drawable's own intrinsic size here, since this image was
                // not scaled.
                ColorAdjustAdapter.setupCropView(wrapper.adapter, wrapper.holder, wrapper.position,
                        resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
            } else {
                LogUtils.e("too large bitmap ,scale size 3");
                // Example: a 10000 × 8000 image (80,000,000 pixels) gives a ratio of 2000 / 10000
                // = 0.2. It is reloaded as 2000 × 1600, while 10000 and 8000 are kept as the
                // original size.
                float newScaleRatio = 2000f / Math.max(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                int width = (int) (resource.getIntrinsicWidth() * newScaleRatio);
                int height = (int) (resource.getIntrinsicHeight() * newScaleRatio);
                int originWidth = resource.getIntrinsicWidth();
                int originHeight = resource.getIntrinsicHeight();
                // The signature comes from the "glide_cache_key" value in KeyValueStore and
                // becomes part of Glide's cache key. A changed stored value therefore forces a
                // fresh load instead of reusing a cached one.
                Glide.with(wrapper.adapter.context)
                        .asDrawable()
                        .load(resource)
                        .override(width, height)
                        .signature(new ObjectKey(AppUtils.getTimestampValue(KeyValueStore.instance, "glide_cache_key")))
                        .into(new ScaledImageTarget(this, originWidth, originHeight));
            }
        }
    }
