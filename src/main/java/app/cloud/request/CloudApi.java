/*
 * Declares the Retrofit endpoints of the cloud file service. Each returns a Call that callers such
 * as the request subscribers run synchronously with execute(). Every endpoint carries phone_id,
 * request_id and request_time query parameters. Write operations POST a prebuilt RequestBody and
 * answer with RspMsg<ResultBean>, the sync endpoints return a StatusBean or FileBean lists, and
 * the two download endpoints return the raw ResponseBody so callers read the bytes themselves.
 * Paths have no leading slash, so Retrofit resolves them against the base URL the instance was
 * built with.
 */
package app.cloud.request;

import com.dorrador.bigbang.ocr.cloud.bean.DonateBean;
import com.dorrador.bigbang.ocr.cloud.bean.FileBean;
import com.dorrador.bigbang.ocr.cloud.bean.RecycleBinBean;
import com.dorrador.bigbang.ocr.cloud.bean.ResultBean;
import com.dorrador.bigbang.ocr.cloud.bean.StatusBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 云服务接口
 *
 */
public interface CloudApi {

    /**
     * The Accept header asks for a JSON reply, but the body is sent as given, so the caller
     * decides its content type when it builds the RequestBody.
     */
    @Headers({"Accept: application/json"})
    @POST("scanfile")
    Call<RspMsg<ResultBean>> scanFile(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    @Headers({"Accept: application/json"})
    @POST("updatescanfile")
    Call<RspMsg<ResultBean>> updateScanFile(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    @Headers({"Accept: application/json"})
    @POST("rmscanfile")
    Call<RspMsg<ResultBean>> removeScanFile(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    @Headers({"Accept: application/json"})
    @POST("movefile")
    Call<RspMsg<ResultBean>> moveFile(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    @Headers({"Accept: application/json"})
    @POST("mkdir")
    Call<RspMsg<ResultBean>> makeDir(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    @Headers({"Accept: application/json"})
    @POST("rmdir")
    Call<RspMsg<ResultBean>> removeDir(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    @Headers({"Accept: application/json"})
    @POST("movedir")
    Call<RspMsg<ResultBean>> moveDir(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    @Headers({"Accept: application/json"})
    @POST("updatefile")
    Call<RspMsg<ResultBean>> updateFile(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    @Headers({"Accept: application/json"})
    @POST("createfile")
    Call<RspMsg<ResultBean>> createFile(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    /**
     * Unlike the endpoints around it, this one sets no Accept header, so the request carries only
     * the headers the client adds by default.
     */
    @POST("update_oss_user_config")
    Call<RspMsg<ResultBean>> updateOssUserConfig(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    @Headers({"Accept: application/json"})
    @POST("rmfile")
    Call<RspMsg<ResultBean>> removeFile(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    @Headers({"Accept: application/json"})
    @POST("rename")
    Call<RspMsg<ResultBean>> rename(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    @Headers({"Accept: application/json"})
    @POST("recover")
    Call<RspMsg<ResultBean>> recoverFile(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    @Headers({"Accept: application/json"})
    @POST("flush_recyclebin")
    Call<RspMsg<ResultBean>> flushRecycleBin(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    /**
     * Upload sends the fid and a type value as query parameters next to the multipart body, and it
     * also sets no Accept header.
     */
    @POST("upload")
    Call<RspMsg<ResultBean>> uploadFile(@Body RequestBody body, @Query("fid") String fid, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime, @Query("type") String type);

    /**
     * rtype is a plain int here; the caller maps the donate type enum to this number before
     * calling.
     */
    @GET("get_donate_record")
    Call<RspMsg<DonateBean>> getDonateRecord(@Query("rtype") int type, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    /**
     * X-Need-AES-Decrypt is a custom header that neither OkHttp nor Retrofit acts on by
     * themselves; it is sent only on add_storage.
     */
    @POST("add_storage")
    @Headers({"X-Need-AES-Decrypt: true"})
    Call<RspMsg<DonateBean>> addStorage(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    @Headers({"Accept: application/json"})
    @GET("recyclelist")
    Call<RspMsg<List<RecycleBinBean>>> getRecycleList(@Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    /**
     * download and download_with_scale return the unparsed ResponseBody, which the caller has to
     * read and close.
     */
    @GET("download")
    Call<ResponseBody> downloadFile(@Query("fid") String fid, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    @GET("download_with_scale")
    Call<ResponseBody> downloadWithScale(@Query("fid") String fid, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    /**
     * synctime is a long and upload_tag an int; both are written into the query string as decimal
     * text.
     */
    @GET("getsync")
    @Headers({"Accept: application/json"})
    Call<RspMsg<StatusBean>> getSync(@Query("phone_id") String phoneId, @Query("synctime") long syncTime, @Query("request_id") String requestId, @Query("request_time") String time, @Query("upload_tag") int uploadTag);

    /**
     * CONNECT-TIMEOUT, READ-TIMEOUT and WRITE-TIMEOUT are not standard HTTP headers and OkHttp
     * does not act on them itself, so the 60000 values change timeouts only if the client's
     * interceptor chain reads them.
     */
    @GET("fullsync")
    @Headers({"CONNECT-TIMEOUT:60000", "READ-TIMEOUT:60000", "WRITE-TIMEOUT:60000"})
    Call<RspMsg<List<FileBean>>> getFullSync(@Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

    /**
     * Incremental sync sends the same timeout headers as full sync and adds synctime as one more
     * query parameter.
     */
    @GET("incrsync")
    @Headers({"CONNECT-TIMEOUT:60000", "READ-TIMEOUT:60000", "WRITE-TIMEOUT:60000"})
    Call<RspMsg<List<FileBean>>> getIncrSync(@Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime, @Query("synctime") long syncTime);
}
