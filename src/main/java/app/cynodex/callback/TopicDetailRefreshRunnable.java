/*
 * Runnable that tells TopicDetailActivity to hide its comment input. Each run makes that single
 * call and touches no other state.
 */
package app.cynodex.callback;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TopicDetailRefreshRunnable implements Runnable {
    public final TopicDetailActivity activity;

    public TopicDetailRefreshRunnable(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public final void run() {
        TopicDetailActivity this$0 = this.activity;
        int i2 = TopicDetailActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.hideCommentInput();
    }
}
