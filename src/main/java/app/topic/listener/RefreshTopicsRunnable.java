/*
 * Replaces the adapter's topics with the fragment's current topic list and redraws the whole list,
 * after turning the footer flag off.
 */
package app.topic.listener;

import com.dorrador.bigbang.ocr.cynodex.ui.adapter.TopicListAdapter;
import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 刷新话题列表
 */

public final class RefreshTopicsRunnable implements Runnable {

    public final TopicListFragment fragment;

    public RefreshTopicsRunnable(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TopicListFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        TopicListAdapter adapter = fragment.adapter;
        if (adapter != null) {
            List<Topic> topics = fragment.topics;
            adapter.hasFooter = false;
            // With a null fragment list the adapter keeps its old items, but the footer flag is
            // still cleared.
            if (topics != null) {
                // Clear then addAll copies the items into the adapter's own list instead of
                // sharing the fragment's list object.
                adapter.topics.clear();
                adapter.topics.addAll(topics);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
