/*
 * Error callback bound to one topic. It ignores the input and calls setLoadMoreState on the
 * comment view with false first, the topic's current hasUp() value in the middle and false last.
 */
package app.topic.callback;

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import h.s.a.a.g1.i.view.CommentView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicCommentPresenter 中的回调。
 */
public final class FavoriteErrorConsumer
    implements Consumer {
    private final TopicCommentPresenter presenter;
    private final Topic topic;

    public FavoriteErrorConsumer(TopicCommentPresenter presenter, Topic topic) {
        this.presenter = presenter;
        this.topic = topic;
    }

    @Override
    public final void accept(Object t) {
        TopicCommentPresenter presenter = this.presenter;
        Topic topic = this.topic;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(topic, "$topic");
        // hasUp() is read at call time, not at construction, so changes made to the topic before
        // the callback runs are reflected.
        if (presenter.view != null) {
            ((CommentView) presenter.view).setLoadMoreState(false, topic.hasUp(), false);
        }
    }
}
