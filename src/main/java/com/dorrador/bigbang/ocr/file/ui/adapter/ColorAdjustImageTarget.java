/*
 * Receives a decoded image for one color-adjust page and shows it in that page's holder. If the
 * image is too large, it reloads the page's temporary bytes with no caching instead. The
 * constructor tags the holder's photo view with this target. A result that arrives after the
 * holder has been rebound therefore no longer matches the tag and is ignored. The adapter's item
 * list is read only when the image is too large.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.ui.holder.ColorAdjustHolder;

import app.log2.Logger;

public final class ColorAdjustImageTarget extends SimpleTarget {
    public final ColorAdjustAdapter adapter;
    public final ColorAdjustHolder holder;
    public final int position;

    /**
     * Holds the adapter, the holder and the item position so the fallback reload can find the
     * page's ScanItem.
     */
    public ColorAdjustImageTarget(ColorAdjustAdapter adapter, ColorAdjustHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        holder.adjustPhotoView.setTag(this); // this bind's load is the holder's current one; an older one is dropped
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        if (holder.adjustPhotoView.getTag() != this) return; // a later bind of this holder has its own load
        Drawable drawable = (Drawable) resource;
        // Oversized images are reloaded without caching instead of being shown directly
        if (drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() < 60000000) {
            // The drawable is used directly below 60,000,000 pixels. For example, 6000 by 9000
            // gives 54,000,000, which is shown, while 8000 by 8000 gives 64,000,000, which takes
            // the reload branch.
            holder.adjustPhotoView.setImageDrawable(drawable);
        } else {
            Logger.logErrorArgs("too large bitmap ,scale size " + 2);
            // An out-of-range position yields null instead of throwing, and the reload is then
            // skipped.
            ScanItem item = (ScanItem) AppUtils2.getListItemOrDefault(adapter.items, position, null);
            if (item != null && item.scanFile != null) {
                // Loads the raw temp bytes with both memory and disk caching off, straight into
                // the holder's view. A missing item or scanFile leaves the view unchanged.
                Glide.with(adapter.context)
                        .asDrawable()
                        .load(item.scanFile.getTempByte())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.adjustPhotoView);
            }
        }
    }
}
