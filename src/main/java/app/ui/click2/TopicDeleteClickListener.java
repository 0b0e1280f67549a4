/*
 * Click handler for one topic row that reports the row's captured position to the adapter's action
 * listener through onCommentClick. The listener is read at click time, so one set after binding
 * still gets the event, and with none set the click is ignored.
 */
package app.ui.click2;

import android.view.View;

import com.dorrador.bigbang.ocr.cynodex.ui.adapter.TopicListAdapter;

public final class TopicDeleteClickListener implements View.OnClickListener {
    public final TopicListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        TopicListAdapter adapter = this.adapter;
        int position = this.position;
        TopicListAdapter.TopicActionListener actionListener = adapter.actionListener;
        if (actionListener != null) {
            actionListener.onCommentClick(position);
        }
    }

    public TopicDeleteClickListener(TopicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
