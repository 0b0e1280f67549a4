/*
 * Success callback for one topic in the list. It casts the emitted value to RspMsg and, with a
 * view attached, calls setTopicsLoadMoreState(true, topic.hasUp(), position) on the topic list
 * view; its body matches LikeSuccessConsumerTwo.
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
public final class LikeSuccessConsumer
    implements Consumer {
    private final TopicListPresenter presenter;
    private final Topic topic;
    private final int position;

    public LikeSuccessConsumer(TopicListPresenter presenter, Topic topic, int position) {
        this.presenter = presenter;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public final void accept(Object t) {
        TopicListPresenter presenter = this.presenter;
        Topic topic = this.topic;
        int position = this.position;
        // The cast happens before any check, so a value that is not an RspMsg throws
        // ClassCastException even when no view is attached.
        RspMsg rspMsg = (RspMsg) t;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(topic, "$topic");
        if (presenter.view != null) {
            ((TopicView) presenter.view).setTopicsLoadMoreState(true, topic.hasUp(), position);
        }
    }
}
