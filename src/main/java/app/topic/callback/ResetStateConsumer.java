/*
 * Ignores its input and, when the comment presenter has a view, calls setEmptyVisible(false) on
 * it.
 */
package app.topic.callback;

import h.s.a.a.g1.i.view.CommentView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicCommentPresenter 中的回调。
 */
public final class ResetStateConsumer
    implements Consumer {
    private final TopicCommentPresenter presenter;

    public ResetStateConsumer(TopicCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        TopicCommentPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // With no view attached the call is skipped; the presenter reference itself must be
        // non-null, or the check above throws.
        if (presenter.view != null) {
            ((CommentView) presenter.view).setEmptyVisible(false);
        }
    }
}
