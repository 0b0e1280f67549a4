/*
 * Sends a level rating for a topic to the evaluate endpoint when subscribed. The body is a
 * Gson-serialized map of the topic's pid and uid plus the level, posted synchronously. On success
 * the reply is emitted through AppUtils.emitResponseBody. Unsuccessful or bodyless replies are
 * logged and reported as an error with a connectivity-based message.
 */
package cynodex.api;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean;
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

public final class TopicLevelSubmitter implements ObservableOnSubscribe {
    public final Topic topic;
    /**
     * The level is sent unchanged; no range check is applied here.
     */
    public final int level;

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) throws IOException {
        HashMap hashMap = new HashMap();
        // The topic must be non-null. A null topic throws NullPointerException here, which
        // RxJava's create forwards as onError.
        hashMap.put("pid", topic.pid);
        hashMap.put("uid", topic.uid);
        // Boxed so that Gson writes it as a JSON number; for example, a level of 3 gives
        // "level":3.
        hashMap.put("level", Integer.valueOf(level));
        String json = new Gson().toJson(hashMap);
        RequestBody.Companion companion = RequestBody.Companion;
        RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", companion, json);
        ApiService postApi = CynoDexRepository.service;
        String requestId = AppUtils.generateUuid();
        Response<RspMsg<ResultBean>> response = postApi.evaluate(body, requestId, String.valueOf(System.currentTimeMillis())).execute();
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

    public TopicLevelSubmitter(Topic topic, int level) {
        this.topic = topic;
        this.level = level;
    }
}
