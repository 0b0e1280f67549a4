// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves: told the displayed rect on each matrix change.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
