/*
 * Failure callback for a reply at a stored position: the input is ignored, and the comment view,
 * when attached, gets showReplyResult(false, position, false).
 */
package app.topic.callback;

import h.s.a.a.g1.i.view.CommentView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicCommentPresenter 中的回调。
 */
public final class ReplyErrorConsumer
    implements Consumer {
    private final TopicCommentPresenter presenter;
    /**
     * Position given to the view unchanged; it is captured at construction, so it stays fixed for
     * this callback.
     */
    private final int position;

    public ReplyErrorConsumer(TopicCommentPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void accept(Object t) {
        TopicCommentPresenter presenter = this.presenter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (presenter.view != null) {
            ((CommentView) presenter.view).showReplyResult(false, position, false);
        }
    }
}
