/*
 * On a successful response, makes the comment view's empty state visible. The response is cast but
 * not read, and nothing happens once the view is gone.
 */
package app.topic.callback;

import mvp.presenter.BaseMvpPresenter;
import mvp.view.DialogView;
import h.s.a.a.g1.i.view.CommentView;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 请求成功接收器
 */

public final class TopicPageLoadedConsumer implements Consumer {

    /**
     * Presenter whose view gets the empty-state flag; it must not be null when accept runs.
     */
    public final TopicCommentPresenter presenter;

    public TopicPageLoadedConsumer(TopicCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object response) {
        BaseMvpPresenter presenter = this.presenter;
        RspMsg msg = (RspMsg) response;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        DialogView view = presenter.view;
        if (view != null) {
            ((CommentView) view).setEmptyVisible(true);
        }
    }
}
