package com.dorrador.bigbang.ocr.file.views.graffiti.callback;

import android.widget.ImageView;

/**
 * <pre>
 *      业务：单击监听
 * </pre>
 */

public interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo. You will only receive a callback if the user taps on the actual photo, tapping on 'whitespace' will be ignored.
     *
     * @param view Used PhotoView instance
     * @param x    X coordinate
     * @param y    Y coordinate
     */
    void onPhotoTap(ImageView view, float x, float y);
}
