/*
 * Finishes a color-adjust page once its image is decoded. It shows the drawable in the page's
 * holder, then binds the crop points. The page's adapter, holder and position come from the
 * ThumbnailLoadObserver stored as the ImageLoadTarget's payload.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrador.bigbang.ocr.file.ui.activity.ImageLoadTarget;

public final class ColorAdjustReadyTarget extends SimpleTarget {
    public final ImageLoadTarget holderRef;
    public final int position;
    /**
     * Passed with position to ColorAdjustAdapter.bindCropPoints after the observer's own position.
     */
    public final int secondPosition;

    public ColorAdjustReadyTarget(ImageLoadTarget holderRef, int position, int secondPosition) {
        this.holderRef = holderRef;
        this.position = position;
        this.secondPosition = secondPosition;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Drawable drawable = (Drawable) resource;
        // holderRef.getPayload() must be a ThumbnailLoadObserver; any other payload throws
        // ClassCastException.
        ThumbnailLoadObserver posAdapter = (ThumbnailLoadObserver) holderRef.getPayload();
        // The image is set before bindCropPoints runs, so the crop points are bound over the new
        // picture.
        posAdapter.holder.photoView.setImageDrawable(drawable);
        ColorAdjustAdapter.bindCropPoints(((ThumbnailLoadObserver) holderRef.getPayload()).adapter, ((ThumbnailLoadObserver) holderRef.getPayload()).holder, ((ThumbnailLoadObserver) holderRef.getPayload()).position, position, secondPosition);
    }
}
