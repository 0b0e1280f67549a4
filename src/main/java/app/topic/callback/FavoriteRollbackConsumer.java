/*
 * Handles a failed favorite request by inverting the topic's favorite flag. It then shows the
 * inverted state on the comment view as a failure without an auth error.
 */
package app.topic.callback;

import mvp.presenter.BaseMvpPresenter;
import h.s.a.a.g1.i.view.CommentView;

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 收藏状态回滚接收器
 */

public final class FavoriteRollbackConsumer implements Consumer {

    public final TopicCommentPresenter presenter;

    public final Topic topic;

    public FavoriteRollbackConsumer(TopicCommentPresenter presenter, Topic topic) {
        this.presenter = presenter;
        this.topic = topic;
    }

    @Override
    public final void accept(Object response) {
        BaseMvpPresenter presenter = this.presenter;
        Topic topic = this.topic;
        Throwable throwable = (Throwable) response;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(topic, "$topic");
        if (presenter.view != null) {
            // Inverting the flag happens only when a view is attached; if the view is gone, the
            // topic's flag is left as it was.
            topic.setFavoriteStatus(!topic.hasFavorite());
            ((CommentView) presenter.view).showTopicState(false, topic.hasFavorite(), false);
        }
    }
}
