/*
 * Ignores its input and, when the comment presenter has a view, calls setNoMoreData(false) on it.
 */
package app.topic.callback;

import h.s.a.a.g1.i.view.CommentView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicCommentPresenter 中的回调。
 */
public final class ErrorFlagConsumer
    implements Consumer {
    private final TopicCommentPresenter presenter;

    public ErrorFlagConsumer(TopicCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        TopicCommentPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // Checked on each call because the view field can be null; the cast assumes the attached
        // view implements CommentView.
        if (presenter.view != null) {
            ((CommentView) presenter.view).setNoMoreData(false);
        }
    }
}
