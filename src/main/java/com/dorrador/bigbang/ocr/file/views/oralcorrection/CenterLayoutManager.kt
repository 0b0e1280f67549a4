/*
 * Makes smooth scrolling in a linear RecyclerView stop with the target item centred.
 * smoothScrollToPosition builds a fresh CenterSmoothScroller for each request and starts it. That
 * scroller aligns the item's centre with the list's centre and sets its own scroll speed.
 */
package com.dorrador.bigbang.ocr.file.views.oralcorrection

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    private val TAG = "CenterLayoutManager"

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val scroller = CenterSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        private val TAG = "CenterLayoutManager-CenterSmoothScroller"

        // Offset that moves the view's center onto the center of the box
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Example: a box of 0..1000 and a view at 100..300 give 500 - 200 = 300, so the view
            // moves 300 pixels toward the end. snapPreference is ignored, so every scroll centres
            // the item.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }


        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // This is milliseconds per pixel. At 400 dpi it is 0.25 ms, so denser screens cover
            // more pixels per millisecond.
            return 100f / displayMetrics.densityDpi
        }
    }
}
