/*
 * Takes a server reply and casts it to RspMsg. When the list presenter has a view, it reports
 * success for the stored position with setTopicsRefreshResult(true, topic.hasFavorite(),
 * position).
 */
package app.topic.callback;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import h.s.a.a.g1.i.view.TopicView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicListPresenter 中的回调。
 */
public final class FavoriteSuccessConsumerTwo implements Consumer {
    private final TopicListPresenter presenter;
    private final Topic topic;
    private final int position;

    public FavoriteSuccessConsumerTwo(TopicListPresenter presenter, Topic topic, int position) {
        this.presenter = presenter;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public final void accept(Object t) {
        TopicListPresenter presenter = this.presenter;
        Topic topic = this.topic;
        int position = this.position;
        // The cast runs before the null checks and the view check, so a value of another type
        // fails here even with no view attached.
        RspMsg rspMsg = (RspMsg) t;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(topic, "$topic");
        if (presenter.view != null) {
            ((TopicView) presenter.view).setTopicsRefreshResult(true, topic.hasFavorite(), position);
        }
    }
}
