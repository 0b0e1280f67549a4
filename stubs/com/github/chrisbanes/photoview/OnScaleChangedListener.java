// Stand-in for PhotoView (com.github.chrisbanes.photoview): told each scale change with its focus point.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
