/*
 * Fetches a user's post by pid through the getUserPost endpoint, wrapping the pid in a one-key
 * JSON body. subscribe blocks on the network call. On a successful non-empty reply it emits the
 * response through AppUtils.emitResponseBody; otherwise it emits an error whose message is the
 * no-network tip when offline and the server-error tip when connected.
 */
package cynodex.api;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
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

public final class TopicByPidFetcher implements ObservableOnSubscribe {
    public final String pid;

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) throws IOException {
        HashMap hashMap = new HashMap();
        // A null pid goes into the map as is; nothing checks it before the request.
        hashMap.put("pid", pid);
        String jsonString = AppUtils.toJsonString(hashMap);
        RequestBody.Companion companion = RequestBody.Companion;
        RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", jsonString, "json", companion, jsonString);
        ApiService postApi = CynoDexRepository.service;
        // The request id and the millisecond timestamp are made anew on every subscription, so
        // each retry sends new values.
        String requestId = AppUtils.generateUuid();
        Response<RspMsg<Topic>> response = postApi.getUserPost(body, requestId, String.valueOf(System.currentTimeMillis())).execute();
        // isSuccessful covers only status codes 200 to 299, so redirects and client errors also
        // reach the error branch.
        if (response.isSuccessful() && response.body() != null) {
            AppUtils.emitResponseBody(response, observableEmitter);
        } else {
            Integer code = response.code();
            String message = response.message();
            LogUtils.b("getNetworkErrMsg error:", Boolean.TRUE, AppUtils.concatIntegerCharString(code, ' ', message));
            String errorMsg;
            if (!FileUtils.isNetworkConnected()) {
                errorMsg = AppUtils.application.getString(R.string.sync_no_net_tip);
            } else {
                errorMsg = AppUtils.application.getString(R.string.sync_server_error_tip);
            }
            observableEmitter.onError(new Throwable(errorMsg));
        }
        observableEmitter.onComplete();
    }

    public TopicByPidFetcher(String pid) {
        this.pid = pid;
    }
}
