/*
 * Posts the user's sync type to update_oss_user_config as a JSON body and emits the reply, but
 * only after checking that a uid is stored. Without a uid, it emits code -100 with
 * CloudApi2.uidEmptyMsg and makes no request. Every path that does not throw ends in onComplete.
 */
package app.cloud.request;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.cloud.bean.ResultBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import app.util2.AppUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * 用户配置同步接口请求
 *
 */
public final class UserConfigSyncSubscriber implements ObservableOnSubscribe {
    public final int syncType;

    public UserConfigSyncSubscriber(int $syncType) {
        super();
        this.syncType = $syncType;
    }

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {
        if (TextUtils.isEmpty(DeviceIdManager.getUid())) {
            RspMsg msg = new RspMsg();
            msg.code = -100;
            msg.desc = CloudApi2.uidEmptyMsg;
            emmit.onNext(msg);
        } else {
            HashMap data = new HashMap();
            // The new map starts empty before AppUtils.putAndSerialize receives sync_type and its
            // key to build the JSON.
            String json = AppUtils.putAndSerialize(this.syncType, data, "sync_type", data);
            RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", RequestBody.Companion, json);
            CloudApi service = CloudApi2.service;
            String phoneId = DeviceIdManager.INSTANCE.getPhoneId();
            String requestId = app.util2.AppUtils.getId();
            Response<RspMsg<ResultBean>> response = service.updateOssUserConfig(body, phoneId, requestId, String.valueOf(System.currentTimeMillis())).execute();
            // A successful reply with a body is handed to AppUtils.emitResponseBody; otherwise the
            // HTTP code and reason phrase are emitted with no data.
            if (response.isSuccessful() && response.body() != null) {
                AppUtils.emitResponseBody(response, emmit);
            } else {
                RspMsg msg = new RspMsg();
                msg.code = response.code();
                msg.desc = response.message();
                emmit.onNext(msg);
            }
        }
        emmit.onComplete();
    }
}
