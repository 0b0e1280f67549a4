/*
 * Sends a topic's pid and uid to the cancelFavorite endpoint and emits the parsed result. The two
 * values go into a map that Gson serializes into a UTF-8 JSON body. That body is sent in a
 * blocking Retrofit call together with the app id and the current time in milliseconds. Replies
 * that are not successful or have no body are logged and become an error saying either that there
 * is no network or that the server failed; other replies pass through AppUtils.emitResponseBody.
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

public final class TopicUidRequest implements ObservableOnSubscribe<ResultBean> {
    public final Topic topic;

    public TopicUidRequest(Topic topic) {
        this.topic = topic;
    }

    @Override
    public final void subscribe(ObservableEmitter<ResultBean> emmit) throws IOException {
        Topic topic = this.topic;
        // The Topic and its pid and uid must be non-null. The Kotlin checks throw
        // NullPointerException before the request is built.
        Intrinsics.checkNotNullParameter(topic, "$topic");
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        HashMap hashMap = new HashMap();
        String pid = topic.pid;
        Intrinsics.checkNotNullExpressionValue(pid, "topic.pid");
        hashMap.put("pid", pid);
        String uid = topic.uid;
        Intrinsics.checkNotNullExpressionValue(uid, "topic.uid");
        hashMap.put("uid", uid);
        String json = new Gson().toJson(hashMap);
        RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", RequestBody.Companion, json);
        ApiService postApi = CynoDexRepository.service;
        String id = app.util2.AppUtils.getId();
        Intrinsics.checkNotNullExpressionValue(id, "getId()");
        // execute() runs on the subscribing thread. An IOException it throws escapes subscribe,
        // and RxJava delivers it to onError instead of the message chosen below.
        Response<RspMsg<ResultBean>> response = postApi.cancelFavorite(body, id, String.valueOf(System.currentTimeMillis())).execute();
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
        // Only effective after the success path, because RxJava ignores onComplete once onError
        // has run.
        emmit.onComplete();
    }
}
