package fastscroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fast scroller's view helper for a RecyclerView. configChanged is set when a configuration
 * change recoloured the scroller.
 */
public class RecyclerHolder extends FastViewHelper {
    public final RecyclerView recyclerView;
    public boolean configChanged;
    public HapticFeedbackHelper fastScroller;

    public RecyclerHolder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    @Override
    public int getScrollRange() {
        return recyclerView.computeVerticalScrollRange();
    }

    @Override
    public int getScrollOffset() {
        return recyclerView.computeVerticalScrollOffset();
    }

    @Override
    public int getScrollExtent() {
        return recyclerView.computeVerticalScrollExtent();
    }
}
