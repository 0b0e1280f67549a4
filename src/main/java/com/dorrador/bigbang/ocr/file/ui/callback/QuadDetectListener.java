/*
 * Callback that reports an index, an array of points and an integer status.
 */
package com.dorrador.bigbang.ocr.file.ui.callback;

import android.graphics.Point;

public interface QuadDetectListener {

    void onDetected(int index, Point[] pointArr, int status);

}
