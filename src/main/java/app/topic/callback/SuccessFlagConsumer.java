/*
 * Ignores its input and reports a successful refresh to the comment view through
 * setRefreshResult(true, false) when a view is attached.
 */
package app.topic.callback;

import h.s.a.a.g1.i.view.CommentView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicCommentPresenter 中的回调。
 */
public final class SuccessFlagConsumer
    implements Consumer {
    private final TopicCommentPresenter presenter;

    public SuccessFlagConsumer(TopicCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        TopicCommentPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // Matches ShowErrorConsumer except that the first argument is true.
        if (presenter.view != null) {
            ((CommentView) presenter.view).setRefreshResult(true, false);
        }
    }
}
