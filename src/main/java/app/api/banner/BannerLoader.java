/*
 * Calls the online banner endpoint synchronously on subscribe, emits one RspMsg and then
 * completes. A 2xx reply whose body has code 0 and at least one banner is cached through
 * BannerRepository.cacheBanners and emitted unchanged. Any other outcome builds a fallback RspMsg
 * whose result holds owner.getBanners(), caches that and emits it. An IOException from execute()
 * is thrown out of subscribe instead of being emitted.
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

public final class BannerLoader implements ObservableOnSubscribe {

    /**
     * Supplies bannerService for the request and receives the cached result on both the success
     * and fallback paths.
     */
    public final BannerRepository owner;

    public BannerLoader(BannerRepository bannerRepository) {
        this.owner = bannerRepository;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws IOException {
        BannerRepository owner = this.owner;
        Response<RspMsg<BannersBean>> response = owner.bannerService.getOnlineBanners().execute();
        if (response.isSuccessful()) {
            RspMsg<BannersBean> msg = response.body();
            if (msg != null && msg.code == 0) {
                List<BannerBean> banners = msg.result != null ? msg.result.banners : null;
                // A null result and a null list both count as size 0, so they take the fallback
                // path instead of throwing.
                int size = banners != null ? banners.size() : 0;
                if (size > 0) {
                    owner.cacheBanners(msg.result);
                    emitter.onNext(msg);
                    emitter.onComplete();
                    return;
                }
            }
        }
        LogUtils.d("getHomeBannerData " + response);
        // Fall back to the built-in banners
        RspMsg<BannersBean> fallback = new RspMsg<>();
        BannersBean bean = new BannersBean();
        fallback.result = bean;
        bean.banners = owner.getBanners();
        owner.cacheBanners(bean);
        emitter.onNext(fallback);
        emitter.onComplete();
    }
}
