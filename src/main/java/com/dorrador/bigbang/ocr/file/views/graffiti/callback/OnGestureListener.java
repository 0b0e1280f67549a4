/*
 * Callback for gestures: drags with a needSlope flag, flings with start point and velocity, and
 * two scale variants, one adding dx/dy.
 */
package com.dorrador.bigbang.ocr.file.views.graffiti.callback;

public interface OnGestureListener {

    void onDrag(float dx, float dy, boolean needSlope);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);
}
