/*
 * Sends GET, form POST and multipart POST requests through one static OkHttp client and reports
 * their results on the main thread. Connectivity is checked before anything is sent. With no
 * network, noNetTip is posted with errorCode -1 and no call is made. Transport exceptions are
 * turned into a tip by errorMessageFor. Responses go through deliverResult or postResult: these
 * post a LoginEvent for body codes 8906 and 8905, and for the login call they insert the uuid and
 * uucToken response headers into the body. The constructor must run before any request, because it
 * creates both the handler and the client.
 */
package h.s.a.a.m1.net.okhttp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.ModuleApplication;
import com.dorrador.bigbang.ocr.common.R;
import com.dorrador.bigbang.ocr.common.base.bean.BaseData;
import com.dorrador.bigbang.ocr.common.base.bean.LoginEvent;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.common.FileUtils;
import app.net.interceptor.LoggingInterceptor;
import app.net.interceptor.SignatureInterceptor;
import h.s.a.a.m1.net.api.HttpProcessor;
import h.s.a.a.m1.net.api.ResponseCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于okhttp
 */
public class OkHttpProcessor implements HttpProcessor {

    /**
     * Bound to the main looper, so every ResponseCallback invocation posted through it runs on the
     * UI thread, whether it comes from this class or from the OkHttp callbacks.
     */
    public Handler handler;

    /**
     * Static and shared by every processor and by MultipartObserver. Each constructor call
     * replaces it with a new client.
     */
    public static OkHttpClient client;

    /**
     * Content type of each file part built by MultipartBodyFactory.
     */
    public static final MediaType octetStreamType =
            MediaType.parse("application/octet-stream");

    /**
     * Read from app resources when the processor is constructed. It is sent with errorCode when
     * the device reports no network.
     */
    public String noNetTip =
            ModuleApplication.getModuleApplication().getString(R.string.sync_no_net_tip);

    /**
     * Status reported when no HTTP status exists, that is, for no network and for transport
     * exceptions. -1 cannot match a real HTTP code.
     */
    public static int errorCode = -1;

    /**
     * Tip that errorMessageFor returns for network-type exceptions.
     */
    public String errorTip =
            ModuleApplication.getModuleApplication().getString(R.string.sync_error_tip);

    /**
     * Tip for other exceptions and for every non-2xx response. In the non-2xx case the response
     * body is not passed to the callback.
     */
    public String serverErrorTip =
            ModuleApplication.getModuleApplication().getString(R.string.sync_server_error_tip);

    public OkHttpProcessor() {
        handler = new Handler(Looper.getMainLooper());

        // OkHttp runs application interceptors in the order they are added, so
        // SignatureInterceptor sees each request before LoggingInterceptor.
        client = new OkHttpClient.Builder()
                               .addInterceptor(new SignatureInterceptor())
                               .addInterceptor(new LoggingInterceptor())
                               // 设置请求的生命周期为1min
                               .callTimeout(60L, TimeUnit.SECONDS)
                               // 设置读写超时为1min
                               .readTimeout(60L, TimeUnit.SECONDS)
                               .writeTimeout(60L, TimeUnit.SECONDS)
                               .retryOnConnectionFailure(true)
                               .build();
    }

    /**
     * 网络类异常返回网络错误提示，其余返回服务端错误提示
     */
    public static String errorMessageFor(OkHttpProcessor processor, IOException exception) {
        LogUtils.e("失败原因：" + exception.getMessage());
        String serverErrorTip = processor.serverErrorTip;
        // && binds tighter than ||, so the message test is a single alternative: any exception
        // whose non-empty message contains "timeout" in any case counts as a network error. For
        // example, IOException("Read TIMED timeout") gets errorTip, while IOException("closed")
        // gets serverErrorTip.
        return exception instanceof UnknownHostException || exception instanceof ConnectException
                || exception instanceof SocketTimeoutException
                || exception instanceof SSLPeerUnverifiedException
                || !TextUtils.isEmpty(exception.getMessage())
                        && exception.getMessage().toLowerCase().contains("timeout")
                ? processor.errorTip
                : serverErrorTip;
    }

    /**
     * Passes empty uuid and uucToken, so postResult takes its plain branch: it checks the body for
     * login codes and hands the body over unchanged.
     */
    public static void deliverResult(OkHttpProcessor processor, ResponseCallback callback,
            boolean isSuccess, int statusCode, String s) {
        processor.postResult(callback, isSuccess, statusCode, s, "", "");
    }

    @Override
    public void get(String url, Map<String, String> Headers, Map<String, Object> params,
            ResponseCallback callback) {
        // Appends key=value& for each entry, then drops the trailing '&'. For example, {a=1, b=2}
        // gives url?a=1&b=2, in map order. Keys and values are URL-encoded.
        if (params != null && params.size() > 0) {
            String body = (String) params.get("body");
            StringBuilder urlBuilder = new StringBuilder().append(url).append("?");

            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();

                urlBuilder.append(Uri.encode(key));
                urlBuilder.append("=");
                urlBuilder.append(Uri.encode(String.valueOf(value)));
                urlBuilder.append("&");
            }

            // This branch runs only for a non-empty map, so the last character is always an '&'
            // and never the '?'.
            int strLenght = urlBuilder.length();
            urlBuilder.deleteCharAt(strLenght - 1);
            url = urlBuilder.toString();
        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.addHeader("Content-Type", "application/json;UTF-8");
        builder.addHeader("Accept", "application/json");
        builder.addHeader("Connection", "keep-alive");

        // Caller headers are added after the defaults, and addHeader appends rather than replaces,
        // so a repeated name such as Accept is sent twice. Headers must be non-null, because it is
        // iterated directly.
        for (Map.Entry<String, String> entry : Headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = builder.build();
        // The failure is posted rather than called directly, so the callback runs on the main
        // thread just as it would for a real response. The built request is discarded.
        if (!FileUtils.isNetworkAvailable(ModuleApplication.getModuleApplication())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        LogUtils.b("Http-OkHttpProcessor", " onFailure callback isNull");
                        return;
                    }
                    callback.onFailure(errorCode, noNetTip);
                }
            });
            return;
        }
        // GetCallback receives the response on an OkHttp thread and hops back through handler.
        client.newCall(request).enqueue(new GetCallback(this, callback));
    }

    @Override
    public void postForm(String url, Map<String, String> Headers, Map<String, Object> params,
            ResponseCallback callback) {
        LogUtils.b("Http-OkHttpProcessor", "post headparams=" + Headers);
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Each value is cast to String, so params must be non-null and must hold only String
        // values.
        for (String it : params.keySet()) {
            Object value = params.get(it);
            formBuilder.add(it, (String) value);
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        requestBuilder.addHeader("Accept", "application/json;UTF-8");
        requestBuilder.addHeader("Connection", "keep-alive");

        for (Map.Entry<String, String> entry : Headers.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        requestBuilder.post(formBuilder.build());
        Request request = requestBuilder.build();
        if (!FileUtils.isNetworkAvailable(ModuleApplication.getModuleApplication())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        LogUtils.b("Http-OkHttpProcessor", " onFailure callback isNull");
                        return;
                    }
                    callback.onFailure(errorCode, noNetTip);
                }
            });
            return;
        }
        // PostCallback keeps the request so it can recognise the login path and read its response
        // headers.
        client.newCall(request).enqueue(new PostCallback(this, callback, request));
    }

    @Override
    public void postMultipart(String url, Map<String, String> Headers, Map<String, Object> params,
            String fileKey, ArrayList<String> fileNames, ArrayList<byte[]> fileBytes,
            ResponseCallback callback) {
        // Connectivity is checked before the body is built, so no multipart body is built while
        // offline. When online, the body is built on the io scheduler, and MultipartObserver
        // receives it on the main thread and enqueues it.
        if (!FileUtils.isNetworkAvailable(ModuleApplication.getModuleApplication())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        LogUtils.b("Http-OkHttpProcessor", " onFailure callback isNull");
                        return;
                    }
                    callback.onFailure(errorCode, noNetTip);
                }
            });
            return;
        }
        // 需要在子线程生成requestBody
        Observable.create(new MultipartBodyFactory(url, params, fileBytes, fileNames, fileKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultipartObserver(this, callback));
    }

    /**
     * Everything below runs on the main thread through handler. A success with a null callback is
     * only logged. A non-success reports serverErrorTip with the real status code.
     */
    public final void postResult(ResponseCallback callback, boolean isSuccess, int statusCode, String s,
            String uuid, String uucToken) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    if (callback == null) {
                        LogUtils.e("Http-OkHttpProcessor", "callback is null ");
                        return;
                    }

                    JSONObject jsonObject = null;
                    // Both values are non-empty only for the login call from PostCallback. A
                    // missing header arrives as null, which TextUtils.isEmpty treats as empty.
                    if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(uucToken)) {
                        try {
                            jsonObject = new JSONObject(s);
                            JSONObject objectData = new JSONObject();
                            objectData.put("uuid", uuid);
                            objectData.put("uucToken", uucToken);
                            // data is stored as a JSON string, not a nested object, and replaces
                            // any existing data field. For example, s={"code":0} with uuid u1 and
                            // uucToken t1 gives
                            // {"code":0,"data":"{\"uuid\":\"u1\",\"uucToken\":\"t1\"}"}.
                            jsonObject.put("data", objectData.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // If s is not a JSON object, the callback receives {} instead of the
                            // body.
                            jsonObject = new JSONObject();
                        }
                        callback.onSuccess(statusCode, jsonObject.toString());
                    } else {
                        try {
                            // Parsing here is only a side check. An empty body yields null or a
                            // non-matching body throws, the exception is swallowed, and the raw s
                            // is still delivered.
                            BaseData baseData = new Gson().fromJson(s, BaseData.class);
                            int code = baseData.getCode();
                            // Codes 8906 and 8905 post a LoginEvent carrying the code on the
                            // default EventBus, and the callback still receives onSuccess.
                            if (code == 8906 || code == 8905) {
                                LoginEvent loginEvent = new LoginEvent(code);
                                EventBus.getDefault().post(loginEvent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onSuccess(statusCode, s);
                    }
                } else {
                    if (callback == null) {
                        LogUtils.e("Http-OkHttpProcessor", "callback is null ");
                        return;
                    }
                    callback.onFailure(statusCode, serverErrorTip);
                }

            }
        });
    }
}
