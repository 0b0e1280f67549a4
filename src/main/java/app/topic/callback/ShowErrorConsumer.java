/*
 * Ignores its input and reports a failed refresh to the comment view through
 * setRefreshResult(false, false) when a view is attached.
 */
package app.topic.callback;

import h.s.a.a.g1.i.view.CommentView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicCommentPresenter 中的回调。
 */
public final class ShowErrorConsumer
    implements Consumer {
    private final TopicCommentPresenter presenter;

    public ShowErrorConsumer(TopicCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        TopicCommentPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // Differs from SuccessFlagConsumer only in the first argument, which is false here and
        // true there.
        if (presenter.view != null) {
            ((CommentView) presenter.view).setRefreshResult(false, false);
        }
    }
}
