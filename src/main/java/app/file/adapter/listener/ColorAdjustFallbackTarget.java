/*
 * Glide target for a color-adjust item. It shows the loaded drawable when the drawable has fewer
 * than 60,000,000 pixels. Otherwise it logs an error and reloads the item's temporary bytes
 * straight into the same adjust photo view.
 */
package app.file.adapter.listener;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter.AdjustItem;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter.ColorAdjustTargetRef;

import app.util2.AppUtils;

public class ColorAdjustFallbackTarget extends SimpleTarget<Drawable> {
        public final ColorAdjustTargetRef wrapper;

        public ColorAdjustFallbackTarget(ColorAdjustTargetRef wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource,
                                    @Nullable Transition<? super Drawable> transition) {
            // Width times height is compared with 6000 × 10000. For example, 5000 × 4000 =
            // 20,000,000 is shown directly, while 8000 × 8000 = 64,000,000 takes the reload
            // branch.
            if (resource.getIntrinsicWidth() * resource.getIntrinsicHeight() < 6000 * 10000) {
                wrapper.holder.adjustPhotoView.setImageDrawable(resource);
            } else {
                LogUtils.e("too large bitmap ,scale size 1");
                // The lookup defaults to null, so a position outside the adapter's items skips the
                // reload and leaves the view unchanged.
                AdjustItem item =
                        AppUtils.getItemOrDefault(wrapper.position, wrapper.adapter.items, null);
                if (item != null && item.scanFile != null) {
                    Glide.with(wrapper.adapter.context)
                            .asDrawable()
                            .load((byte[]) item.scanFile.getTempByte())
                            .into(wrapper.holder.adjustPhotoView);
                }
            }
        }
    }
