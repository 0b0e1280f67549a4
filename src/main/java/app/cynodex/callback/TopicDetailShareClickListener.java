/*
 * Click handler for TopicDetailActivity that submits the current topic's pid through RxJava. The
 * Observable built around PidSubmitter runs on the io scheduler. Its results arrive on the Android
 * main thread at the activity's presenter: emitted items go to TopicPageLoadedConsumer, errors to
 * ResetStateConsumer, and completion to NoOpAction. When no topic is set, a click does nothing.
 */
package app.cynodex.callback;

import android.view.View;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

import cynodex.api.CynoDexRepository;
import cynodex.api.PidSubmitter;
import app.topic.callback.NoOpAction;
import app.topic.callback.ResetStateConsumer;
import app.topic.callback.TopicCommentPresenter;
import app.topic.callback.TopicPageLoadedConsumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TopicDetailShareClickListener implements View.OnClickListener {
    public final TopicDetailActivity activity;

    public TopicDetailShareClickListener(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        TopicDetailActivity this$0 = this.activity;
        int i2 = TopicDetailActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Topic topic = this$0.topic;
        if (topic != null) {
            TopicCommentPresenter topicCommentPresenter = this$0.presenter;
            // The presenter must be set before the click; a null presenter throws
            // NullPointerException and nothing is submitted.
            Objects.requireNonNull(topicCommentPresenter);
            Intrinsics.checkNotNullParameter(topic, "topic");
            CynoDexRepository repository = CynoDexRepository.INSTANCE;
            String pid = topic.pid;
            // A topic with a null pid throws NullPointerException here, before the Observable is
            // created.
            Intrinsics.checkNotNullExpressionValue(pid, "topic.pid");
            Intrinsics.checkNotNullParameter(pid, "pid");
            Observable observable = Observable.create(new PidSubmitter(pid));
            Intrinsics.checkNotNullExpressionValue(observable, "create { emmit ->\n      \u2026it.onComplete()\n        }");
            // A new subscription is made on every click while a topic is set, so each tap submits
            // the pid again.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TopicPageLoadedConsumer(topicCommentPresenter), new ResetStateConsumer(topicCommentPresenter), NoOpAction.INSTANCE);
        }
    }
}
