/*
 * Posts a comment to the server when subscribed, and emits either the parsed reply or a
 * user-facing error message. subscribe builds a JSON body from the comment and runs the
 * addPostComment call synchronously on the subscribing thread. It then either hands the response
 * to AppUtils.emitResponseBody or picks an error text based on network connectivity. An
 * IOException from execute escapes subscribe, and RxJava's create delivers it as onError.
 */
package cynodex.api;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Comment;
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean;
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

public final class CommentSubmitter implements ObservableOnSubscribe {
    public final Comment comment;

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) throws IOException {
        HashMap hashMap = new HashMap();
        hashMap.put("pid", comment.pid);
        // The uid key takes the comment's puid field, not a uid field.
        hashMap.put("uid", comment.puid);
        hashMap.put("content", comment.content);
        String json = new Gson().toJson(hashMap);
        RequestBody.Companion companion = RequestBody.Companion;
        RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", companion, json);
        ApiService postApi = CynoDexRepository.service;
        // Each call gets a fresh request id, plus the current time in milliseconds as its third
        // argument.
        String requestId = AppUtils.generateUuid();
        Response<RspMsg<ResultBean>> response = postApi.addPostComment(body, requestId, String.valueOf(System.currentTimeMillis())).execute();
        // Both checks are needed: a 2xx reply with an empty body also falls to the error branch.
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

    public CommentSubmitter(Comment comment) {
        this.comment = comment;
    }
}
