/*
 * Handles the server reply to a posted comment. The reply's sid becomes the comment's cid. The
 * comment view then gets the updated comment plus three flags taken from the reply code: one comes
 * from the presenter's isAuthError, and two come from equality with fixed codes.
 */
package app.topic.callback;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Comment;

import h.s.a.a.g1.i.view.CommentView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicCommentPresenter 中的回调。
 */
public final class CommentPostConsumer
    implements Consumer {
    private final TopicCommentPresenter presenter;
    private final Comment comment;

    public CommentPostConsumer(TopicCommentPresenter presenter, Comment comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public final void accept(Object t) {
        TopicCommentPresenter presenter = this.presenter;
        Comment comment = this.comment;
        RspMsg rspMsg = (RspMsg) t;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(comment, "$comment");
        // The cid is only written while a view is attached; with no view the comment object stays
        // untouched.
        if (presenter.view != null) {
            comment.cid = rspMsg.sid;
            ((CommentView) presenter.view).updateComment(comment, true,
                presenter.isAuthError(rspMsg.code), rspMsg.code == 100401,
                rspMsg.code == 1004);
        }
    }
}
