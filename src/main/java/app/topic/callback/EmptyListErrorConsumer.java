/*
 * Error path for loading comments: it ignores the error value and hands the comment view an empty
 * list at the stored position, so the view still gets a result.
 */
package app.topic.callback;

import h.s.a.a.g1.i.view.CommentView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * 异常情况：当获取评论列表失败
 */
public final class EmptyListErrorConsumer
    implements Consumer {
    private final TopicCommentPresenter presenter;
    private final int position;

    public EmptyListErrorConsumer(TopicCommentPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void accept(Object t) {
        TopicCommentPresenter presenter = this.presenter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // A fresh ArrayList is built on each call, so the view never shares one list between
        // calls.
        if (presenter.view != null) {
            ((CommentView) presenter.view).showComments(position, new ArrayList<>());
        }
    }
}
