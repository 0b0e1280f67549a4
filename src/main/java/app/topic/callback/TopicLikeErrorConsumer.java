/*
 * Handles a failed like request in the topic list by telling the TopicView to update the like
 * state of one entry.
 */
package app.topic.callback;

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import mvp.presenter.BasePresenter;
import mvp.view.LoadingView;
import h.s.a.a.g1.i.view.TopicView;

import io.reactivex.functions.Consumer;

public final class TopicLikeErrorConsumer implements Consumer {
    public final TopicListPresenter outer;
    /**
     * page is passed straight through as the third argument of updateLikeState.
     */
    public final int page;
    public final Topic topic;

    public TopicLikeErrorConsumer(TopicListPresenter topicListPresenter, Topic topic, int i) {
        this.outer = topicListPresenter;
        this.topic = topic;
        this.page = i;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        BasePresenter basePresenter = this.outer;
        Topic topic = this.topic;
        int page = this.page;
        Throwable throwable = (Throwable) obj;
        LoadingView loadingView = basePresenter.loadingView;
        // false marks the request as failed, and topic.hasUp() is read now, giving the view the
        // topic's like flag at error time; nothing happens without an attached view.
        if (loadingView != null) {
            ((TopicView) loadingView).updateLikeState(false, topic.hasUp(), page);
        }
    }
}
