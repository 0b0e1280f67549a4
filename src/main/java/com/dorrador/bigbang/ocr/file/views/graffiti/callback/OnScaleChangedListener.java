/*
 * Single callback carrying scale factor, focus point and a dx/dy offset together.
 */
package com.dorrador.bigbang.ocr.file.views.graffiti.callback;

/**
 * <pre>
 *      缩放/放大时的回调
 * </pre>
 */


public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY, float dx, float dy);
}
