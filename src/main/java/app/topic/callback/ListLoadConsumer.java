/*
 * Forwards a loaded topic list to the topic list view's showTopicList, using the stored position
 * plus one and the stored flag; nothing happens without a view.
 */
package app.topic.callback;

import h.s.a.a.g1.i.view.TopicView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * TopicListPresenter 中的回调。
 */
public final class ListLoadConsumer
    implements Consumer {
    private final int position;
    private final TopicListPresenter presenter;
    private final boolean flag;

    public ListLoadConsumer(int position, TopicListPresenter presenter, boolean flag) {
        this.position = position;
        this.presenter = presenter;
        this.flag = flag;
    }

    @Override
    public final void accept(Object t) {
        int position = this.position;
        TopicListPresenter presenter = this.presenter;
        boolean flag = this.flag;
        // A value that is not a List throws ClassCastException here, before any check.
        List list = (List) t;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        /*
          传给视图的位置加一。
         */
        int realPos = position + 1;
        // For example, a stored position of 2 reaches the view as 3. The list is cast to ArrayList
        // only inside this branch, so any other List type throws once a view is attached.
        if (presenter.view != null) {
            ((TopicView) presenter.view).showTopicList((ArrayList) list, realPos, flag);
        }
    }
}
