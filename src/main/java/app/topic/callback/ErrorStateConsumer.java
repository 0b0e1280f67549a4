/*
 * Failure callback for a comment action at a stored position: the input is ignored, and the
 * comment view, if attached, gets showCommentResult with success false and the last flag false.
 */
package app.topic.callback;

import h.s.a.a.g1.i.view.CommentView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicCommentPresenter 中的回调。
 */
public final class ErrorStateConsumer
    implements Consumer {
    private final TopicCommentPresenter presenter;
    /**
     * Item position captured at construction and passed through unchanged.
     */
    private final int position;

    public ErrorStateConsumer(TopicCommentPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void accept(Object t) {
        TopicCommentPresenter presenter = this.presenter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (presenter.view != null) {
            ((CommentView) presenter.view).showCommentResult(false, position, false);
        }
    }
}
