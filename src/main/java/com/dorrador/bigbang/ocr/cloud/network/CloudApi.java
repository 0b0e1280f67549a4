/*
 * Declares the Retrofit service for the cloud file store, where each method names one relative
 * path that is resolved against the base URL of the Retrofit instance creating the proxy. Every
 * method except rmAccount sends the device id, a request id and a request time as query
 * parameters, and each write takes a RequestBody that the caller builds. Structured replies are
 * parsed by that instance's converter into an RspMsg wrapping a bean, while the two download calls
 * return the raw ResponseBody. Each method returns a Call, so nothing is sent until the caller
 * runs execute or enqueue.
 */
package com.dorrador.bigbang.ocr.cloud.network;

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
 * Methods fall into groups: file and folder writes that POST a body and get RspMsg of ResultBean,
 * sync reads that return FileBean lists or a StatusBean, storage-reward calls that use DonateBean,
 * recycle-bin calls, and two raw downloads. The Accept header on many writes only tells the server
 * which reply format is wanted, and parsing still depends on the converter.
 */
public interface CloudApi {

    @POST("upload")
    Call<RspMsg<ResultBean>> upload(@Body RequestBody body,
                                    @Query("fid") String fid,
                                    @Query("phone_id") String phone_id,
                                    @Query("request_id") String request_id,
                                    @Query("request_time") String request_time,
                                    @Query("type") String type);

    @GET("download")
    Call<ResponseBody> download(@Query("fid") String fid,
                                @Query("phone_id") String phone_id,
                                @Query("request_id") String request_id,
                                @Query("request_time") String request_time);

    /**
     * Retrofit treats the three timeout headers as ordinary request headers. They change the
     * connect, read or write timeouts only if an interceptor in the OkHttp client reads and
     * applies them; otherwise they are simply sent to the server. incrSync below carries the same
     * headers and differs from fullSync only in its path and an added long synctime parameter.
     */
    @GET("fullsync")
    @Headers({"CONNECT-TIMEOUT:60000",
            "READ-TIMEOUT:60000",
            "WRITE-TIMEOUT:60000"})
    Call<RspMsg<List<FileBean>>> fullSync(@Query("phone_id") String phone_id,
                                                 @Query("request_id") String request_id,
                                                 @Query("request_time") String request_time);




    /**
     * Like the timeout headers, X-Need-AES-Decrypt is only a header string, and any decryption it
     * asks for happens only where an interceptor or the server acts on it. Check the parameter
     * order in the calls below: getSync takes synctime second, before request_id, and adds an int
     * upload_tag at the end, and getDonateRecord puts its int rtype first. rmAccount declares no
     * parameters, so none of the common query values are sent with it unless the client adds them.
     */
    @Headers({"X-Need-AES-Decrypt: true"})
    @POST("add_storage")
    Call<RspMsg<DonateBean>> addStorage(@Body RequestBody body,
                                        @Query("phone_id") String phone_id,
                                        @Query("request_id") String request_id,
                                        @Query("request_time") String request_time);

    // 重命名文件或文件夹
    @POST("rename")
    @Headers("Accept: application/json")
    Call<RspMsg<ResultBean>> rename(@Body RequestBody body,
                                    @Query("phone_id") String phone_id,
                                    @Query("request_id") String request_id,
                                    @Query("request_time") String request_time);

    // 创建文件夹/文件
    @POST("createfile")
    @Headers("Accept: application/json")
    Call<RspMsg<ResultBean>> createFile(@Body RequestBody body,
                                        @Query("phone_id") String phone_id,
                                        @Query("request_id") String request_id,
                                        @Query("request_time") String request_time);


    // 文件/文件夹内容更新
    @POST("updatefile")
    @Headers("Accept: application/json")
    Call<RspMsg<ResultBean>> updateFile(@Body RequestBody body,
                                        @Query("phone_id") String phone_id,
                                        @Query("request_id") String request_id,
                                        @Query("request_time") String request_time);

    // 移动文件夹
    @POST("movedir")
    @Headers("Accept: application/json")
    Call<RspMsg<ResultBean>> moveDir(@Body RequestBody body,
                                     @Query("phone_id") String phone_id,
                                     @Query("request_id") String request_id,
                                     @Query("request_time") String request_time);

    // 文档移动
    @POST("movefile")
    @Headers("Accept: application/json")
    Call<RspMsg<ResultBean>> moveFile(@Body RequestBody body,
                                      @Query("phone_id") String phone_id,
                                      @Query("request_id") String request_id,
                                      @Query("request_time") String request_time);

    // 增量同步
    @GET("incrsync")
    @Headers({"CONNECT-TIMEOUT:60000",
            "READ-TIMEOUT:60000",
            "WRITE-TIMEOUT:60000"})
    Call<RspMsg<List<FileBean>>> incrSync(@Query("phone_id") String phone_id,
                                          @Query("request_id") String request_id,
                                          @Query("request_time") String request_time,
                                          @Query("synctime") long synctime);


    // 获取赠送空间记录，rtype 为记录类型
    @GET("get_donate_record")
    Call<RspMsg<DonateBean>> getDonateRecord(@Query("rtype") int rtype,
                                           @Query("phone_id") String phone_id,
                                           @Query("request_id") String request_id,
                                           @Query("request_time") String request_time);

    // 文件删除
    @POST("rmfile")
    @Headers("Accept: application/json")
    Call<RspMsg<ResultBean>> rmFile(@Body RequestBody body,
                                    @Query("phone_id") String phone_id,
                                    @Query("request_id") String request_id,
                                    @Query("request_time") String request_time);


    // 创建文件夹
    @POST("mkdir")
    @Headers("Accept: application/json")
    Call<RspMsg<ResultBean>> mkdir(@Body RequestBody body,
                                   @Query("phone_id") String phone_id,
                                   @Query("request_id") String request_id,
                                   @Query("request_time") String request_time);

    // 文件夹删除
    @POST("rmdir")
    @Headers("Accept: application/json")
    Call<RspMsg<ResultBean>> rmDir(@Body RequestBody body,
                                   @Query("phone_id") String phone_id,
                                   @Query("request_id") String request_id,
                                   @Query("request_time") String request_time);

    // 文档卡片添加
    @POST("scanfile")
    @Headers("Accept: application/json")
    Call<RspMsg<ResultBean>> scanFile(@Body RequestBody body,
                                      @Query("phone_id") String phone_id,
                                      @Query("request_id") String request_id,
                                      @Query("request_time") String request_time);

    // 文档卡片更新
    @POST("updatescanfile")
    @Headers("Accept: application/json")
    Call<RspMsg<ResultBean>> updateScanFile(@Body RequestBody body,
                                            @Query("phone_id") String phone_id,
                                            @Query("request_id") String request_id,
                                            @Query("request_time") String request_time);

    // 文档卡片删除
    @POST("rmscanfile")
    @Headers("Accept: application/json")
    Call<RspMsg<ResultBean>> rmScanFile(@Body RequestBody body,
                                        @Query("phone_id") String phone_id,
                                        @Query("request_id") String request_id,
                                        @Query("request_time") String request_time);

    // 戳记时间同步
    @GET("getsync")
    @Headers("Accept: application/json")
    Call<RspMsg<StatusBean>> getSync(@Query("phone_id") String phone_id,
                                     @Query("synctime") long synctime,
                                     @Query("request_id") String request_id,
                                     @Query("request_time") String request_time,
                                     @Query("upload_tag") int upload_tag);

    // 更新OSS用户配置
    @POST("update_oss_user_config")
    Call<RspMsg<ResultBean>> updateOssUserConfig(@Body RequestBody params,
                                                 @Query("phone_id") String phone_id,
                                                 @Query("request_id") String request_id,
                                                 @Query("request_time") String request_time);

    // 注销账号
    @POST("rm_account")
    @Headers("Accept: application/json")
    Call<RspMsg<ResultBean>> rmAccount();

    // 清空回收站
    @POST("flush_recyclebin")
    @Headers("Accept: application/json")
    Call<RspMsg<ResultBean>> flushRecycleBin(@Body RequestBody body,
                                        @Query("phone_id") String phone_id,
                                        @Query("request_id") String request_id,
                                        @Query("request_time") String request_time);

    // 获取回收站列表
    @GET("recyclelist")
    @Headers("Accept: application/json")
    Call<RspMsg<List<RecycleBinBean>>> recycleList(@Query("phone_id") String phone_id,
                                                   @Query("request_id") String request_id,
                                                   @Query("request_time") String request_time);

    // 从回收站恢复
    @POST("recover")
    @Headers("Accept: application/json")
    Call<RspMsg<ResultBean>> recover(@Body RequestBody body,
                                     @Query("phone_id") String phone_id,
                                     @Query("request_id") String request_id,
                                     @Query("request_time") String request_time);

    /**
     * Takes the same four query parameters as download and returns the raw, fully buffered body in
     * the same way, which the caller must close. On the client side, only the path differs from
     * download.
     */
    @GET("download_with_scale")
    Call<ResponseBody> downloadWithScale(@Query("fid") String fid,
                                         @Query("phone_id") String phone_id,
                                         @Query("request_id") String request_id,
                                         @Query("request_time") String request_time);
}
