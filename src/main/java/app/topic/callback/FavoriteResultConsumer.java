/*
 * On a favorite response, reports success to the comment view. It passes the topic's current
 * favorite flag and whether the presenter counts the response code as an auth error.
 */
package app.topic.callback;

import mvp.view.DialogView;
import h.s.a.a.g1.i.view.CommentView;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 收藏结果接收器
 */

public final class FavoriteResultConsumer implements Consumer {

    public final TopicCommentPresenter presenter;

    public final Topic topic;

    public FavoriteResultConsumer(TopicCommentPresenter presenter, Topic topic) {
        this.presenter = presenter;
        this.topic = topic;
    }

    @Override
    public final void accept(Object response) {
        TopicCommentPresenter presenter = this.presenter;
        Topic topic = this.topic;
        RspMsg msg = (RspMsg) response;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(topic, "$topic");
        DialogView view = presenter.view;
        if (view != null) {
            ((CommentView) view).showTopicState(true, topic.hasFavorite(), presenter.isAuthError(msg.code));
        }
    }
}
