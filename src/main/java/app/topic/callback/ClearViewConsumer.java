/*
 * Clears the banner area of the topic list screen: the arriving value is ignored, and the
 * presenter's current view, if any, is told to show null banners.
 */
package app.topic.callback;

import h.s.a.a.g1.i.view.TopicView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicListPresenter 中的回调。
 */
public final class ClearViewConsumer
    implements Consumer {
    private final TopicListPresenter presenter;

    public ClearViewConsumer(TopicListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        TopicListPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        TopicView topicView = (TopicView) presenter.view;
        // With no view attached the value is simply dropped and nothing is updated.
        if (topicView != null) {
            topicView.showBanners(null);
        }
    }
}
