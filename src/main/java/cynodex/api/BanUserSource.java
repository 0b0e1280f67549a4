/*
 * Reports or blacklists a user. On subscription it turns a BanUser into a JSON body and posts it
 * to ban_user with a blocking execute(). It then emits the reply's ResultBean, or an error
 * carrying a localized message.
 */
package cynodex.api;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.BanUser;
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean;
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

/**
 * 举报 或者 拉入黑名单
 */
public final class BanUserSource implements ObservableOnSubscribe {
    /**
     * Read only when subscribe runs, so each subscription sends the fields as they are at that
     * moment.
     */
    public final BanUser banUser;

    public BanUserSource(BanUser banUser) {
        this.banUser = banUser;
    }

    @Override
    public final void subscribe(final ObservableEmitter emmit) throws IOException {
        // Raw HashMap keyed by the server's field names; Gson serializes each value by its runtime
        // type.
        Map params = new HashMap();
        params.put("pid", banUser.pid);
        params.put("puid", banUser.puid);
        params.put("cid", banUser.cid);
        params.put("cuid", banUser.cuid);
        params.put("comment", banUser.comment);
        params.put("content", banUser.content);
        params.put("ban_type", banUser.ban_type);
        String postStr = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.Companion.create(MediaType.Companion.parse("application/json;charset=UTF8"), postStr);

        // execute() blocks the subscribing thread, and an IOException from it is thrown out of
        // subscribe instead of reaching the localized-message branch.
        Call<RspMsg<ResultBean>> response = CynoDexRepository.service.banUser(requestBody, AppUtils.generateUuid(), String.valueOf(System.currentTimeMillis()));
        Response<RspMsg<ResultBean>> rsp = response.execute();
        // Success needs an HTTP 2xx, a body and non-null data. For example, a 200 reply whose data
        // is null lands in the error branch and, with the network up, reports the server error
        // text.
        if (rsp.isSuccessful() && rsp.body() != null && rsp.body().data != null) {
            emmit.onNext(rsp.body().data);
        } else {
            LogUtils.logError("getNetworkErrMsg error:", true, rsp.code() + " " + rsp.message());
            String msg = "";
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
