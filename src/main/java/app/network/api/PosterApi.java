/*
 * Single Retrofit GET endpoint whose Call returns dynamic configuration as PosterBeans inside
 * RspMsg.
 */
package app.network.api;

import com.dorrador.bigbang.ocr.algoLibs.model.bean.PosterBeans;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PosterApi {
    @GET("get_dynamic_config")
    Call<RspMsg<PosterBeans>> getDynamicConfig();
}
