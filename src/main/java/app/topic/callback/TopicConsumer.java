/*
 * Receives a Topic from a stream and hands it to the comment view's showTopic when the comment
 * presenter has a view attached.
 */
package app.topic.callback;

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import h.s.a.a.g1.i.view.CommentView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * TopicCommentPresenter 中的回调。
 */
public final class TopicConsumer implements Consumer {

    private final TopicCommentPresenter presenter;

    public TopicConsumer(TopicCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        TopicCommentPresenter presenter = this.presenter;
        // The cast happens first, so a value of another type throws ClassCastException even
        // without a view; a null passes through to showTopic.
        Topic it = (Topic) t;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (presenter.view != null) {
            ((CommentView) presenter.view).showTopic(it);
        }
    }
}
