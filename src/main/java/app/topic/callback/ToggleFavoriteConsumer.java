/*
 * Flips the captured topic's favorite status, then tells the comment view to show the topic state
 * with the new value; the input is ignored.
 */
package app.topic.callback;

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import h.s.a.a.g1.i.view.CommentView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * 出错时切换收藏状态。
 */
public final class ToggleFavoriteConsumer
    implements Consumer<Object> {
    private final TopicCommentPresenter presenter;
    private final Topic topic;

    public ToggleFavoriteConsumer(TopicCommentPresenter presenter, Topic topic) {
        this.presenter = presenter;
        this.topic = topic;
    }

    @Override
    public final void accept(Object t) {
        TopicCommentPresenter presenter = this.presenter;
        Topic topic = this.topic;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(topic, "$topic");
        if (presenter.view != null) {
            // The flip only happens with a view attached, so with none the topic is left
            // unchanged. For example, hasFavorite() true becomes false, and that false is what
            // showTopicState receives.
            topic.setFavoriteStatus(!topic.hasFavorite());
            ((CommentView) presenter.view).showTopicState(true, topic.hasFavorite(), false);
        }
    }
}
