package com.dorrador.bigbang.ocr.file.views.photoview;

import android.widget.ImageView;

/**
 * Counterpart of OnPhotoTapListener for taps that miss the drawable.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive when a Tap happens outside of the photo (i.e. in the empty space
     * around the photo)
     *
     * @param imageView - The ImageView the Tap occurred on.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
