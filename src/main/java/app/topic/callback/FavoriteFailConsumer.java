/*
 * Failure callback for a topic in the list. It ignores the input and calls
 * setTopicsRefreshResult(false, topic.hasFavorite(), position) on the topic list view, passing the
 * favorite state as it stands when the callback runs.
 */
package app.topic.callback;

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import h.s.a.a.g1.i.view.TopicView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicListPresenter 中的回调。
 */
public final class FavoriteFailConsumer
    implements Consumer {

    private final TopicListPresenter presenter;
    private final Topic topic;
    /**
     * Index of the topic in the list, forwarded unchanged; unlike ListLoadConsumer, no offset is
     * added.
     */
    private final int position;

    public FavoriteFailConsumer(TopicListPresenter presenter, Topic topic, int position) {
        this.presenter = presenter;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public final void accept(Object t) {
        TopicListPresenter presenter = this.presenter;
        Topic topic = this.topic;
        int position = this.position;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(topic, "$topic");
        if (presenter.view != null) {
            ((TopicView) presenter.view).setTopicsRefreshResult(false, topic.hasFavorite(), position);
        }
    }
}
