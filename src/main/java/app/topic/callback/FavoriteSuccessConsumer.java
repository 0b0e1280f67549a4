/*
 * Typed as Consumer<Object>, it accepts any emitted value and ignores it. It then reports success
 * for one list item by calling setTopicsRefreshResult(true, topic.hasFavorite(), position) on the
 * topic list view.
 */
package app.topic.callback;

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import h.s.a.a.g1.i.view.TopicView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicListPresenter 中的回调。
 */
public final class FavoriteSuccessConsumer
    implements Consumer<Object> {
    private final TopicListPresenter presenter;
    private final Topic topic;
    /**
     * Position of the item in the list, captured when the consumer is built, so it stays fixed
     * even if the list changes before the callback fires.
     */
    private final int position;

    public FavoriteSuccessConsumer(TopicListPresenter presenter, Topic topic, int position) {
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
            ((TopicView) presenter.view).setTopicsRefreshResult(true, topic.hasFavorite(), position);
        }
    }
}
