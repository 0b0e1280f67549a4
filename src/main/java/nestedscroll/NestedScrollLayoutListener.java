/*
 * Passes each RecyclerView scroll delta to the NestedScrollLayout it was built with, then traces
 * both stored values.
 */
package nestedscroll;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import sybenix.log.SybeNixLog;

public final class NestedScrollLayoutListener extends RecyclerView.OnScrollListener {
    public final NestedScrollLayout scrollLayout;

    public NestedScrollLayoutListener(NestedScrollLayout scrollLayout) {
        this.scrollLayout = scrollLayout;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int xOffset, int yOffset) {
        super.onScrolled(recyclerView, xOffset, yOffset);
        NestedScrollLayout scrollLayout = this.scrollLayout;
        // Orientation 1 stores the y delta in D0; any other orientation stores the x delta in C0.
        // Only one of the two is written per call, so the other keeps its previous value.
        if (scrollLayout.getOrientation() == 1) {
            scrollLayout.D0 = yOffset;
        } else {
            scrollLayout.C0 = xOffset;
        }
        SybeNixLog.traceSection("ContentLayout onScrolled: " + scrollLayout.C0 + ", " + scrollLayout.D0);
    }
}
