/*
 * Handles a server reply for a stored position. The value is cast to RspMsg, and the comment view,
 * if attached, gets showTopicPage(true, position, isAuthError(code)), so the presenter decides the
 * last argument from the reply code.
 */
package app.topic.callback;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;

import h.s.a.a.g1.i.view.CommentView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicCommentPresenter 中的回调。
 */
public final class StateResultConsumer
    implements Consumer {
    private final TopicCommentPresenter presenter;
    private final int position;

    public StateResultConsumer(TopicCommentPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void accept(Object t) {
        TopicCommentPresenter presenter = this.presenter;
        int position = this.position;
        // The cast happens before the view check, so a value of the wrong type throws even with no
        // view attached.
        RspMsg rspMsg = (RspMsg) t;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (presenter.view != null) {
            ((CommentView) presenter.view).showTopicPage(true, position, presenter.isAuthError(rspMsg.code));
        }
    }
}
