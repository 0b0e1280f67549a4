/*
 * On a successful response, tells the comment view there is no more data to load. The response
 * content is not examined, and nothing happens when the presenter has no view.
 */
package app.topic.callback;

import mvp.presenter.BaseMvpPresenter;
import mvp.view.DialogView;
import h.s.a.a.g1.i.view.CommentView;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 请求成功后通知视图没有更多数据
 */

public final class LoadingFinishedConsumer implements Consumer {

    /**
     * Presenter whose view receives the no-more-data flag.
     */
    public final TopicCommentPresenter presenter;

    public LoadingFinishedConsumer(TopicCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object response) {
        BaseMvpPresenter presenter = this.presenter;
        RspMsg msg = (RspMsg) response;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DialogView view = presenter.view;
        if (view != null) {
            ((CommentView) view).setNoMoreData(true);
        }
    }
}
