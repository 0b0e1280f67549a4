/*
 * Sends a request through the OkHttp chain, retrying until it succeeds or maxRetries extra
 * attempts have failed, and returns the last response.
 */
package app.net;

import java.io.IOException;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RetryInterceptor implements Interceptor {
    public int maxRetries;
    public int retryCount;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String tag = LogUtils.TAG;

        Response response;
        // Shadows the field, so each call starts at zero; maxRetries 2 allows three attempts.
        int retryCount = 0;
        for (response = chain.proceed(request); !response.isSuccessful() && retryCount < maxRetries; response = chain.proceed(request)) {
            response.close();

            retryCount++;
            String retryTag = LogUtils.TAG;
        }

        return response;
    }
}
