/*
 * Retrofit interface with two GET endpoints, resolved against the base URL, that return banner
 * data wrapped in RspMsg; each method returns a Call that the caller must execute or enqueue.
 */
package app.network.api;

import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannersBean;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;

import retrofit2.Call;
import retrofit2.http.GET;

public interface BannerApi {
    @GET("backend/dashboardBanner/online_painting_banners")
    Call<RspMsg<BannersBean>> getOnlinePaintingBanners();

    @GET("backend/dashboardBanner/online_banners")
    Call<RspMsg<BannersBean>> getOnlineBanners();
}
