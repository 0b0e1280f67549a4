/*
 * Submits a topic's text to the submitContent endpoint and emits the server's result. The topic's
 * pid, its uid and its prompt are serialized by Gson into a UTF-8 JSON body, with the prompt sent
 * under the key "content". The body is posted in a blocking Retrofit call with the app id and a
 * millisecond timestamp. Any non-2xx or bodiless reply is logged with its status and becomes an
 * error with a no-network or server-error message; a good reply is handed to
 * AppUtils.emitResponseBody.
 */
package cynodex.api;

import app.util2.AppUtils;
import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.dorrador.bigbang.ocr.common.utils.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public final class TopicContentPostRequest implements ObservableOnSubscribe<ResultBean> {
    public final Topic topic;

    public TopicContentPostRequest(Topic topic) {
        this.topic = topic;
    }

    @Override
    public final void subscribe(ObservableEmitter<ResultBean> emmit) throws IOException {
        Topic topic = this.topic;
        // pid, uid and prompt must all be set. A null one throws NullPointerException from the
        // Kotlin checks before anything is sent.
        Intrinsics.checkNotNullParameter(topic, "$topic");
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        HashMap hashMap = new HashMap();
        String pid = topic.pid;
        Intrinsics.checkNotNullExpressionValue(pid, "topic.pid");
        hashMap.put("pid", pid);
        String uid = topic.uid;
        Intrinsics.checkNotNullExpressionValue(uid, "topic.uid");
        hashMap.put("uid", uid);
        String prompt = topic.prompt;
        Intrinsics.checkNotNullExpressionValue(prompt, "topic.prompt");
        // The prompt field carries the posted text. For pid "p1", uid "u3" and prompt "hi" the
        // body holds those three pairs, with "hi" under "content".
        hashMap.put("content", prompt);
        String json = new Gson().toJson(hashMap);
        RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", RequestBody.Companion, json);
        ApiService postApi = CynoDexRepository.service;
        String id = app.util2.AppUtils.getId();
        Intrinsics.checkNotNullExpressionValue(id, "getId()");
        // The call blocks the subscribing thread. An IOException it throws leaves subscribe and is
        // delivered to onError by RxJava, not through the branch below.
        Response<RspMsg<ResultBean>> response = postApi.submitContent(body, id, String.valueOf(System.currentTimeMillis())).execute();
        if (!response.isSuccessful() || response.body() == null) {
            LogUtils.printLog("getNetworkErrMsg error:", Boolean.TRUE, response.code() + " " + response.message());
            String errorMessage;
            if (!app.common.FileUtils.isNetworkAvailable()) {
                errorMessage = app.util2.AppUtils.application.getString(R.string.sync_no_net_tip);
                Intrinsics.checkNotNullExpressionValue(errorMessage, "getApp().getString(R.string.sync_no_net_tip)");
            } else {
                errorMessage = app.util2.AppUtils.application.getString(R.string.sync_server_error_tip);
                Intrinsics.checkNotNullExpressionValue(errorMessage, "getApp().getString(R.string.sync_server_error_tip)");
            }
            emmit.onError(new Throwable(errorMessage));
        } else {
            AppUtils.emitResponseBody(response, emmit);
        }
        // Ends the stream after a successful emission. RxJava drops it once onError has been
        // called.
        emmit.onComplete();
    }
}
