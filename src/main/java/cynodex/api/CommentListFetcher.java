/*
 * Loads one page of comments for a post as an RxJava source: each subscription makes a blocking
 * Retrofit call through the shared service in CynoDexRepository, passing the app id, the post id,
 * the page, the page size and the current time in milliseconds. A successful response with a body
 * emits its data list. Otherwise the HTTP status is logged, and an error carries a localized
 * message chosen by whether the network is available.
 */
package cynodex.api;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Comment;
import com.dorrador.bigbang.ocr.common.utils.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class CommentListFetcher implements ObservableOnSubscribe<List<Comment>> {
    public final int page;
    public final int pageSize;
    public final String pid;

    public CommentListFetcher(String pid, int page, int pageSize) {
        this.pid = pid;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * execute() blocks the subscribing thread. An IOException it throws escapes subscribe, and
     * RxJava's create operator routes it to onError in place of the message chosen below.
     */
    @Override
    public final void subscribe(ObservableEmitter<List<Comment>> emmit) throws IOException {
        String pid = this.pid;
        int page = this.page;
        int pageSize = this.pageSize;
        Intrinsics.checkNotNullParameter(pid, "$pid");
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        ApiService postApi = CynoDexRepository.service;
        String id = app.util2.AppUtils.getId();
        Intrinsics.checkNotNullExpressionValue(id, "getId()");
        Response<RspMsg<List<Comment>>> response = postApi.getCommentList(id, pid, page, pageSize, String.valueOf(System.currentTimeMillis())).execute();
        // Both checks are needed because a 2xx reply can still have a null body. body.data is
        // emitted as is, and a null list passed to onNext is turned into an error by the emitter.
        if (response.isSuccessful() && response.body() != null) {
            RspMsg<List<Comment>> body = response.body();
            Intrinsics.checkNotNull(body);
            emmit.onNext(body.data);
        } else {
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
        }
        // After onError the emitter is already disposed and this call is dropped, so it only ends
        // the success path.
        emmit.onComplete();
    }
}
