/*
 * Handles a failed like request by calling the comment view's setLoadMoreState with false, the
 * topic's current up flag and false. The throwable is not read, and nothing happens without a
 * view.
 */
package app.topic.callback;

import mvp.presenter.BaseMvpPresenter;
import mvp.view.DialogView;
import h.s.a.a.g1.i.view.CommentView;

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 点赞失败处理
 */

public final class UpFailureConsumer implements Consumer {

    public final TopicCommentPresenter presenter;

    /**
     * Topic whose up flag, read at failure time, is passed to the view; it is not changed here.
     */
    public final Topic topic;

    public UpFailureConsumer(TopicCommentPresenter presenter, Topic topic) {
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
            ((CommentView) view).setLoadMoreState(false, topic.hasUp(), false);
        }
    }
}
