/*
 * Action callback that closes the topic detail screen by calling finish on the activity passed to
 * its constructor.
 */
package app.cynodex.callback;

import android.app.Activity;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity;
import com.xiaojinzi.component.support.Action;

public final class TopicCloseAction implements Action {
    public final TopicDetailActivity activity;

    public TopicCloseAction(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        activity.finish();
    }
}
