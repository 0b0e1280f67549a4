/*
 * Sends text for translation as one or more JSON POST requests and hands the joined result to a
 * TranslationResultListener. translate splits text longer than 5000 characters into chunks and
 * builds one body per chunk with device fields. It then resets the cancel state and submits one
 * TranslationRequestTask per chunk to ThreadManager. Each task tags its request with the chunk
 * index and records the tag in pendingTags. TranslationResponseCallback stores each reply in a
 * shared map and joins them once all have arrived. cancelAll cancels tagged calls and sets
 * cancelled, which mutes later error reports. The shared instance comes from getInstance.
 */
package com.dorrador.bigbang.ocr.common.net.uploader;

import android.os.Build;
import android.text.TextUtils;

import app.device.DeviceUtils2;
import app.thread.ThreadManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dorrador.bigbang.ocr.common.ModuleApplication;
import com.dorrador.bigbang.ocr.common.net.interceptor.ConditionalInterceptor;
import com.dorrador.bigbang.ocr.common.net.interceptor.RefreshInterceptor;
import com.dorrador.bigbang.ocr.common.net.interceptor.SignatureInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 负责实际发送网络请求
 */

public final class BatchTranslator {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile BatchTranslator instance;

    public final OkHttpClient httpClient;

    /**
     * Must be set before responses arrive, because the response callbacks call it without a null
     * check.
     */
    public TranslationResultListener listener;

    public final Gson gson;

    /**
     * Set by cancelAll and cleared by translate. While it is true, callbacks skip onError but
     * still deliver a combined result.
     */
    public boolean cancelled = false;

    /**
     * Tags of the calls sent since the last translate; cancelAll matches queued and running calls
     * against them. Tasks add to it from pool threads.
     */
    public final HashSet pendingTags = new HashSet<>();

    public BatchTranslator() {
        // OkHttp runs application interceptors in the order they are added: signing first, then
        // optional logging, then RefreshInterceptor.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor())
                .addInterceptor(new ConditionalInterceptor())
                .callTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new RefreshInterceptor())
                // 添加重试机制
                .retryOnConnectionFailure(true)
                .build();
        gson = new Gson();
    }

    public static BatchTranslator getInstance() {
        if (instance == null) {
            synchronized (BatchTranslator.class) {
                if (instance == null) {
                    instance = new BatchTranslator();
                }
            }
        }
        return instance;
    }

    // 批量翻译接口：对外暴露的入口
    public void translate(String url, String text, String from, String to) {
        if (text == null || text.isEmpty()) {
            return;
        }

        int maxLen = 5000;
        int length = text.length();

        // Text of up to 5000 characters goes into a single body. For example, 12000 characters
        // become three chunk bodies of 5000, 5000 and 2000 characters.
        List<JsonObject> bodies = (length > maxLen)
                ? buildMultiChunkBodies(text, maxLen, from, to)
                : Collections.singletonList(buildRequestBody(Collections.singletonList(text), from, to));

        // Reset before launching so that a cancel from an earlier batch does not mute this batch's
        // errors.
        cancelled = false;
        pendingTags.clear();
        launchTranslationRequests(url, bodies);
    }

    // 拼接请求体
    public static JsonObject buildRequestBody(List input, String from, String to) {
        // Returns null for null or empty input; translate always passes a one-element list.
        if (input == null || input.size() < 1) {
            return null;
        }

        String vaid = "";
        // On API 29 and later, vaid is an MD5 of the Wi-Fi MAC info value. Below that, or if the
        // result is null or empty, the fixed fallback is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ModuleApplication.getModuleApplication();
            vaid = DeviceUtils2.md5((String) DeviceUtils2.getWifiMacInfo().value);
        }
        if (TextUtils.isEmpty(vaid)) {
            vaid = "123456";
        }

        String model = DeviceUtils2.getMarketName();
        String sysver = DeviceUtils2.getOsVersion();
        DeviceUtils2.getVersionTag(ModuleApplication.getModuleApplication());
        String product = DeviceUtils2.getDeviceModel();
        String sdk = String.valueOf(android.os.Build.VERSION.PREVIEW_SDK_INT);
        String packageName = ModuleApplication.getModuleApplication().getPackageName();
        String appver = String.valueOf(DeviceUtils2.getPackageInfo2(ModuleApplication.getModuleApplication()).versionCode);

        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("sysVer", sysver);
        requestBody.addProperty("model", model);
        requestBody.addProperty("product", product);
        requestBody.addProperty("appVer", appver);
        requestBody.addProperty("vaid", vaid);

        JsonArray arrayItem = new JsonArray();
        // Each input string becomes one entry in the data array, all with the same from and to.
        for (String item : (List<String>) input) {
            JsonObject translation = new JsonObject();
            translation.addProperty("text", item);
            translation.addProperty("from", from);
            translation.addProperty("to", to);
            arrayItem.add(translation);
        }
        requestBody.add("data", arrayItem);
        return requestBody;
    }

    public void cancelAll(String tag) {
        OkHttpClient client = httpClient;
        // Queued and running calls are both scanned. A call is cancelled when its request tag
        // equals any pending tag; calls with other tags keep running.
        for (Call call : client.dispatcher().queuedCalls()) {
            for (Object activeTag : pendingTags) {
                if (activeTag != null && activeTag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            for (Object activeTag : pendingTags) {
                if (activeTag != null && activeTag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
        // Failure callbacks check this flag before reporting onError.
        cancelled = true;
    }

    // ============ 私有辅助方法 ============
    private List<JsonObject> buildMultiChunkBodies(String text, int maxLen, String from, String to) {
        // The float division rounds up. For 10001 characters with maxLen 5000, ceil(2.0002) gives
        // 3 segments: [0,5000), [5000,10000) and [10000,10001).
        int segments = (int) Math.ceil(text.length() / (float) maxLen);
        List<JsonObject> bodies = new ArrayList<>(segments);
        for (int i = 0; i < segments; i++) {
            int start = i * maxLen;
            // The last segment always ends at the text length, so it may be shorter than maxLen.
            int end = (i == segments - 1) ? text.length() : (i + 1) * maxLen;
            String chunk = text.substring(start, end);
            bodies.add(buildRequestBody(Collections.singletonList(chunk), from, to));
        }
        return bodies;
    }

    private void launchTranslationRequests(String url, List<JsonObject> bodies) {
        if (bodies.isEmpty()) {
            return;
        }
        int total = bodies.size();
        // One map and one counter are shared by every task of this batch. The callbacks key
        // replies by chunk index and join them once the counter reaches total.
        HashMap<Integer, String> results = new HashMap<>();
        AtomicInteger counter = new AtomicInteger(0);
        for (int i = 0; i < bodies.size(); i++) {
            JsonObject body = bodies.get(i);
            // The numeric suffix is the chunk index; the response callback parses it back from
            // after the last underscore to place the reply.
            String tag = new StringBuilder().append("translation_calling_").append(i).toString();
            ThreadManager.execute(
                    new TranslationRequestTask(this, body, tag, url, results, counter, total)
            );
        }
    }
}
