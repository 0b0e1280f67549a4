/*
 * Keeps per-type lists of weakly held observers and sends HTTP requests described by a
 * BaseHttpRequest. Observers are registered with addObserver, read back with getObservers, and
 * dropped either by identity or by type. The pool is created lazily on the first add, so every
 * other observer method returns early until then. Request overloads fill their trailing arguments
 * with null until they reach a four-argument form. That form hands GET and POST to the
 * OpenIdClient singleton, while the JSON variant builds its own OkHttp POST and the
 * oral-correction variant runs an Rx source on the IO scheduler. Results and failures reach the
 * caller through the callback cast to ResultCallback.
 */
package com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http;

import android.content.Intent;

import network.OkHttpCallback;
import network.HttpProcessor;
import network.FailureNotifier;
import network.OralCorrectionSource;
import network.RequestObserver;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.ModuleApplication;
import com.dorrador.bigbang.ocr.common.base.framework.basenetwork.http.BaseHttpRequest;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.cache.ListCache;
import app.cache.WeakHolder;
import app.openid.OpenIdClient;
import app.result.ResultCallback;
import dao.HttpResponseCallback;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 与http交互的逻辑处理器基类
 */

public abstract class BaseHttpLogicManagerImpl {
    private static final String TAG = "Http-BaseLogicManagerImpl";
    // ListCache 按类型保存观察者列表
    protected ListCache mObserverPool;

    // 移除指定类型下的某个观察者
    public void removeObserver(String type, Object who) {
        // Before the first addObserver the pool is null, so there is nothing to remove.
        if (null == mObserverPool) return;
        List<WeakHolder> list = mObserverPool.getList(type);
        if (null == list) return; // list为空，不必执行下面代码
        
        WeakHolder weakHolderDemo = null;
        
        // Only the first holder whose referent is the same object (==) is removed, so an object
        // added twice needs two calls. A null who matches the first holder whose referent has
        // already been cleared.
        for (WeakHolder i : list) {
            Object demo = null; 
            if (null != i.reference) {
                demo = i.reference.get();
            }
            if (who == demo) {
                weakHolderDemo = i;
                break;
            }
        }

        if (null != weakHolderDemo) {
            List<WeakHolder> weakHolders = mObserverPool.getList(type);
            if (null != weakHolders) {
                weakHolders.remove(weakHolderDemo);
            }
        }
    }
    
    /**
     * Each overload forwards to the next longer one with null for the missing callback, flag or
     * intent, and the four-argument forms do the work.
     */
    public void sendRequest(BaseHttpRequest request) {
        sendRequest(request, null);
    }
    public void sendRequestForJson(BaseHttpRequest request, HttpResponseCallback mCallback) {
        sendRequestForJson(request, mCallback, null);
    }
    
    public void sendRequest(BaseHttpRequest request, HttpResponseCallback mCallback) {
        sendRequest(request, mCallback, null);
    }
    
    public void sendRequestForJson(BaseHttpRequest request, HttpResponseCallback mCallback, String flag) {
        sendRequestForJson(request, mCallback, flag, null);
    }
    
    public void sendRequest(BaseHttpRequest request, HttpResponseCallback mCallback, String flag) {
        sendRequest(request, mCallback, flag, null);
    }
    
    public void sendRequestForJson(BaseHttpRequest request, HttpResponseCallback mCallback, String flag, Intent intent) {
        request.getUrl();
        // The callback is read back at once and handed on as the ResultCallback it is.
        SoftReference<HttpResponseCallback> callback = new SoftReference<>(mCallback);
        // Only the exact strings GET and POST are handled. Any other method, or a null one, sends
        // nothing and never invokes the callback.
        if ("GET".equals(request.getmRequestMethod())) {
            OpenIdClient.getInstance().get(request.getUrl(), request.getmHeadParams(), request.getmDataParams(), (ResultCallback) callback.get());
        } else {
            if ("POST".equals(request.getmRequestMethod())) {
                OpenIdClient.getInstance();
                String url = request.getUrl();
                // Reading head and data params runs the request's addHeadParams and addBaseParams
                // hooks when the request is a BaseHttpLogicRequest, so subclass parameters are
                // added at this point.
                Map<String, String> headParams = request.getmHeadParams();
                Map<String, Object> dataParams = request.getmDataParams();
                ResultCallback resultCallback = (ResultCallback) callback.get();
                // syncConfig is read only after initClient has run. Its handler and the shared
                // client are used below for failure delivery and sending.
                OpenIdClient.initClient();
                HttpProcessor processor = OpenIdClient.syncConfig;
                Objects.toString(headParams);
                // 含有label参数时，按JSON值逐项解析后组装请求体
                String json;
                if (dataParams.containsKey("label")) {
                    // Each value is stringified and parsed as a JSON value, so "[1,2]" becomes an
                    // array and "12" the number 12 rather than a string. Empty strings are kept as
                    // they are because the tokener cannot parse empty input. Any exception,
                    // including one from a null value, leaves an empty body.
                    try {
                        JSONObject object = new JSONObject();
                        for (Map.Entry<String, Object> entry : dataParams.entrySet()) {
                            String value = entry.getValue().toString();
                            object.put(entry.getKey(), value.isEmpty() ? value : new JSONTokener(value).nextValue());
                        }
                        json = object.toString();
                    } catch (Exception e) {
                        e.toString();
                        json = "";
                    }
                } else {
                    // Without a label key, Gson serializes the whole map as it is, so string
                    // values stay quoted strings.
                    json = new Gson().toJson(dataParams);
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
                Request.Builder builder = new Request.Builder();
                // HttpUrl.parse returns null for a URL it cannot parse, so url must be a full http
                // or https URL. request_id and request_time are then appended as query parameters.
                HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
                urlBuilder.addQueryParameter("request_id", ToastUtils.getRequestId());
                urlBuilder.addQueryParameter("request_time", "" + System.currentTimeMillis());
                builder.url(urlBuilder.build().toString());
                builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
                builder.addHeader("Accept", "application/json;UTF-8");
                builder.addHeader("Connection", "keep-alive");
                // addHeader appends rather than replaces, so a head param named Accept or
                // Content-Type is sent alongside the fixed value.
                for (Map.Entry<String, String> entry : headParams.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
                builder.post(requestBody);
                Request httpRequest = builder.build();
                // When the network is unavailable, a failure with code 2 is posted to the
                // processor's handler and no request is made. Otherwise the call is enqueued
                // asynchronously and the outcome goes to OkHttpCallback with code 1.
                if (!AppUtils2.isNetworkAvailable(ModuleApplication.getModuleApplication())) {
                    processor.handler.post(new FailureNotifier(processor, resultCallback, 2));
                } else {
                    HttpProcessor.client.newCall(httpRequest).enqueue(new OkHttpCallback(processor, resultCallback, httpRequest, 1));
                }
            }
        }
    }

    public void sendRequest(BaseHttpRequest request, HttpResponseCallback mCallback, String flag, Intent intent) {
        request.getUrl();
        SoftReference<HttpResponseCallback> callback = new SoftReference<>(mCallback);
        if ("GET".equals(request.getmRequestMethod())) {
            OpenIdClient.getInstance().get(request.getUrl(), request.getmHeadParams(), request.getmDataParams(), (ResultCallback) callback.get());
        } else {
            if ("POST".equals(request.getmRequestMethod())) {
                OpenIdClient.getInstance().post(request.getUrl(), request.getmHeadParams(), request.getmDataParams(), (ResultCallback) callback.get());
            }
        }
    }

    /**
     * Walks every type key and removes at most one matching holder from each list.
     */
    public void removeObserver(Object who) {
        if (null == mObserverPool) return;
        Set<String> keyIterator = mObserverPool.cache.keySet();
        for (String type : keyIterator) {
            this.removeObserver(type, who);
        }
    }

    // 添加一个观察者，以WeakHolder包装后加入对应类型的列表
    public void addObserver(String type, Object who) {
        // The pool is created here on first use, and this is the only place in this class that
        // creates it.
        if (null == mObserverPool) {
            mObserverPool = new ListCache();
        }
        // There is no duplicate check: adding the same object twice stores two holders, and
        // getObservers then returns it twice.
        WeakHolder holder = new WeakHolder(who);
        List<WeakHolder> list = mObserverPool.getList(type);
        if (null == list) {
            list = new ArrayList<>();
            mObserverPool.cache.put(type, list);
        }
        list.add(holder);
    }

    // 获取指定类型下仍然存在的观察者
    public List<Object> getObservers(String type) {
        // A new list is returned even when nothing is registered, so callers never get null.
        // Holders whose referent has been collected are skipped here but remain in the pool.
        List<Object> rt = new ArrayList<>();
        if (null == mObserverPool) return rt;
        List<WeakHolder> list = mObserverPool.getList(type);
        if (null != list) {
            for (WeakHolder i : list) {
                Object demo = null;
                if (null != i.reference) {
                    demo = i.reference.get();
                }
                if (null != demo) {
                    rt.add(demo);
                }
            }
        }
        return rt;
    }

    // 移除指定类型下的所有观察者
    public void removeObservers(String type) {
        if (null == mObserverPool) return;
        mObserverPool.cache.remove(type);
    }
    
    /**
     * Uses the same offline check as the JSON path but fails with code 3 and makes no request.
     * Online, OralCorrectionSource receives the url, data params, byte arrays, labels and task id
     * and runs on the IO scheduler, and RequestObserver receives the outcome on the Android main
     * thread with code 0. Head params are read only so that their hook runs.
     */
    public void sendRequestForOralCorrection(BaseHttpRequest request, String taskId, 
                                             ArrayList<String> labelList, ArrayList<byte[]> byteList,
                                             HttpResponseCallback mCallback) {
        SoftReference<HttpResponseCallback> callback = new SoftReference<>(mCallback);
        OpenIdClient.getInstance();
        String url = request.getUrl();
        request.getmHeadParams();
        Map<String, Object> dataParams = request.getmDataParams();
        ResultCallback resultCallback = (ResultCallback) callback.get();
        OpenIdClient.initClient();
        HttpProcessor processor = OpenIdClient.syncConfig;
        if (!AppUtils2.isNetworkAvailable(ModuleApplication.getModuleApplication())) {
            processor.handler.post(new FailureNotifier(processor, resultCallback, 3));
        } else {
            Observable.create(new OralCorrectionSource(url, dataParams, byteList, labelList, taskId)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestObserver(processor, resultCallback, 0));
        }
    }

}
