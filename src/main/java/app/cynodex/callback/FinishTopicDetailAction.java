/*
 * Action that closes the held TopicDetailActivity when run; the activity is checked non-null
 * first, so a missing one throws before finish is called.
 */
package app.cynodex.callback;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity;
import com.xiaojinzi.component.support.Action;

import kotlin.jvm.internal.Intrinsics;

public final class FinishTopicDetailAction implements Action {
    public final TopicDetailActivity activity;

    public FinishTopicDetailAction(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TopicDetailActivity activity = this.activity;
        int i = TopicDetailActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
