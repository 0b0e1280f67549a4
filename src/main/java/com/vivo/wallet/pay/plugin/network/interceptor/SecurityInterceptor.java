/*
 * Encrypts form-encoded request bodies before they are sent and decrypts the server reply, as an
 * OkHttp interceptor. A request that carries the encryption_header marker is sent as is, with only
 * that header removed. A request whose body is null or not a form is also passed through
 * untouched. For form bodies, the values are URL-decoded, encrypted by SecurityUtil and rebuilt
 * into a new form body, and the decrypted server text becomes the returned body. If encryption,
 * decryption or the call fails, a status-200 response is built instead: the raw server text if it
 * parses as a NetworkResult, otherwise a JSON NetworkResult with a fixed error code and message.
 */
package com.vivo.wallet.pay.plugin.network.interceptor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.seckeysdk.utils.SecurityKeyException;
import com.vivo.wallet.pay.plugin.model.NetworkResult;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.SecurityUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SecurityInterceptor implements Interceptor {
    private static final String TAG = "SecurityInterceptor";

    public SecurityInterceptor() {
    }

    /**
     * Only the marker-header branch rethrows, wrapping the failure in IOException; every failure
     * after that becomes a synthetic response instead of an exception.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String encryptionHeader = request.header("encryption_header");
        // Set before any branch so every log line can print it, each time with "http" replaced by
        // "x".
        String  mRequestUrl  = "";
        try {
            mRequestUrl = request.url().toString();
            // The marker header skips encryption; the header is removed so it is not forwarded to
            // the server.
            if (!TextUtils.isEmpty(encryptionHeader)) {
                Request newRequest = request.newBuilder()
                        .removeHeader("encryption_header")
                        .build();

                return chain.proceed(newRequest);
            }
        } catch (Exception e) {
            PLog.d(TAG, "chain.proceed error , requestUrl : " + mRequestUrl.replace("http", "x"), e);
            throw new IOException(e);
        }
        // Stays empty unless a response body was read, which is how the fallback tells "no reply
        // at all" apart from "reply that could not be decrypted".
        String serverDataStr = "";
        try {
            if (request.body() == null) {
                return chain.proceed(request);
            }
            if (!(request.body() instanceof FormBody)) {
                return chain.proceed(request);
            }

            Request sendRequest = request;
            FormBody formBody = (FormBody) request.body();
            HashMap<String, String> bodyMap = new HashMap<>();
            // Values are decoded first so encryption works on the plain text rather than the
            // percent-encoded form, while names stay encoded; a repeated name keeps only its last
            // value, because the map holds one entry per key.
            for (int i = 0; i < formBody.size(); i++) {
                // 解码后再加密
                bodyMap.put(formBody.encodedName(i), URLDecoder.decode(formBody.encodedValue(i), "UTF-8"));
            }

            try {
                // A SecurityKeyException here is caught just below and leaves sendRequest null;
                // any other exception jumps to the outer catch.
                Map<String, String> encryptedMap = SecurityUtil.getInstance().encryptParams(bodyMap);
                FormBody.Builder newFormBuilder = new FormBody.Builder();
                for (String key : encryptedMap.keySet()) {
                    newFormBuilder.add(key, encryptedMap.get(key));
                }

                FormBody.Builder fBuilder = newFormBuilder;
                formBody = fBuilder.build();

                // The method, URL and headers of the original request are kept; only the body is
                // swapped.
                Request newRequest = request.newBuilder()
                        .method(request.method(), formBody)
                        .build();
                sendRequest = newRequest;
            } catch (SecurityKeyException e) {
                PLog.e(TAG, "encrypt request body error:" + e.getMessage() + " " + e.getErrorCode(), e);
                // With sendRequest null nothing is sent and serverDataStr stays empty, so the
                // fallback builds the error NetworkResult.
                sendRequest = null;
            }

            //加密失败时不发送请求
            if (sendRequest != null) {
                Response response = chain.proceed(sendRequest);
                // bytes() consumes the body, so the decrypted text must go into a fresh
                // ResponseBody; the bytes are turned into text with the platform default charset.
                byte[] serverData = response.body().bytes();
                serverDataStr = new String(serverData);

                try {
                    String changeResponse = SecurityUtil.getInstance().decryptParams(serverDataStr);
                    Response.Builder newResponseBuilder = response.newBuilder();
                    // Status, headers and message of the real response are kept, and the content
                    // type is reused from its body.
                    newResponseBuilder.body(ResponseBody.create(response.body().contentType(), changeResponse));
                    return newResponseBuilder.build();
                } catch (SecurityKeyException e) {
                    // After a decrypt failure, control falls through to the fallback with
                    // serverDataStr holding the raw reply.
                    PLog.e(TAG,   "The Server Response:" + serverDataStr + ", mRequestUrl : " + mRequestUrl.replace("http", "x"));
                    PLog.e(TAG, "decrypt response body error:" + e.getMessage() + " " + e.getErrorCode(), e);
                }
            }
        } catch (Exception e) {
            // Any other failure, including a network error from proceed, is logged and swallowed
            // so the caller still gets a response.
            PLog.e(TAG, "The Server Response:" + serverDataStr + ", mRequestUrl : " + mRequestUrl.replace("http", "x"));
            PLog.e(TAG, "SecurityInterceptor error", e);
        }
        // 加解密失败或请求出错时，根据原始返回内容构造结果
        NetworkResult responseResult = null;
        Response.Builder builder = null;
        try {
            // Example: an empty serverDataStr (encryption failed or the call threw) skips parsing
            // and goes to the error branch, while plain JSON that failed decryption parses here
            // and is returned unchanged.
            if (!TextUtils.isEmpty(serverDataStr)) {
                responseResult = new Gson().fromJson(serverDataStr, NetworkResult.class);
            }
        } catch (Exception e) {
            PLog.e(TAG,   "parse NetworkResult error:" + serverDataStr + " and requestUrl : " + mRequestUrl.replace("http", "x"), e);
        }
        if (responseResult == null) {
            responseResult = new NetworkResult();
        } else {
            // 只要有返回就给成功
            PLog.e(TAG, "responseResult not null mRequestUrl : " +  mRequestUrl.replace("http", "x"));
            // Any text that Gson maps to a non-null NetworkResult counts as success, so the raw
            // server text goes back with status 200.
            builder = new Response.Builder();
            builder.request(request);
            builder.code(200);
            builder.protocol(Protocol.HTTP_1_1);
            builder.message("lumen wallet interceptor");
            builder.body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), serverDataStr));
            return builder.build();
        }
        PLog.e(TAG, "responseResult is null mRequestUrl : " + mRequestUrl.replace("http", "x"));
        // Both fallbacks report HTTP 200, so callers can tell this error apart only by the code
        // field in the JSON body.
        responseResult.setMessage("网络请求出错，请稍后重试。");
        responseResult.setCode("99999999");
        builder = new Response.Builder();
        builder.request(request);
        builder.code(200);
        builder.protocol(Protocol.HTTP_1_1);
        builder.message("lumen wallet interceptor");
        builder.body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(responseResult)));
        return builder.build();

    }
}
