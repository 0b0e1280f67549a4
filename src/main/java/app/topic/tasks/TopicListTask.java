/*
 * Runs one of four TopicListFragment actions, chosen by index, on a fixed fragment. Each case
 * calls a static helper on the fragment class and passes it the stored fragment.
 */
package app.topic.tasks;

import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment;

public final class TopicListTask implements Runnable {
    // Selects which fragment action run() performs.
    public final int index;
    public final TopicListFragment fragment;

    public TopicListTask(TopicListFragment topicListFragment, int index) {
        this.index = index;
        this.fragment = topicListFragment;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                TopicListFragment.dismissShareDialog(this.fragment);
                return;
            case 1:
                TopicListFragment.showLoadingDialog(this.fragment);
                return;
            case 2:
                TopicListFragment.dismissLoadingDialog(this.fragment);
                return;
            // Any index other than 0, 1 or 2, including a negative one, refreshes the adapter
            // data.
            default:
                TopicListFragment.refreshAdapterData(this.fragment);
                return;
        }
    }
}
