/*
 * Delivers a page of topics to the topic view with the next page number. When the request was for
 * page 1, it also clears the repository's cached topic list for the given type. The view is
 * updated first and the cache cleared afterwards, whether or not a view is attached.
 */
package app.topic.callback;

import cynodex.api.CynoDexRepository;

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

public final class TopicPageConsumer implements Consumer {

    public final int page;

    public final TopicListPresenter presenter;

    public final boolean loadMore;

    /**
     * Topic list type whose cache is cleared after a first-page load.
     */
    public final int type;

    public TopicPageConsumer(int page, TopicListPresenter presenter, boolean loadMore, int type) {
        this.page = page;
        this.presenter = presenter;
        this.loadMore = loadMore;
        this.type = type;
    }

    @Override
    public final void accept(Object response) {
        int page = this.page;
        BasePresenter presenter = this.presenter;
        boolean loadMore = this.loadMore;
        int type = this.type;
        List list = (List) response;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        int nextPage = page + 1;
        LoadingView view = presenter.view;
        if (view != null) {
            ((TopicView) view).showTopicList((ArrayList) list, nextPage, loadMore);
        }
        // Only page 1 clears the cache; for example, a consumer built for page 1 shows the list
        // with page 2 and then clears the cache for its type.
        if (page == 1) {
            CynoDexRepository repository = CynoDexRepository.instance;
            CynoDexRepository.clearTopicList(type);
        }
    }
}
