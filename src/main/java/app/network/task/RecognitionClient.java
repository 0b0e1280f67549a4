/*
 * Singleton client that sends translation requests. sendTranslation cuts the text into pieces of
 * at most 5000 characters and wraps each in a JSON body with device details from buildRequestBody.
 * It submits one JsonRequestTask per piece to LiteThreadPool.executor, passing a fresh results
 * map, counter and batch count, with a tag of the form tag_index. BatchResponseCallback reads
 * listener, cancelled and gson from this object while merging replies. cancelByTag cancels
 * matching calls and sets cancelled, which keeps error reports silent until the next
 * sendTranslation clears it.
 */
package app.network.task;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dorrador.bigbang.ocr.common.ModuleApplication;
import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;

import app.device.DeviceInfo2;
import app.net.interceptor.LoggingInterceptor;
import app.net.interceptor.SignatureInterceptor;
import app.thread.lite.LiteHandler;
import app.thread.lite.LiteThreadManager;
import app.thread.lite.LiteThreadPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Client for recognition-specific remote calls.
 */
public class RecognitionClient {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built client.
     */
    public static volatile RecognitionClient instance;
    public OkHttpClient client;
    public ResultListener listener;
    /**
     * While true, batch callbacks do not report errors; cancelByTag sets it and sendTranslation
     * resets it.
     */
    public boolean cancelled = false;
    /**
     * Request tags matched against each call in cancelByTag; emptied at the start of each
     * sendTranslation.
     */
    public final HashSet<String> tags = new HashSet<>();
    /**
     * Shared by batch callbacks to parse each reply.
     */
    public final Gson gson = new Gson();

    public RecognitionClient() {
        client = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .callTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    public static RecognitionClient getInstance() {
        if (instance == null) {
            synchronized (RecognitionClient.class) {
                if (instance == null) {
                    instance = new RecognitionClient();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns device fields plus a data array
     * with one entry per string; for example, ["hi"], "en", "zh" gives data
     * [{"text":"hi","from":"en","to":"zh"}].
     */
    public static JsonObject buildRequestBody(List<String> content, String from, String to) {
        if (content == null || content.size() < 1) {
            return null;
        }
        JsonObject infoObj = new JsonObject();
        String mac = "";
        // The hashed MAC is only read on Android 10 (Q) and newer; older releases, or an empty
        // value, fall back to the fixed vaid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ModuleApplication.getModuleApplication();
            mac = DeviceInfo2.getMd5Mac();
        }
        mac = TextUtils.isEmpty(mac) ? "123456" : mac;
        String model = DeviceInfo2.getMarketName();
        String osVersion = DeviceInfo2.getSystemVersion();
        DeviceInfo2.getPublicVersionTag(ModuleApplication.getModuleApplication());
        String product = DeviceInfo2.getDeviceModel();
        String.valueOf(Build.VERSION.PREVIEW_SDK_INT);
        ModuleApplication.getModuleApplication().getPackageName();
        String versionCode =
                String.valueOf(DeviceInfo2.getPackageInfo2(ModuleApplication.getModuleApplication())
                        .versionCode);
        infoObj.addProperty("sysVer", osVersion);
        infoObj.addProperty("model", model);
        infoObj.addProperty("product", product);
        infoObj.addProperty("appVer", versionCode);
        infoObj.addProperty("vaid", mac);
        JsonArray data = new JsonArray();
        for (String text : content) {
            JsonObject obj = new JsonObject();
            obj.addProperty("text", text);
            obj.addProperty("from", from);
            obj.addProperty("to", to);
            data.add(obj);
        }
        infoObj.add("data", data);
        return infoObj;
    }

    public void cancelByTag(Object tag) {
        // Queued calls are checked first, then running ones; a call is cancelled when its request
        // tag equals any entry in tags.
        for (Call call : client.dispatcher().queuedCalls()) {
            for (Object requestTag : tags) {
                if ((requestTag != null && requestTag.equals(call.request().tag()))) {
                    call.cancel();
                }
            }
        }

        for (Call call : client.dispatcher().runningCalls()) {
            for (Object requestTag : tags) {
                if ((requestTag != null && requestTag.equals(call.request().tag()))) {
                    call.cancel();
                }
            }
        }
        // Set even when no call matched, so errors from batches still in flight stay silent.
        cancelled = true;
    }

    /**
     * Send translation request.
     *
     * @param url     request endpoint.
     * @param content raw input texts
     * @param from    language of input texts
     * @param to      language of translated texts
     * @param tag     request tag for cancelling requests
     */
    public void sendTranslation(String url, String content, String from, String to, Object tag) {
        // Empty input sends nothing and leaves cancelled and tags as they were.
        if (content == null || content.isEmpty()) {
            return;
        }

        JsonObject body;
        List<JsonObject> batches;
        final int maxContentSize = 5000;
        int size = content.length();

        // split long content into chunks of at most 5000 characters
        if (size > maxContentSize) {
            // Example: 12001 characters gives ceil(2.4002) = 3 batches, [0,5000), [5000,10000) and
            // [10000,12001); the last end is size, so no tail is lost.
            int batchSize = (int) Math.ceil(size / (float) maxContentSize);
            batches = new ArrayList<>(batchSize);
            for (int i = 0; i < batchSize; i++) {
                int start = i * maxContentSize;
                int end = (i == batchSize - 1) ? size : (i + 1) * maxContentSize;
                body = buildRequestBody(Collections.singletonList(content.substring(start, end)),
                        from, to);
                batches.add(body);
            }
        } else {
            body = buildRequestBody(Collections.singletonList(content), from, to);
            batches = new ArrayList<>(1);
            batches.add(body);
        }

        // Reset before dispatch so an earlier cancel does not silence this request's errors.
        cancelled = false;
        tags.clear();

        // send translation requests in batches
        if (!batches.isEmpty()) {
            int totalCount = batches.size();
            // New for each call, so only batches of this request are merged together.
            Map results = new HashMap();
            AtomicInteger count = new AtomicInteger(0);
            for (int i = 0; i < batches.size(); i++) {
                JsonObject batch = batches.get(i);
                // Tag "ocr" and i = 2 give "ocr_2"; BatchResponseCallback parses the part after
                // the last underscore back to 2.
                String index = tag.toString() + "_" + i;
                ConcurrentHashMap<String, LiteHandler> handlers = LiteThreadManager.handlers;
                LiteThreadManager manager = LiteThreadManager.Holder.INSTANCE;
                JsonRequestTask task = new JsonRequestTask(this, batch, index,
                        url, results, count, totalCount);
                Objects.requireNonNull(manager);
                // Tasks run on the pool, so replies can arrive in any order; the merge restores
                // the order by index.
                LiteThreadPool.executor.execute(task);
            }
        }
    }

    /**
     * Request results.
     */
    public interface ResultListener {
        void onSuccess(SingleTranslationResult result);

        /**
         * BatchResponseCallback always passes an empty string here.
         */
        void onError(String message);
    }
}
