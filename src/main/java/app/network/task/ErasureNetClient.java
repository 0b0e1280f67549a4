/*
 * Owns the OkHttp client, the user-facing error tips and the listener list for image erasure
 * requests. requestErase builds an Observable from ImageUploadSubscriber, which sends the upload
 * on an io thread. The resulting PaperErasureBean reaches each registered listener on the Android
 * main thread, together with the caller's task index, file name and timestamps. cancelRequests
 * cancels queued and running calls whose tag contains a given text and records their full tags in
 * cancelledTags. ErasureCallback checks that set so user cancellations surface as errors, and
 * ImageUploadSubscriber removes a tag from it before enqueuing, so a reused tag starts clean.
 */
package app.network.task;

import com.dorrador.bigbang.ocr.common.ModuleApplication;
import com.dorrador.bigbang.ocr.common.R;
import com.dorrador.bigbang.ocr.common.base.bean.PaperErasureBean;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.net.interceptor.LoggingInterceptor;
import app.net.interceptor.SignatureInterceptor;
import app.util2.StringBuilderUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class ErasureNetClient {
    public String netErrorTip;
    public String serverErrorTip;
    /**
     * This constructor leaves the list empty; callers add listeners directly, and each emitted
     * result is passed to every non-null entry in order.
     */
    public List<ErasureListener> listeners;
    /**
     * Holds the full tags of calls cancelled by cancelRequests and is read and updated by
     * ErasureCallback and ImageUploadSubscriber.
     */
    public HashSet<String> cancelledTags;
    public OkHttpClient httpClient;

    public ErasureNetClient() {
        ModuleApplication.getModuleApplication().getString(R.string.sync_no_net_tip);
        this.netErrorTip = ModuleApplication.getModuleApplication().getString(R.string.sync_error_tip);
        this.serverErrorTip = ModuleApplication.getModuleApplication().getString(R.string.sync_server_error_tip);
        this.cancelledTags = new HashSet<>();
        LogUtils.info("PaperErasureNetUtils create, time out is 10s");
        // Connect attempts time out after 10 seconds and reads after 60. A whole call, including
        // retries, is limited to 60 seconds. The signature interceptor runs before the logging
        // one.
        this.httpClient = (new okhttp3.OkHttpClient.Builder())
                .addInterceptor(new SignatureInterceptor()).addInterceptor(new LoggingInterceptor())
                .callTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        this.listeners = new ArrayList<>();
    }

    /**
     * Matching is by substring: a tag "page" cancels calls tagged "page1" and "page2". The tag
     * must be a String, or the cast throws ClassCastException once any tagged call is examined.
     * Calls that are already cancelled are skipped.
     */
    public void cancelRequests(Object tag) {
        for (Call call : httpClient.dispatcher().queuedCalls()) {
            if (call.request().tag() != null) {
                Object callTag = call.request().tag();
                Objects.requireNonNull(callTag);
                if (callTag.toString().contains((String) tag) && !call.isCanceled()) {
                    HashSet<String> tags = this.cancelledTags;
                    callTag = call.request().tag();
                    Objects.requireNonNull(callTag);
                    tags.add(callTag.toString());
                    call.cancel();
                }
            }
        }

        // Running calls are checked too, so an upload already in flight is cancelled and its
        // ErasureCallback.onFailure finds the recorded tag.
        for (Call call : this.httpClient.dispatcher().runningCalls()) {
            if (call.request().tag() != null) {
                Object callTag = call.request().tag();
                Objects.requireNonNull(callTag);
                if (callTag.toString().contains((String) tag) && !call.isCanceled()) {
                    HashSet<String> tags = this.cancelledTags;
                    callTag = call.request().tag();
                    Objects.requireNonNull(callTag);
                    tags.add(callTag.toString());
                    call.cancel();
                }
            }
        }

    }

    public void requestErase(Object tag, int taskIndex, String fileName, long startMillis, long endMillis, String requestTmp1, String resultPathTmp, byte[] imgBytes) {
        // requestTmp1 becomes the upload URL and resultPathTmp becomes the file that receives
        // returned image bytes. The Disposable is not kept, so only cancelRequests can stop the
        // request.
        Observable.create(new ImageUploadSubscriber(this, imgBytes, requestTmp1, tag, resultPathTmp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Each listener gets the same bean. The index, file name and timestamps
                    // captured here, plus the bean's request id, are what tie it back to the call.
                    public void onNext(Object erasureBean) {
                        PaperErasureBean bean = (PaperErasureBean) erasureBean;
                        Iterator iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            ErasureListener listener = (ErasureListener) iterator.next();
                            if (listener != null) {
                                listener.onSuccess(
                                        taskIndex,
                                        fileName,
                                        bean,
                                        startMillis,
                                        endMillis
                                );
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors, including a user cancellation, give each listener a fresh bean
                        // that holds only the message, plus a longer text built from the throwable
                        // by appendErrorMessage.
                        Iterator iterator = listeners.iterator();

                        while (iterator.hasNext()) {
                            ErasureListener listener = (ErasureListener) iterator.next();
                            if (listener != null) {
                                PaperErasureBean errorRes = new PaperErasureBean();
                                errorRes.setMsg("" + e.getMessage());
                                listener.onError3(
                                        taskIndex,
                                        fileName,
                                        errorRes,
                                        startMillis,
                                        endMillis,
                                        StringBuilderUtils.appendErrorMessage(e, StringBuilderUtils.newBuilderWith("onError msg = "))
                                );
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface ErasureListener {
        void onSuccess(int index, String fileName, PaperErasureBean result, long startMillis, long endTime);
        void onError3(int index, String fileName, PaperErasureBean errorResult, long startMillis, long endTime, String errMsg);
    }
}
