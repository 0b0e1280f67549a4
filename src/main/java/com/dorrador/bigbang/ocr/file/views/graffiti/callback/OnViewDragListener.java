/*
 * Single-method drag callback with a dx/dy delta and a needSlope flag.
 */
package com.dorrador.bigbang.ocr.file.views.graffiti.callback;

public interface OnViewDragListener {
    void onDrag(float dx, float dy, boolean needSlope);
}
