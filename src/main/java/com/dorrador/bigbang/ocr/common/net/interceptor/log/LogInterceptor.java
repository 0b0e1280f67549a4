package com.dorrador.bigbang.ocr.common.net.interceptor.log;

import java.io.IOException;

import app.log2.Logger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request's method and url, and the answer's code and time, through the app's Logger. */
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger.logInfo("HttpLog", "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Logger.logError("HttpLog", "<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        Logger.logInfo("HttpLog", "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
