/*
 * Handles a failed topic request by having the comment view show the topic captured when the
 * request was made, so the view is drawn from data already held. The throwable is ignored.
 */
package app.topic.callback;

import mvp.presenter.BaseMvpPresenter;
import mvp.view.DialogView;
import h.s.a.a.g1.i.view.CommentView;

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 话题数据错误接收
 */

public final class TopicErrorConsumer implements Consumer {

    public final TopicCommentPresenter presenter;

    /**
     * Topic shown again on failure; it must be non-null or accept fails.
     */
    public final Topic topic;

    public TopicErrorConsumer(TopicCommentPresenter presenter, Topic topic) {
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
        DialogView view = presenter.view;
        if (view != null) {
            ((CommentView) view).showTopic(topic);
        }
    }
}
