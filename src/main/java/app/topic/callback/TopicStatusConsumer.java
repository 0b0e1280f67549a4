/*
 * Reports a finished comment operation to the comment view as a success. It passes the status
 * captured at request time and whether the presenter treats the response code as an auth error.
 */
package app.topic.callback;

import mvp.view.DialogView;
import h.s.a.a.g1.i.view.CommentView;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 操作结果接收器
 */

public final class TopicStatusConsumer implements Consumer {

    public final TopicCommentPresenter presenter;

    /**
     * Opaque status value passed through to the view unchanged.
     */
    public final int status;

    public TopicStatusConsumer(TopicCommentPresenter presenter, int status) {
        this.presenter = presenter;
        this.status = status;
    }

    @Override
    public final void accept(Object response) {
        TopicCommentPresenter presenter = this.presenter;
        int status = this.status;
        RspMsg msg = (RspMsg) response;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DialogView view = presenter.view;
        if (view != null) {
            ((CommentView) view).showCommentResult(true, status, presenter.isAuthError(msg.code));
        }
    }
}
