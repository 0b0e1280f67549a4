/*
 * Forwards a like reply received by the comment presenter to its CommentView, built from the same
 * arguments TopicLikeConsumer uses.
 */
package app.topic.callback;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import mvp.view.DialogView;
import h.s.a.a.g1.i.view.CommentView;

import io.reactivex.functions.Consumer;

public final class TopicLikeResultConsumer implements Consumer {
    public final TopicCommentPresenter outer;
    public final Topic topic;

    public TopicLikeResultConsumer(TopicCommentPresenter topicCommentPresenter, Topic topic) {
        this.outer = topicCommentPresenter;
        this.topic = topic;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        TopicCommentPresenter topicCommentPresenter = this.outer;
        Topic topic = this.topic;
        // The cast expects the stream to emit RspMsg; only its code field is used, as input to
        // isAuthError.
        RspMsg rspMsg = (RspMsg) obj;
        DialogView dialogView = topicCommentPresenter.view;
        // With no CommentView attached, the result is discarded.
        if (dialogView != null) {
            ((CommentView) dialogView).setLoadMoreState(true, topic.hasUp(), topicCommentPresenter.isAuthError(rspMsg.code));
        }
    }
}
