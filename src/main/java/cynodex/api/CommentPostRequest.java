/*
 * Sends a comment's identifiers to the deletePostComment endpoint as a JSON body and emits the
 * parsed result. The post id, the comment id and the comment's puid are put in a map, serialized
 * with Gson and wrapped in a UTF-8 JSON request body. That body goes out in a blocking Retrofit
 * call with the app id and a millisecond timestamp. A failed or bodiless response is logged and
 * becomes an error whose message depends on network availability; otherwise
 * AppUtils.emitResponseBody forwards the response to the emitter.
 */
package cynodex.api;

import app.util2.AppUtils;
import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Comment;
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean;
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

public final class CommentPostRequest implements ObservableOnSubscribe<ResultBean> {
    public final Comment comment;

    public CommentPostRequest(Comment comment) {
        this.comment = comment;
    }

    @Override
    public final void subscribe(ObservableEmitter<ResultBean> emmit) throws IOException {
        Comment comment = this.comment;
        // The Comment and each of pid, cid and puid must be non-null. The Kotlin checks throw
        // NullPointerException before any request is made, so a partly filled Comment fails the
        // subscription.
        Intrinsics.checkNotNullParameter(comment, "$comment");
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        HashMap hashMap = new HashMap();
        String pid = comment.pid;
        Intrinsics.checkNotNullExpressionValue(pid, "comment.pid");
        hashMap.put("pid", pid);
        String cid = comment.cid;
        Intrinsics.checkNotNullExpressionValue(cid, "comment.cid");
        hashMap.put("cid", cid);
        String puid = comment.puid;
        Intrinsics.checkNotNullExpressionValue(puid, "comment.puid");
        // puid is sent under the key "uid". For pid "p1", cid "c7" and puid "u3" the body holds
        // those three pairs, in whatever order HashMap iterates them.
        hashMap.put("uid", puid);
        String json = new Gson().toJson(hashMap);
        RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", RequestBody.Companion, json);
        ApiService postApi = CynoDexRepository.service;
        String id = app.util2.AppUtils.getId();
        Intrinsics.checkNotNullExpressionValue(id, "getId()");
        // execute() runs on the subscribing thread. An IOException from it leaves subscribe and
        // reaches onError through RxJava, bypassing the logging below.
        Response<RspMsg<ResultBean>> response = postApi.deletePostComment(body, id, String.valueOf(System.currentTimeMillis())).execute();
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
        // Reached on both paths. It ends the stream after a successful emission, and RxJava
        // ignores it after onError.
        emmit.onComplete();
    }
}
