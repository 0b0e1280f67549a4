package cynodex.api;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.dorrador.bigbang.ocr.common.utils.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.util2.AppUtils;
import app.common.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public final class PaintTaskSubmitter implements ObservableOnSubscribe {
    public final PaintTask paintTask;

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) throws IOException {
        PaintTask paintTask2 = paintTask;
        HashMap hashMap = new HashMap();
        String str = paintTask2.style_id;
        hashMap.put("style_id", str);
        String str2 = paintTask2.scale;
        hashMap.put("scale", str2);
        // image is added only when non-empty, while style_id and scale are always added.
        if (!TextUtils.isEmpty(paintTask2.image)) {
            String str3 = paintTask2.image;
            hashMap.put("image", str3);
        }
        String putAndSerialize = AppUtils.putAndSerialize(paintTask2.auto_post, hashMap, "auto_post", hashMap);
        RequestBody.Companion companion = RequestBody.Companion;
        RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", putAndSerialize, "json", companion, putAndSerialize);
        ApiService postApi = CynoDexRepository.service;
        String requestId = AppUtils.generateUuid();
        // Each call carries a fresh UUID request id and the current time in milliseconds.
        Response<RspMsg<PaintTask>> execute = postApi.createTwoDimensionalTask(body, requestId, String.valueOf(System.currentTimeMillis())).execute();
        if (execute.isSuccessful() && execute.body() != null) {
            AppUtils.emitResponseBody(execute, observableEmitter);
        } else {
            Integer code = execute.code();
            String message = execute.message();
            Boolean bool = Boolean.TRUE;
            LogUtils.b("getNetworkErrMsg error:", bool, AppUtils.concatIntegerCharString(code, ' ', message));
            // The user message depends only on connectivity. The status code and reason go only to
            // the log.
            if (!FileUtils.isNetworkConnected()) {
                str = AppUtils.application.getString(R.string.sync_no_net_tip);
            } else {
                str = AppUtils.application.getString(R.string.sync_server_error_tip);
            }
            observableEmitter.onError(new Throwable(str));
        }
        // Runs on both paths. After onError the emitter is terminated, so this ends only the
        // success stream.
        observableEmitter.onComplete();
    }

    public PaintTaskSubmitter(PaintTask paintTask2) {
        paintTask = paintTask2;
    }
}
