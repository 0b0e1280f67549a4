/*
 * Failure counterpart of StateResultConsumer: the input is ignored and, with a view attached,
 * showTopicPage(false, position, false) is called on the comment view, so the last flag here is
 * always false.
 */
package app.topic.callback;

import h.s.a.a.g1.i.view.CommentView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicCommentPresenter 中的回调。
 */
public final class TagErrorConsumer
    implements Consumer {

    private final TopicCommentPresenter presenter;
    /**
     * Position forwarded to the view unchanged.
     */
    private final int position;

    /**
     * 实例化 TagErrorConsumer.java
     */
    public TagErrorConsumer(TopicCommentPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void accept(Object t) {
        TopicCommentPresenter presenter = this.presenter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (presenter.view != null) {
            ((CommentView) presenter.view).showTopicPage(false, position, false);
        }
    }
}
