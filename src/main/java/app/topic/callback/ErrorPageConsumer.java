/*
 * Handles a failed page load for the topic list by passing a null list to the topic view. The page
 * and load-more flag captured at request time go with it, and the error is not inspected.
 */
package app.topic.callback;

import mvp.presenter.BasePresenter;
import mvp.view.LoadingView;
import h.s.a.a.g1.i.view.TopicView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 处理分页加载失败的场景
 */

public final class ErrorPageConsumer implements Consumer {

    public final TopicListPresenter presenter;

    public final int page;

    public final boolean loadMore;

    public ErrorPageConsumer(TopicListPresenter presenter, int page, boolean loadMore) {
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
        // Unlike the success consumers, which pass page + 1, the page is passed unchanged here.
        if (view != null) {
            ((TopicView) view).showTopicList(null, page, loadMore);
        }
    }
}
