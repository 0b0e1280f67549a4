package fastscroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds a fast scroller for a RecyclerView: prepare() makes the view helper, build() makes the
 * scroller, attaches it to the list and returns it. The helper stays reachable for configuration
 * changes.
 */
public class BrIdMap {
    public final RecyclerView recyclerView;
    public FastViewHelper fastViewHelper;

    public BrIdMap(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void prepare() {
        if (fastViewHelper == null) {
            fastViewHelper = new RecyclerHolder(recyclerView);
        }
    }

    public HapticFeedbackHelper build() {
        prepare();
        HapticFeedbackHelper scroller = new HapticFeedbackHelper(recyclerView.getContext());
        if (fastViewHelper instanceof RecyclerHolder) {
            ((RecyclerHolder) fastViewHelper).fastScroller = scroller;
        }
        scroller.attach(recyclerView, fastViewHelper);
        return scroller;
    }
}
