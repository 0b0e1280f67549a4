/*
 * Handles the server reply to a posted reply. It casts the value to RspMsg and calls
 * showReplyResult(true, position, flag) on the comment view, where the flag is true only when the
 * reply code equals 100401.
 */
package app.topic.callback;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;

import h.s.a.a.g1.i.view.CommentView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicCommentPresenter 中的回调。
 */
public final class ReplyResultConsumer
    implements Consumer {
    private final TopicCommentPresenter presenter;
    private final int position;

    public ReplyResultConsumer(TopicCommentPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void accept(Object t) {
        TopicCommentPresenter presenter = this.presenter;
        int position = this.position;
        // The cast runs before the view check, so a value that is not an RspMsg throws even with
        // no view attached.
        RspMsg rspMsg = (RspMsg) t;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (presenter.view != null) {
            ((CommentView) presenter.view).showReplyResult(true, position, rspMsg.code == 100401);
        }
    }
}
