/*
 * Requests the painting banner list on subscribe and emits exactly one RspMsg before completing,
 * unless execute() throws IOException. The server message is cached and emitted only when the
 * reply is 2xx, the body is non-null, its code is 0 and the banner list is non-empty. Every other
 * case emits the fallback, and cacheBanners is called on both paths before onNext.
 */
package app.api.banner;

import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannerBean;
import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannersBean;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Same flow as BannerLoader but calls getOnlinePaintingBanners. On failure it saves and emits a BannersBean
 * without assigning banners, not the built-in defaults.
 */
public final class DefaultBannerLoader implements ObservableOnSubscribe {

    public final BannerRepository owner;

    public DefaultBannerLoader(BannerRepository bannerRepository) {
        this.owner = bannerRepository;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws IOException {
        BannerRepository owner = this.owner;
        Response<RspMsg<BannersBean>> response = owner.bannerService.getOnlinePaintingBanners().execute();
        if (response.isSuccessful()) {
            RspMsg<BannersBean> msg = response.body();
            if (msg != null && msg.code == 0) {
                // A null result and a null list both give size 0. For example, code 0 with result
                // null goes to the fallback rather than failing.
                List<BannerBean> banners = msg.result != null ? msg.result.banners : null;
                int size = banners != null ? banners.size() : 0;
                if (size > 0) {
                    owner.cacheBanners(msg.result);
                    emitter.onNext(msg);
                    emitter.onComplete();
                    return;
                }
            }
        }
        // Logs the whole Response, which includes the HTTP status, so a non-2xx reply can be told
        // apart from a 2xx reply with a bad code or an empty list.
        LogUtils.d("getHomeBannerData " + response);
        RspMsg<BannersBean> fallback = new RspMsg<>();
        BannersBean bean = new BannersBean();
        fallback.result = bean;
        owner.cacheBanners(bean);
        emitter.onNext(fallback);
        emitter.onComplete();
    }
}
