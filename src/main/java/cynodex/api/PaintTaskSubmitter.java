/*
 * Submits a paint task with its style, scale, optional image and auto_post flag to the
 * createTwoDimensionalTask endpoint, and emits the reply or an error text. The request runs
 * synchronously inside subscribe, so the caller's scheduler decides which thread blocks. Failures
 * other than an IOException become a Throwable whose message is a localized tip, chosen by whether
 * the device has a network connection.
 */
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
        HashMap hashMap = new HashMap();
        hashMap.put("style_id", paintTask.style_id);
        hashMap.put("scale", paintTask.scale);
        // The image key is left out entirely when image is null or empty, rather than being sent
        // as an empty string.
        if (!TextUtils.isEmpty(paintTask.image)) {
            hashMap.put("image", paintTask.image);
        }
        // AppUtils.putAndSerialize gets the auto_post value, the map and the key, and the text it
        // returns becomes the request body.
        String putAndSerialize = AppUtils.putAndSerialize(paintTask.auto_post, hashMap, "auto_post", hashMap);
        RequestBody.Companion companion = RequestBody.Companion;
        RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", putAndSerialize, "json", companion, putAndSerialize);
        ApiService postApi = CynoDexRepository.service;
        String requestId = AppUtils.generateUuid();
        Response<RspMsg<PaintTask>> response = postApi.createTwoDimensionalTask(body, requestId, String.valueOf(System.currentTimeMillis())).execute();
        if (response.isSuccessful() && response.body() != null) {
            AppUtils.emitResponseBody(response, observableEmitter);
        } else {
            Integer code = response.code();
            String message = response.message();
            LogUtils.b("getNetworkErrMsg error:", Boolean.TRUE, AppUtils.concatIntegerCharString(code, ' ', message));
            String errorMsg;
            // For example, a 500 reply while connected yields the server-error tip, and the same
            // reply while offline yields the no-network tip.
            if (!FileUtils.isNetworkConnected()) {
                errorMsg = AppUtils.application.getString(R.string.sync_no_net_tip);
            } else {
                errorMsg = AppUtils.application.getString(R.string.sync_server_error_tip);
            }
            observableEmitter.onError(new Throwable(errorMsg));
        }
        observableEmitter.onComplete();
    }

    public PaintTaskSubmitter(PaintTask paintTask) {
        this.paintTask = paintTask;
    }
}
