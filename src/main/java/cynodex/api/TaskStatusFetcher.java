/*
 * Sends a task id to the service's cancelPaintTask endpoint when subscribed, and emits the outcome
 * of the reply. The id goes in a one-key JSON object built by AppUtils.toJsonString, and the call
 * runs synchronously on the subscribing thread. A successful reply with a body is passed to
 * AppUtils.emitResponseBody. Any other reply is logged with its status code and message and turned
 * into an error whose text depends on network connectivity.
 */
package cynodex.api;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Status;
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

public final class TaskStatusFetcher implements ObservableOnSubscribe {
    public final String taskId;

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) throws IOException {
        HashMap hashMap = new HashMap();
        hashMap.put("task_id", taskId);
        String jsonString = AppUtils.toJsonString(hashMap);
        RequestBody.Companion companion = RequestBody.Companion;
        RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", jsonString, "json", companion, jsonString);
        ApiService postApi = CynoDexRepository.service;
        String requestId = AppUtils.generateUuid();
        Response<RspMsg<Status>> response = postApi.cancelPaintTask(body, requestId, String.valueOf(System.currentTimeMillis())).execute();
        if (response.isSuccessful() && response.body() != null) {
            AppUtils.emitResponseBody(response, observableEmitter);
        } else {
            Integer code = response.code();
            String message = response.message();
            // Logs the code and message joined by one space, for example 404 Not Found.
            LogUtils.b("getNetworkErrMsg error:", Boolean.TRUE, AppUtils.concatIntegerCharString(code, ' ', message));
            String errorMsg;
            if (!FileUtils.isNetworkConnected()) {
                errorMsg = AppUtils.application.getString(R.string.sync_no_net_tip);
            } else {
                errorMsg = AppUtils.application.getString(R.string.sync_server_error_tip);
            }
            observableEmitter.onError(new Throwable(errorMsg));
        }
        // Runs on both branches; after onError has ended the emitter, RxJava drops this
        // completion.
        observableEmitter.onComplete();
    }

    public TaskStatusFetcher(String taskId) {
        this.taskId = taskId;
    }
}
