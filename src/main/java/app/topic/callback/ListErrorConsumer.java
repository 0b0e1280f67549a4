/*
 * Handles a failed topic list request by handing the topic view a null list. The page and
 * load-more flag captured when the request was made go with it, and the throwable is not read.
 */
package app.topic.callback;

import mvp.presenter.BasePresenter;
import mvp.view.LoadingView;
import h.s.a.a.g1.i.view.TopicView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 处理话题列表加载失败的场景
 */

public final class ListErrorConsumer implements Consumer {

    public final TopicListPresenter presenter;

    public final int page;

    public final boolean loadMore;

    public ListErrorConsumer(TopicListPresenter presenter, int page, boolean loadMore) {
        this.presenter = presenter;
        this.page = page;
        this.loadMore = loadMore;
    }

    @Override
    public final void accept(Object response) {
        BasePresenter presenter = this.presenter;
        int page = this.page;
        boolean loadMore = this.loadMore;
        Throwable throwable = (Throwable) response;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        LoadingView view = presenter.view;
        if (view != null) {
            ((TopicView) view).showTopicList(null, page, loadMore);
        }
    }
}
