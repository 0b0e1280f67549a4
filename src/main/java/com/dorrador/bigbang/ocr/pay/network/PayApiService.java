/*
 * Declares the payment and coupon HTTP endpoints for Retrofit, which generates the implementation.
 * Each method returns a Call that does nothing until the caller runs execute or enqueue. Every
 * endpoint takes request_id and request_time query values, and all but the Google purchase check
 * also take phone_id. Responses are parsed into RspMsg wrappers around a payload bean. POST bodies
 * are prebuilt okhttp RequestBody objects, so the caller chooses their content type and encoding.
 */
package com.dorrador.bigbang.ocr.pay.network;

import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;
import com.dorrador.bigbang.ocr.pay.bean.CouponListBean;
import com.dorrador.bigbang.ocr.pay.bean.EncryptBean;
import com.dorrador.bigbang.ocr.pay.bean.ModulesBean;
import com.dorrador.bigbang.ocr.pay.bean.PlanBean;
import com.dorrador.bigbang.ocr.pay.bean.PurchaseBean;
import com.dorrador.bigbang.ocr.pay.bean.QuestionBean;
import com.dorrador.bigbang.ocr.pay.bean.StorageDetailBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayApiService {
   /**
    * Paths are relative, so they resolve against the base URL of the Retrofit instance that
    * creates this service.
    */
   @GET("payment/paid_modules")
   @Headers({"Accept: application/json"})
   Call<RspMsg<List<ModulesBean>>> getPaidModules(@Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

   /**
    * Only the four GET methods that carry this fixed Accept header ask for JSON explicitly, and
    * the storage-detail and questions requests send no such header.
    */
   @GET("payment/paid_module_usage")
   @Headers({"Accept: application/json"})
   Call<RspMsg<EncryptBean>> getPaidModuleUsage(@Query("encrypt_text") String encryptText, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

   /**
    * Declared with a raw RspMsg, so the payload has no type. This is the only call that also sends
    * uid as a query value.
    */
   @POST("payment/paid_module_used")
   Call<RspMsg> reportModuleUsed(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime, @Query("uid") String uid);

   @GET("payment/plans")
   @Headers({"Accept: application/json"})
   Call<RspMsg<List<PlanBean>>> getPlans(@Query("ptype") String ptype, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

   @GET("payment/discount_plans")
   @Headers({"Accept: application/json"})
   Call<RspMsg<List<PlanBean>>> getDiscountPlans(@Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

   @POST("payment/paid")
   Call<RspMsg<Map<String, String>>> createPayment(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

   @GET("payment/storage_detail")
   Call<RspMsg<StorageDetailBean>> getStorageDetail(@Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

   @POST("payment/cancel_subscribe")
   Call<RspMsg> cancelSubscribe(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

   @GET("payment/questions")
   Call<RspMsg<List<QuestionBean>>> getQuestions(@Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);

   @POST("payment/google_paid_check")
   Call<RspMsg<PurchaseBean>> checkGooglePurchase(@Body RequestBody body, @Query("request_id") String requestId, @Query("request_time") String requestTime);

   /**
    * Sits under coupon/ instead of payment/, but takes the same phone_id, request_id and
    * request_time query values.
    */
   @POST("coupon/create")
   Call<RspMsg<CouponListBean>> createCoupon(@Body RequestBody body, @Query("phone_id") String phoneId, @Query("request_id") String requestId, @Query("request_time") String requestTime);
}
