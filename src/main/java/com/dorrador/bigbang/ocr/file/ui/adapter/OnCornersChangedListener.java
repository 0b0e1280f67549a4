/*
 * Callback reporting the corner points of the quadrilateral at a given index.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.graphics.Point;

public interface OnCornersChangedListener {
    void onCornersChanged(int index, Point[] corners);
}
