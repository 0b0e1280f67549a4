/*
 * Loads a post's details for a topic identified by pid and uid, and emits the returned Topic data.
 * Unlike the body-based calls, pid and uid are passed to getPostDetail as separate arguments,
 * along with a request id and timestamp. Missing identifiers stop the work before any network use,
 * and every path ends with onComplete.
 */
package cynodex.api;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.dorrador.bigbang.ocr.common.utils.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.util2.AppUtils;
import app.common.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

import retrofit2.Response;

public final class TopicFetcher implements ObservableOnSubscribe {
    public final Topic topic;

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) throws IOException {
        // A null topic counts as empty. A null topic, or an empty pid or uid, takes the error path
        // with a fixed message and sends no request.
        if (TextUtils.isEmpty(topic == null ? null : topic.pid) || TextUtils.isEmpty(topic == null ? null : topic.uid)) {
            AppUtils.emitError("参数异常", observableEmitter);
        } else {
            ApiService postApi = CynoDexRepository.service;
            String requestId = AppUtils.generateUuid();
            Response<RspMsg<Topic>> response = postApi.getPostDetail(requestId, topic == null ? null : topic.pid, topic != null ? topic.uid : null, String.valueOf(System.currentTimeMillis())).execute();
            if (response.isSuccessful() && response.body() != null) {
                RspMsg<Topic> body = response.body();
                // Emits only the data field of the wrapper, not the whole response body as the
                // other callers do.
                observableEmitter.onNext(body.data);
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
        }
        observableEmitter.onComplete();
    }

    public TopicFetcher(Topic topic) {
        this.topic = topic;
    }
}
