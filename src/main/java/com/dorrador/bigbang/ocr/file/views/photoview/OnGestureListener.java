/*
 * Gesture callbacks for drag deltas, fling start and velocity, and scaling about a focus point,
 * where the second onScale also passes a dx, dy offset.
 */
package com.dorrador.bigbang.ocr.file.views.photoview;

/**
 * 手势回调方法
 */
interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);
}
