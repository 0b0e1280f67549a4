/*
 * Receives the Request built by MultipartBodyFactory, on the main thread given how postMultipart
 * subscribes. It enqueues the request on the shared static client with a MultipartCallback that
 * delivers the result.
 */
package h.s.a.a.m1.net.okhttp;

import h.s.a.a.m1.net.api.ResponseCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

public class MultipartObserver implements Observer {
    public final OkHttpProcessor processor;
    public final ResponseCallback callback;

    public MultipartObserver(OkHttpProcessor processor, ResponseCallback callback) {
        this.processor = processor;
        this.callback = callback;
    }

    /**
     * 得到请求体
     * 
     * @param t request
     */
    @Override
    public void onNext(@NotNull Object t) {
        // 开始发送请求
        // 回调
        Request request = (Request) t;
        // enqueue returns immediately, so the main thread is not blocked while the upload runs.
        OkHttpProcessor.client.newCall(request).enqueue(new MultipartCallback(this, request));
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    /**
     * Empty, so if building the body throws, the error ends here and the ResponseCallback is never
     * invoked.
     */
    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
