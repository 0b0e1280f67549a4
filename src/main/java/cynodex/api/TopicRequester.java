/*
 * Sends a topic's pid and uid as a two-field JSON object to the repository's addPostUp endpoint
 * through a blocking call. A successful HTTP response with a body goes to
 * AppUtils.emitResponseBody. Any other outcome logs the HTTP status and emits an error whose text
 * depends on whether the network is connected.
 */
package cynodex.api;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.dorrador.bigbang.ocr.common.utils.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.util2.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class TopicRequester implements ObservableOnSubscribe<Object> {
    /**
     * Only its pid and uid fields are read, and both must be non-null or subscribe fails before
     * the request is built.
     */
    public final Topic topic;

    public TopicRequester(Topic topic) {
        this.topic = topic;
    }
    @Override
    public final void subscribe(ObservableEmitter<Object> emmit) throws IOException {
        Intrinsics.checkNotNullParameter(topic, "$topic");
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        // Gson serializes the map with pid and uid as string fields, for example
        // {"pid":"7","uid":"3"}. Key order follows HashMap iteration, which JSON readers ignore.
        HashMap hashMap = new HashMap();
        String pid = topic.pid;
        // The non-null checks on pid and uid run before any network work, so a topic missing
        // either field fails fast instead of sending a partial body.
        Intrinsics.checkNotNullExpressionValue(pid, "topic.pid");
        hashMap.put("pid", pid);
        String uid = topic.uid;
        Intrinsics.checkNotNullExpressionValue(uid, "topic.uid");
        hashMap.put("uid", uid);
        String fromJson = new Gson().toJson(hashMap);

        RequestBody.Companion companion = RequestBody.Companion;
        // The JSON text is passed twice, together with the media type string and the RequestBody
        // companion, to build the body.
        RequestBody requestBody = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", fromJson, "json", companion, fromJson);

        Response<RspMsg<ResultBean>> response =
                CynoDexRepository.service.addPostUp(requestBody, AppUtils.getId(), System.currentTimeMillis() + "")
                        .execute();
        if (response.isSuccessful() && response.body() != null) {
            // Success and failure inside the body are resolved by emitResponseBody, not here.
            AppUtils.emitResponseBody(response, emmit);
        } else {
            Integer code = response.code();
            String message = response.message();
            LogUtils.log("getNetworkErrMsg error:", Boolean.TRUE, AppUtils.concatIntegerCharString(code, ' ', message));
            String errorMsg;
            // Connectivity is read after the failure, and it picks between the no-network and
            // server-error string resources.
            if (!NetworkUtils.isConnected()) {
                errorMsg = AppUtils.application.getString(R.string.sync_no_net_tip);
                Intrinsics.checkNotNullExpressionValue(errorMsg, "getApp().getString(R.string.sync_no_net_tip)");
            } else {
                errorMsg = AppUtils.application.getString(R.string.sync_server_error_tip);
                Intrinsics.checkNotNullExpressionValue(errorMsg, "getApp().getString(R.string.sync_server_error_tip)");
            }
            emmit.onError(new Throwable(errorMsg));
        }
        // Runs after either outcome above, so onError is followed by onComplete.
        emmit.onComplete();
    }
}
