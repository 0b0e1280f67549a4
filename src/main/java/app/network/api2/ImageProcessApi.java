/*
 * Declares Retrofit endpoints for the image service: one plain POST that returns a wrapped
 * device-id result, and two multipart POSTs that send an image part with string form fields and
 * return the raw response body.
 */
package app.network.api2;

import com.dorrador.bigbang.ocr.common.net.bean.GetDeviceIdResult;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ImageProcessApi {

    /**
     * 获取设备ID
     */
    @POST("get_device_id")
    Call<RspMsg<GetDeviceIdResult>> getDeviceId();


    /**
     * 去摩尔纹
     */
    @POST("demoire_v2")
    @Multipart
    Call<ResponseBody> removeMoire(@Part("img\"; filename=\"-result") RequestBody file, @PartMap Map<String, String> param, @Header("X-request-id") String uuid);

    /**
     * 去阴影
     */
    @POST("deshadow_v2")
    @Multipart
    Call<ResponseBody> removeShadow(@Part("img\"; filename=\"-result") RequestBody file, @PartMap Map<String, String> param, @Header("X-request-id") String uuid);


}
