/*
 * Click handler for one list row that either shares the row or opens its detail screen. The choice
 * comes from the type fixed at construction, and both actions go through the adapter's callback
 * helper.
 */
package app.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.cynodex.ui.adapter.TopicListAdapter;

import app.topic.tasks.TopicShareHelper;

public final class TopicClickListener implements View.OnClickListener {
    public final int type;
    public final TopicListAdapter adapter;
    public final int position;

    public TopicClickListener(TopicListAdapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // the type decides which action the click triggers
        switch (type) {
            case 0: {
                // The callback is read from the adapter on each click, not at construction. A
                // helper set later still receives the click, and a null callback makes the click
                // do nothing.
                TopicShareHelper helper = adapter.callback;
                if (helper != null) {
                    helper.shareAt(position);
                }
                break;
            }
            case 1: {
                TopicShareHelper helper = adapter.callback;
                if (helper != null) {
                    helper.shareAt(position);
                }
                break;
            }
            // Type 2 and every other value, including negatives, open the detail route for the
            // stored position.
            case 2: {
                TopicShareHelper helper = adapter.callback;
                if (helper != null) {
                    helper.fragment.routerTo("topic_detail_activity", position);
                }
                break;
            }
            default: {
                TopicShareHelper helper = adapter.callback;
                if (helper != null) {
                    helper.fragment.routerTo("topic_detail_activity", position);
                }
                break;
            }
        }
    }
}
