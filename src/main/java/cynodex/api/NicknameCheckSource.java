/*
 * Checks a nickname with the server. It posts a single nickname field to antispam_nickname, then
 * emits true or false for whether the name passed. An error is emitted only when the request
 * itself fails.
 */
package cynodex.api;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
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
 * 校验昵称接口请求
 */
public final class NicknameCheckSource implements ObservableOnSubscribe {
    public final String nickName;

    public NicknameCheckSource(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {
        Map params = new HashMap<>();
        params.put("nickname", nickName);
        String postStr = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.Companion.create(MediaType.Companion.parse("application/json;charset=UTF8"), postStr);
        // Blocking call; an IOException is thrown out of subscribe, so no boolean is emitted in
        // that case.
        Call<RspMsg<ResultBean>> response = CynoDexRepository.service.antispamNickname(requestBody, AppUtils.generateUuid(), String.valueOf(System.currentTimeMillis()));
        Response<RspMsg<ResultBean>> rsp = response.execute();
        // The verdict comes from RspMsg.code alone, not from data: code 0 emits true, and any
        // other code, say 1, emits false. Both cases still end in onComplete.
        if (rsp.isSuccessful() && rsp.body() != null) {
            boolean isLegalNickName = false;
            RspMsg<ResultBean> resBean = rsp.body();
            if (resBean != null) {
                isLegalNickName = resBean.code == 0;
            }
            if (isLegalNickName) {
                emmit.onNext(true);
            } else {
                emmit.onNext(false);
            }
        } else {
            // Only a non-2xx reply or a missing body gets here; a rejected nickname is a normal
            // false, not an error.
            LogUtils.logError("getNetworkErrMsg error:", true, rsp.code() + " " + rsp.message());
            String msg="";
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
