/*
 * Sends one pid as a JSON object with a single "pid" key to the repository's deletePost endpoint,
 * using a blocking call on the subscribing thread. A successful HTTP response with a body is
 * passed to AppUtils.emitResponseBody. Any other response is logged and reported as a no-network
 * or server-error message chosen by the current connectivity.
 */
package cynodex.api;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean;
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

// submit pid
public final class PidSubmitter implements ObservableOnSubscribe<Object> {
    /**
     * The only value placed in the request body. A null pid is rejected at the start of subscribe,
     * before any request is built.
     */
    public final String pid;
    public PidSubmitter(String pid) {
        this.pid = pid;
    }
    @Override
    public final void subscribe(ObservableEmitter<Object> emmit) throws IOException {
        Intrinsics.checkNotNullParameter(pid, "$pid");
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        // A raw HashMap with one entry, so the serialized body is a single-field JSON object such
        // as {"pid":"42"}.
        HashMap hashMap = new HashMap();
        hashMap.put("pid", pid);
        String json = AppUtils.toJsonString(hashMap);
        RequestBody.Companion companion = RequestBody.Companion;
        // The same JSON string is passed twice, together with the JSON media type text, to build
        // the request body.
        RequestBody requestBody = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", companion, json);
        Response<RspMsg<ResultBean>> execute =
                CynoDexRepository.service.deletePost(requestBody, AppUtils.getId(), System.currentTimeMillis() + "")
                        .execute();
        if (execute.isSuccessful() && execute.body() != null) {
            // Response code and data are left to emitResponseBody, so a server-side rejection
            // inside a 200 response is its concern.
            AppUtils.emitResponseBody(execute, emmit);
        } else {
            Integer code = execute.code();
            String message = execute.message();
            // Logs the HTTP code and reason, for example 404 and "Not Found" as "404 Not Found",
            // before the user message is picked.
            LogUtils.log("getNetworkErrMsg error:", Boolean.TRUE, AppUtils.concatIntegerCharString(code, ' ', message));
            String errorMsg;
            if (!NetworkUtils.isConnected()) {
                errorMsg = AppUtils.application.getString(R.string.sync_no_net_tip);
                Intrinsics.checkNotNullExpressionValue(errorMsg, "getApp().getString(R.string.sync_no_net_tip)");
            } else {
                errorMsg = AppUtils.application.getString(R.string.sync_server_error_tip);
                Intrinsics.checkNotNullExpressionValue(errorMsg, "getApp().getString(R.string.sync_server_error_tip)");
            }
            // Only the user-facing text reaches the subscriber, while the HTTP details go only to
            // the log.
            emmit.onError(new Throwable(errorMsg));
        }
        emmit.onComplete();
    }
}
