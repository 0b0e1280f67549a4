package app.topic.tasks;

import com.dorrador.bigbang.ocr.cynodex.ui.fragment.TopicListFragment;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

/**
 * "Share" action for an item of TopicListFragment.
 */
public final class TopicShareHelper {

    public final TopicListFragment fragment;

    public TopicShareHelper(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shares the topic at {@code position} and reports the click.
     * Does nothing when no topic is found at that position.
     * The "from" tag is "tow_dim" for module 1 and "ai_paint" otherwise.
     */
    public void shareAt(int position) {
        final TopicListFragment f = this.fragment;

        final Topic tapped = (Topic) AppUtils2.getListItemOrDefault(f.mList, position, null);
        if (tapped == null) {
            return;
        }

        // The click is reported only after share() returns, so an exception thrown by share()
        // skips the report.
        f.share(tapped);

        final String from = tapped.module == 1 ? "tow_dim" : "ai_paint";
        // -1 is passed for every share click, and the page id comes from the fragment.
        VCodeTracker.INSTANCE.reportPostBtn(
                -1,
                f.page_id,
                "share",
                from,
                tapped.pid
        );
    }
}
