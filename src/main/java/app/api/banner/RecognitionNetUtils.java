/*
 * Entry point for OCR uploads over a shared OkHttpClient that adds signature and logging
 * interceptors to each request. A single file goes through an RxJava Observable built from
 * ScanUploader, and its outcome reaches mListener on the Android main thread. A list of files is
 * split into one UploadTask per file on LiteThreadManager IO threads. Those tasks share a
 * completion counter and a response map, so their UploadCallbacks can merge the answers.
 * Cancellation works by tag: cancelRequests records matching request tags in canceledTags, and the
 * callbacks consult that set to tell a user cancellation from an ordinary failure.
 */
package app.api.banner;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import app.net.interceptor.LoggingInterceptor;
import app.net.interceptor.SignatureInterceptor;
import app.network.task.ImageUploader;
import app.thread.lite.LiteThreadManager;
import app.util2.AppUtils;

public class RecognitionNetUtils {

    /**
     * Shared client whose dispatcher is also what cancelRequests scans for queued and running
     * calls.
     */
    public final OkHttpClient httpClient;

    /**
     * Content type given to the JPEG bytes attached as multipart parts.
     */
    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Concurrent set because cancelRequests adds to it, OkHttp callback threads read it, and
     * upload threads remove from it.
     */
    public final Set<String> canceledTags = ConcurrentHashMap.newKeySet();

    /**
     * Total call time is capped at 60 seconds, and OkHttp retries failed connections.
     */
    public RecognitionNetUtils(){
        // 创建OkHttpClient实例
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .callTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }


    /**
     * Encodes at JPEG quality 100 and then recycles the input bitmap, so callers must not use it
     * afterwards. The buffer is presized to the raw pixel byte count.
     */
    public static byte[] toJpegBytes(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[]  imgBytes = baos.toByteArray();
        bitmap.recycle();
        return imgBytes;
    }

    /**
     * Shrinks a bitmap so its shorter side becomes 800 pixels, keeping the aspect ratio. If either
     * side is already 800 or less, it is returned unchanged. Example: 1200x1600 gives r = 1.333,
     * so the result is 800x1066 after truncation. When a new bitmap is made, the input is
     * recycled.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap){
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w <= 800 || h <= 800) {
            return bitmap;
        }
        int rw;
        int rh;
        if(w < h) {
            rw = 800;
            float r = (float)h / w;
            rh = (int) (800 * r);
        }else{
            rh = 800;
            float r = (float)w / h;
            rw = (int) (800 * r);
        }
        Bitmap result = Bitmap.createScaledBitmap(bitmap, rw, rh, true);
        bitmap.recycle();
        return result;
    }


    public static volatile RecognitionNetUtils INSTANCE;
    /**
     * Listener for the current request. The single-file path clears it after the first success or
     * error, so it must be set again before each recognizeFile call.
     */
    public RecognitionListener mListener;

    /**
     * Double-checked lazy singleton. INSTANCE is volatile so that a fully constructed object is
     * what other threads see; the lock object is ImageUploader.class.
     */
    public static RecognitionNetUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (ImageUploader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RecognitionNetUtils();
                }
            }
        }
        return INSTANCE;
    }


    public final HashMap<String, byte[]> respMap = new HashMap<>();
    public final List<ScanFile> scanFiles = new ArrayList<>();


    /**
     * Cancels every queued or running call whose tag string contains the given tag as a substring.
     * Passing a batch tag such as "scan" therefore also matches the per-file tags scan_0, scan_1
     * and so on. Each tag is added to canceledTags before cancel, so the resulting onFailure can
     * recognise it. A null tag does nothing, and the tag must be a String because of the cast.
     */
    public void cancelRequests(Object tag) {
        if(tag == null) return;

        // Queued and running calls are snapshotted into one list before iterating.
        ArrayList<Call> allCalls = new ArrayList<>();
        allCalls.addAll(httpClient.dispatcher().queuedCalls());
        allCalls.addAll(httpClient.dispatcher().runningCalls());

        for (Call call : allCalls) {
            String reqTag = call.request().tag() == null ? null : call.request().tag().toString();
            if (reqTag != null && reqTag.contains((String) tag)) {
                // Calls that are already cancelled are skipped, so their tags are not recorded
                // again.
                if(!call.isCanceled()) {
                    canceledTags.add(reqTag);
                    call.cancel();
                }
            }
        }
    }

    /**
     * The upload runs on the IO scheduler and results are observed on the main thread. The first
     * onNext or onError goes to mListener and then clears it, so later events are dropped. A null
     * scanFile only logs.
     */
    public void recognizeFile(String recg_type, ScanFile scanFile, Object tag){
        if(scanFile == null ){
            LogUtils.e("uploadImgAndRecognize params error");
            return;
        }

        Observable
                .create(new ScanUploader(this, scanFile, recg_type, tag))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.b("RecognitionNetUtils onError 2");
                        StringBuilder sb = AppUtils.newBuilderWith("subscribe 02 and onError = ");
                        LogUtils.e(AppUtils.appendErrorMessage(e, sb));
                        if (mListener != null) {
                            mListener.onError2(e.getMessage());
                            mListener = null;
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if(mListener != null) {
                            mListener.onSuccess(s);
                            mListener = null;
                        }

                        LogUtils.b(AppUtils.concatTwo("RecognitionNetUtils subscribe 02 and onNext result =", s));

                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onSubscribe(Disposable d) {}
                });
    }

    /**
     * Starts one UploadTask per file, tagged "<tag>_<index>" so the response index can be
     * recovered from the tag. For tag "scan" and three files, the tags are scan_0, scan_1 and
     * scan_2. An empty or null list only logs, and tag must be non-null.
     */
    public void recognizeFiles(String recg_type, ArrayList<ScanFile> scanFiles, Object tag){
        if(scanFiles == null || scanFiles.size() <= 0){
            LogUtils.e("uploadImgAndRecognize params error");
            return;
        }


        int imgCount = scanFiles.size();
        // The tasks fill this local map, not the respMap field. It is concurrent because callbacks
        // write to it from OkHttp threads.
        ConcurrentHashMap<Integer, String> respMap = new ConcurrentHashMap<>();
        AtomicInteger imgCompleteCount = new AtomicInteger(0);

        // Timing is reset per batch; each UploadTask then adds the time it spent preparing its
        // request.
        totalUploadTime = 0;
        startTime = System.currentTimeMillis();


        for (int i = 0; i < scanFiles.size(); i++) {
            String uniTag = tag.toString() + "_" + i;
            // 分段异步上传文件
            LiteThreadManager.getInstance()
                    .runNewIOThread(new UploadTask(this, scanFiles, i, recg_type, "img", uniTag, imgCompleteCount, imgCount, respMap));
        }

    }

    public long startTime, totalUploadTime;

    /**
     * In the batch path, onSuccess may receive null when no response parsed. onProgress follows
     * every completion except the last, unless that completion was a cancelled failure.
     */
    public interface RecognitionListener {
        void onSuccess(String result);

        void onProgress(int total, int completed);

        void onError2(String errorMsg);
    }

}
