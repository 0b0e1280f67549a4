/*
 * Failure callback for one topic in the list. The input is ignored and, with a view attached,
 * setTopicsLoadMoreState(false, topic.hasUp(), position) is called on the topic list view, passing
 * the topic's up state as read at call time.
 */
package app.topic.callback;

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import h.s.a.a.g1.i.view.TopicView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicListPresenter 中的回调。
 */
public final class LikeErrorConsumer implements Consumer {

    private final TopicListPresenter presenter;
    private final Topic topic;
    /**
     * List index of the topic, passed to the view without adjustment.
     */
    private final int position;

    public LikeErrorConsumer(TopicListPresenter presenter, Topic topic, int position) {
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
            ((TopicView) presenter.view).setTopicsLoadMoreState(false, topic.hasUp(), position);
        }
    }
}
