/*
 * Receives a banner response, unwraps its result as a BannersBean and hands the banner list to the
 * topic view of the list presenter. Nothing happens when the presenter has no view.
 */
package app.topic.callback;

import mvp.presenter.BasePresenter;
import h.s.a.a.g1.i.view.TopicView;

import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannersBean;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * 轮播数据接收器
 */

public final class BannersConsumer implements Consumer {

    public final TopicListPresenter presenter;

    public BannersConsumer(TopicListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object response) {
        BasePresenter presenter = this.presenter;
        RspMsg msg = (RspMsg) response;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The view is null once detached, so a late response is dropped instead of failing. The
        // result must be a BannersBean whose list is an ArrayList for the casts to succeed.
        TopicView view = (TopicView) presenter.view;
        if (view != null) {
            view.showBanners((ArrayList) ((BannersBean) msg.result).banners);
        }
    }
}
