/*
 * Calls the callback each time a global layout gives the view a nonzero size and a new width. It
 * unregisters itself once a layout repeats the last reported width.
 */
package app.ui.layout

import android.view.View
import android.view.ViewTreeObserver

private class MeasureWidthListener(val view: View, val callback: (View) -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {
  private var lastWidth: Int? = null
  override fun onGlobalLayout() {
    // For widths 0, 300, 300, the 0 is skipped, the first 300 triggers the callback and the second
    // 300 removes the listener.
    if (lastWidth != null && lastWidth == view.measuredWidth) {
      view.viewTreeObserver.removeOnGlobalLayoutListener(this)
      return
    }
    if (view.measuredWidth > 0 && view.measuredHeight > 0) {
      if (lastWidth == null || lastWidth != view.measuredWidth) {
        lastWidth = view.measuredWidth
        callback(view)
      }
    }
  }
}
