/*
 * Lazily created shared uploader that posts multipart form data to a URL and reports the outcome
 * through one replaceable UploadListener. uploadFiles builds the form on an io thread from string
 * fields and any number of files under one field name, then enqueues it on its OkHttp client. The
 * response text or error is delivered on the Android main thread. FileUploadSubscriber and
 * ImageUploadObserver also read its cancelledTags set and listener.
 */
package app.network.task;

import app.net.interceptor.LoggingInterceptor;
import app.net.interceptor.SignatureInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ImageUploader {
    /**
     * Tags of cancelled uploads; FileUploadSubscriber removes a request's tag from this set before
     * sending.
     */
    public final HashSet<String> cancelledTags;
    public OkHttpClient httpClient;
    /**
     * A single listener slot that is read when each event arrives, so the most recently assigned
     * listener receives the results of every upload still pending, including uploads started under
     * an earlier listener.
     */
    public UploadListener listener;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public volatile static ImageUploader instance;

    public ImageUploader() {
        cancelledTags = new HashSet<>();
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .callTimeout(60, TimeUnit.SECONDS)//全局的请求超时时间
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true) // 连接失败时重试
                .build();
    }

    /**
     * 单例模式
     *
     * @return
     */
    public static ImageUploader getInstance() {
        // The first, unsynchronized check skips locking once the instance exists. The second
        // check, under the class lock, stops two racing threads from each building an instance.
        if (instance == null) {
            synchronized (ImageUploader.class) {
                if (instance == null) {
                    instance = new ImageUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Content type used for every file part, both here and in FileUploadSubscriber.
     */
    public static final MediaType octetStreamType = MediaType.parse("application/octet-stream");

    /**
     * 通过RxAndroid方式来上传文件
     *
     * @param url   用于上传文件的URL
     * @param files 需要上传的文件列表
     */
    public void uploadFiles(String url, Map<String, String> params, String fieldName, ArrayList<File> files) {
        // 创建被观察者
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // 创建一个使用 multipart/form-data类型的通过表单上传文件的请求
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                multipartBuilder.setType(MultipartBody.FORM);

                // A null params map or file list leaves those parts out, and an empty file list
                // sends only the fields.
                if (null != params) {
                    Set<String> keys = params.keySet();
                    for (String key : keys) {
                        multipartBuilder.addFormDataPart(key, (String) params.get(key));
                    }
                }
                if (null != files) {
                    // Every file is added under the same fieldName, so the server receives
                    // repeated parts with that name, each keeping its own file name.
                    for (File file : files) {
                        multipartBuilder.addFormDataPart(fieldName, file.getName(),
                                RequestBody.create(octetStreamType, file));
                    }
                }
                RequestBody requestBody = multipartBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                // Unlike FileUploadSubscriber, this request carries no tag and no progress
                // wrapper.
                requestBuilder.post(requestBody);
                Request request = requestBuilder.build();

                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure emits the error. RxJava ignores the onComplete that
                        // follows because the stream has already terminated.
                        emitter.onError(e);
                        emitter.onComplete();
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only a 2xx body goes to onSuccess; any other status goes to onFailure.
                        if (!response.isSuccessful()) {
                            response.close();
                            emitter.onError(new IOException("HTTP " + response.code()));
                            return;
                        }
                        String result;
                        try {
                            result = response.body().string();
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        }
                        emitter.onNext(result);
                        emitter.onComplete();
                        call.cancel();
                    }
                });
            }
        })
                // 被观察者执行的线程
                .subscribeOn(Schedulers.io())
                // 观察者执行的线程
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object t) {
                        // 上传图片成功后的操作
                        String value = (String) t;
                        // The listener field is read at delivery time on the main thread, so a
                        // result is dropped when no listener is set.
                        if (listener != null) {
                            listener.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 上传图片出错后的操作
                        if (listener != null) {
                            listener.onFailure(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 上传结果的监听接口
     */
    public static interface UploadListener {
        public void onProgress(long hasWrittenLen, long totalLen);

        public void onSuccess(String result);

        public void onFailure(Throwable e);
    }
}
