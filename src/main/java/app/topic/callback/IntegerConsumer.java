/*
 * Receives an Integer count from a stream and passes it to the comment view's
 * onCommentCountChanged when the comment presenter has a view attached.
 */
package app.topic.callback;

import h.s.a.a.g1.i.view.CommentView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicCommentPresenter 中的回调。
 */
public final class IntegerConsumer
    implements Consumer {
    private final TopicCommentPresenter presenter;

    /**
     * 实例化 IntegerConsumer.java
     */
    public IntegerConsumer(TopicCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        TopicCommentPresenter presenter = this.presenter;
        Integer it = (Integer) t;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (presenter.view != null) {
            CommentView view = (CommentView) presenter.view;
            // Throws if the emitted Integer is null, but only after the view check, so a null
            // arriving with no view attached is ignored.
            Intrinsics.checkNotNullExpressionValue(it, "it");
            view.onCommentCountChanged(it);
        }
    }
}
