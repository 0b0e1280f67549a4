/*
 * Runnable that queues BottomViewVisibilityTask with 0 on the UI thread, then shows the preview
 * RecyclerView and jumps it to the stored position.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity.BottomViewVisibilityTask;

public final class ScrollToPositionTask implements Runnable {
    private final ColorAdjustHolder2 holder;
    private final int position;

    public ScrollToPositionTask(ColorAdjustHolder2 holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        {
            holder.activity.runOnUiThread(new BottomViewVisibilityTask(holder.activity, 0));
            // When the preview list is null, only the bottom-view task is queued. scrollToPosition
            // jumps without animation.
            if (holder.activity.previewRecyclerView != null) {
                holder.activity.previewRecyclerView.setVisibility(View.VISIBLE);
                holder.activity.previewRecyclerView.scrollToPosition(position);
            }
        }
    }
}
