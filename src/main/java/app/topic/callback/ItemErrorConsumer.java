/*
 * Handles a failed topic-list load by reporting an empty result to the presenter's TopicView, so
 * the view can leave its loading state for that page.
 */
package app.topic.callback;

import io.reactivex.functions.Consumer;

import mvp.presenter.BasePresenter;
import mvp.view.LoadingView;
import h.s.a.a.g1.i.view.TopicView;

public final class ItemErrorConsumer implements Consumer {
    /**
     * page and checked are captured when the consumer is created and passed back unchanged in
     * onTopicsLoaded.
     */
    public final boolean checked;
    public final TopicListPresenter outer;
    public final int page;

    public ItemErrorConsumer(TopicListPresenter topicListPresenter, int i, boolean z) {
        this.outer = topicListPresenter;
        this.page = i;
        this.checked = z;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        BasePresenter basePresenter = this.outer;
        int page = this.page;
        boolean checked = this.checked;
        Throwable throwable = (Throwable) obj;
        LoadingView loadingView = basePresenter.loadingView;
        // With no view attached, the error is dropped; otherwise null topics signal the failure
        // for the given page.
        if (loadingView != null) {
            ((TopicView) loadingView).onTopicsLoaded(null, page, checked);
        }
    }
}
