/*
 * Fling callback given both MotionEvents and velocities, returning a boolean.
 */
package com.dorrador.bigbang.ocr.file.views.graffiti.callback;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
