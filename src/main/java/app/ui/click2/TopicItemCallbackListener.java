/*
 * Click handler for one topic row that passes the position, view holder and Topic captured at bind
 * time to the adapter's action listener as a like click.
 */
package app.ui.click2;

import android.view.View;

import com.dorrador.bigbang.ocr.cynodex.ui.adapter.TopicListAdapter;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

public final class TopicItemCallbackListener implements View.OnClickListener {
    public final TopicListAdapter adapter;
    public final int position;
    public final TopicListAdapter.Holder holder;
    public final Topic topic;

    @Override
    public final void onClick(View view) {
        TopicListAdapter adapter = this.adapter;
        int position = this.position;
        TopicListAdapter.Holder holder = this.holder;
        Topic topic = this.topic;
        // The listener is read on each click rather than at construction, so replacing it affects
        // rows already bound. A null listener drops the click.
        TopicListAdapter.TopicActionListener actionListener = adapter.actionListener;
        if (actionListener != null) {
            actionListener.onLikeClick(position, holder, topic);
        }
    }

    public TopicItemCallbackListener(TopicListAdapter adapter, int position, TopicListAdapter.Holder holder, Topic topic) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.topic = topic;
    }
}
