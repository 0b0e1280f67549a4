/*
 * Delivers one page of topics to the topic view, together with the next page number and the
 * load-more flag captured when the request was made.
 */
package app.topic.callback;

import mvp.presenter.BasePresenter;
import mvp.view.LoadingView;
import h.s.a.a.g1.i.view.TopicView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 话题列表数据分页接收器
 */

public final class TopicListConsumer implements Consumer {

    public final int page;

    public final TopicListPresenter presenter;

    public final boolean loadMore;

    public TopicListConsumer(int page, TopicListPresenter presenter, boolean loadMore) {
        this.page = page;
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public final void accept(Object response) {
        int page = this.page;
        BasePresenter presenter = this.presenter;
        boolean loadMore = this.loadMore;
        List list = (List) response;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The view is handed the number of the page to ask for next: a consumer built for page 2
        // reports 3. The response must be an ArrayList for the cast below to succeed.
        int nextPage = page + 1;
        LoadingView view = presenter.view;
        if (view != null) {
            ((TopicView) view).showTopicList((ArrayList) list, nextPage, loadMore);
        }
    }
}
