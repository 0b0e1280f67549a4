/*
 * Error callback for loading a topic list page: the input is ignored and, with a view attached,
 * showTopicList receives a null list together with the stored position and flag.
 */
package app.topic.callback;

import h.s.a.a.g1.i.view.TopicView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicListPresenter 中的回调。
 */
public final class ListErrorConsumer2
    implements Consumer {
    private final TopicListPresenter presenter;
    private final int position;
    /**
     * Passed through to showTopicList as its third argument without being read here.
     */
    private final boolean flag;

    public ListErrorConsumer2(TopicListPresenter presenter, int position, boolean flag) {
        this.presenter = presenter;
        this.position = position;
        this.flag = flag;
    }

    @Override
    public final void accept(Object t) {
        TopicListPresenter presenter = this.presenter;
        int position = this.position;
        boolean flag = this.flag;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (presenter.view != null) {
            ((TopicView) presenter.view).showTopicList(null, position, flag);
        }
    }
}
