/*
 * Handles a failed comment request by telling the comment view to redraw the captured comment with
 * all four flags false. The throwable itself is ignored, and nothing happens when the presenter
 * has no view.
 */
package app.topic.callback;

import mvp.presenter.BaseMvpPresenter;
import mvp.view.DialogView;
import h.s.a.a.g1.i.view.CommentView;

import com.dorrador.bigbang.ocr.cynodex_api.bean.Comment;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 评论数据错误接收
 */

public final class CommentErrorConsumer implements Consumer {

    public final TopicCommentPresenter presenter;

    /**
     * The comment the failed request was about, captured when the consumer was built so the view
     * can redraw it.
     */
    public final Comment comment;

    public CommentErrorConsumer(TopicCommentPresenter presenter, Comment comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public final void accept(Object response) {
        BaseMvpPresenter presenter = this.presenter;
        Comment comment = this.comment;
        Throwable throwable = (Throwable) response;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(comment, "$comment");
        DialogView view = presenter.view;
        if (view != null) {
            ((CommentView) view).updateComment(comment, false, false, false, false);
        }
    }
}
