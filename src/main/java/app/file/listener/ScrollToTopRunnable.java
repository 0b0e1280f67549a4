/*
 * Jumps a RecyclerView to its first position without smooth scrolling.
 */
package app.file.listener;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToTopRunnable implements Runnable {
    public final RecyclerView recyclerView;

    public ScrollToTopRunnable(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void run() {
        this.recyclerView.scrollToPosition(0);
    }
}
