/*
 * Retrofit endpoint declarations for the image service. One POST returns a device id wrapped in
 * RspMsg. The others upload an image as a multipart form to a processing path and hand back the
 * raw ResponseBody. Every image call also takes extra text fields through a PartMap and a
 * caller-chosen X-request-id header.
 */
package app.api;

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

/**
 * Each part name embeds escaped quotes so the Content-Disposition reads name="img";
 * filename="-result", which gives the body a filename. demoire and demoireRetry send identical
 * requests to the same path.
 */
public interface ImageApi {
    /**
     * 获取设备id
     */
    @POST("get_device_id")
    Call<RspMsg<GetDeviceIdResult>> fetchDeviceId();

    /**
     * 去摩尔纹请求
     */
    @Multipart
    @POST("demoire_v2")
    Call<ResponseBody> demoire(@Part("img\"; filename=\"-result") RequestBody body,
                               @PartMap Map<String, String> partMap, @Header("X-request-id") String requestId);

    /**
     * 去摩尔纹请求
     */
    @Multipart
    @POST("demoire_v2")
    Call<ResponseBody> demoireRetry(@Part("img\"; filename=\"-result") RequestBody body,
                               @PartMap Map<String, String> partMap, @Header("X-request-id") String requestId);

    /**
     * 去阴影请求
     */
    @Multipart
    @POST("deshadow_v2")
    Call<ResponseBody> deshadow(@Part("img\"; filename=\"-result") RequestBody body,
                                @PartMap Map<String, String> partMap, @Header("X-request-id") String requestId);

    /**
     * Watermark removal (multipart like demoire/deshadow; the path is a guess after theirs)
     */
    @Multipart
    @POST("dewatermark_v2")
    Call<ResponseBody> removeWatermark(@Part("img\"; filename=\"-result") RequestBody body,
                                @PartMap Map<String, String> partMap, @Header("X-request-id") String requestId);
}
