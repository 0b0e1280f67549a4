// Stand-in for PhotoView (com.github.chrisbanes.photoview): the older name of OnScaleChangedListener that some callers use.
package com.github.chrisbanes.photoview;

public interface OnScaleChangeListener extends OnScaleChangedListener {
}
