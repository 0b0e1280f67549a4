/*
 * Cancels an "up" on a post: the Topic's pid and uid become a JSON body posted to cancel_post_up,
 * and the reply's data or a localized error is emitted.
 */
package cynodex.api;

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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import app.util2.AppUtils;
import app.common.FileUtils;

public final class CancelPostUpSource implements ObservableOnSubscribe {
    public final Topic topic;

    public CancelPostUpSource(Topic topic) {
        this.topic = topic;
    }

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {
        // Only pid and uid are sent; every other Topic field is ignored.
        Map params = new HashMap<>();
        params.put("pid",topic.pid);
        params.put("uid",topic.uid);
        String postStr = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.Companion.create(MediaType.Companion.parse("application/json;charset=UTF8"), postStr);
        // Blocking call; request_id is a fresh UUID and request_time the current epoch
        // milliseconds, both made anew on each subscription.
        Call<RspMsg<ResultBean>> response = CynoDexRepository.service.cancelPostUp(requestBody, AppUtils.generateUuid(), String.valueOf(System.currentTimeMillis()));
        Response<RspMsg<ResultBean>> rsp = response.execute();
        // Success needs only an HTTP 2xx and a body; data is not checked, so whatever the server
        // put there is emitted.
        if (rsp.isSuccessful() && rsp.body() != null) {
            emmit.onNext(rsp.body().data);
        } else {
            LogUtils.logError("getNetworkErrMsg error:", true, rsp.code() + " " + rsp.message());
            String msg="";
            // The error text depends only on connectivity at this moment, not on the HTTP code,
            // which goes to the log instead.
            if (!FileUtils.isNetworkAvailable()) {
                msg = AppUtils.application.getString(R.string.sync_no_net_tip);
            } else {
                msg = AppUtils.application.getString(R.string.sync_server_error_tip);
            }

            emmit.onError(new Throwable(msg));
        }
        emmit.onComplete();
    }
}
