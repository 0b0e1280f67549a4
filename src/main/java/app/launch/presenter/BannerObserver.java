/*
 * Delivers the banner response to the presenter's view: a successful emission shows the server's
 * banner list, and any error falls back to the list the shared repository returns.
 */
package app.launch.presenter;

import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannersBean;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import app.api.ApiHolder;

public class BannerObserver implements Observer {
    public final LaunchPresenter presenter;

    public BannerObserver(LaunchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(Object o) {
        // Each emission must be a RspMsg carrying BannersBean; a null result would fail when
        // banners is read below.
        RspMsg<BannersBean> rsp = (RspMsg<BannersBean>) o;
        // The presenter's view can be null, in which case the response is dropped.
        if (presenter.view != null) {
            presenter.view.showBanners((ArrayList) rsp.result.banners);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            // On a failed request the view still gets a list, taken from ApiHolder.repository.
            presenter.view.showBanners(ApiHolder.repository.getBanners());
        }
    }

    @Override
    public void onComplete() {}
}
