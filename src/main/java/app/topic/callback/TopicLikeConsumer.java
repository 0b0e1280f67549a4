/*
 * Handles the server reply to a like request made by the comment presenter, passing the result to
 * its CommentView.
 */
package app.topic.callback;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import mvp.view.DialogView;
import h.s.a.a.g1.i.view.CommentView;

import io.reactivex.functions.Consumer;

public final class TopicLikeConsumer implements Consumer {
    public final TopicCommentPresenter outer;
    /**
     * topic is read only when the reply arrives, so hasUp reflects its state at that moment rather
     * than when the request was made.
     */
    public final Topic topic;

    public TopicLikeConsumer(TopicCommentPresenter topicCommentPresenter, Topic topic) {
        this.outer = topicCommentPresenter;
        this.topic = topic;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        TopicCommentPresenter topicCommentPresenter = this.outer;
        Topic topic = this.topic;
        RspMsg rspMsg = (RspMsg) obj;
        DialogView dialogView = topicCommentPresenter.view;
        // Passes true, the topic's current hasUp flag, and whether isAuthError treats the reply
        // code as an auth error; with no attached view the reply is ignored.
        if (dialogView != null) {
            ((CommentView) dialogView).setLoadMoreState(true, topic.hasUp(), topicCommentPresenter.isAuthError(rspMsg.code));
        }
    }
}
