/*
 * Appends a batch of topics to the end of the fragment's list adapter and notifies only the
 * inserted range, after turning the footer flag off.
 */
package app.topic.listener;

import com.dorrador.bigbang.ocr.cynodex.ui.adapter.TopicListAdapter;
import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 追加话题列表
 */

public final class AppendTopicsRunnable implements Runnable {

    public final TopicListFragment fragment;

    public final ArrayList items;

    public AppendTopicsRunnable(TopicListFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void run() {
        TopicListFragment fragment = this.fragment;
        List items = this.items;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        TopicListAdapter adapter = fragment.adapter;
        if (adapter != null) {
            // The footer flag is cleared even when the batch is null or empty, so it is reset
            // whether or not anything is added.
            adapter.hasFooter = false;
            if (items != null && items.size() > 0) {
                // The old size is where insertion starts: with 10 topics and 5 new ones, positions
                // 10 to 14 are reported inserted.
                int size = adapter.topics.size();
                adapter.topics.addAll(items);
                adapter.notifyItemRangeInserted(size, items.size());
            }
        }
    }
}
