package com.vivo.wallet.pay.plugin.network;

import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.ThreadPool;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request; execute sends it and reports to the callback on the main thread.
 */
public class RequestCall {
    private static final String TAG = "RequestCall";
    private final Request mRequest;

    RequestCall(Request request) {
        mRequest = request;
    }

    public <T> void execute(final ResponseCallback<T> callback) {
        final int id = 0;
        callback.onBefore(mRequest, id);
        RequestManager2.getInstance().getClient().newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        deliverError(call, new IOException("Canceled"), callback, id);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverError(call, new IOException("request failed, response code is: " + response.code()), callback, id);
                        return;
                    }
                    final T result = callback.parseResponse(response.body() == null ? "" : response.body().string());
                    ThreadPool.executeOnMain(() -> {
                        callback.onResponse(result, id);
                        callback.onAfter(id);
                    });
                } catch (Exception e) {
                    PLog.e(TAG, "parse response error", e);
                    deliverError(call, e, callback, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliverError(final Call call, final Exception e, final ResponseCallback<T> callback, final int id) {
        ThreadPool.executeOnMain(() -> {
            callback.onError(call, e, id);
            callback.onAfter(id);
        });
    }
}
