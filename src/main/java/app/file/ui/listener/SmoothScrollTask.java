/*
 * Runnable that smoothly scrolls the recognition activity's RecyclerView to the given position,
 * reached through the RecognitionResultListener holder when it runs.
 */
package app.file.ui.listener;

public final class SmoothScrollTask implements Runnable {
    private final RecognitionResultListener holder;
    private final int position;

    public SmoothScrollTask(RecognitionResultListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        {
            holder.activity.recyclerView.smoothScrollToPosition(position);
        }
    }
}
