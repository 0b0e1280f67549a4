/*
 * Runs one full sync request with the device's phone id, a fresh request id and the current time
 * in milliseconds. It emits the server's file list message or an HTTP error message, then
 * completes.
 */
package app.cloud.request;

import com.dorrador.bigbang.ocr.cloud.bean.FileBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * 全量同步接口请求
 *
 */
public final class FullSyncSubscriber implements ObservableOnSubscribe {
    /**
     * The subscriber holds no state, so this one shared instance can serve any number of
     * subscriptions.
     */
    public static final FullSyncSubscriber instance = new FullSyncSubscriber();

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {
        String phoneId = DeviceIdManager.INSTANCE.getPhoneId();
        String requestId = AppUtils.getId();

        Response<RspMsg<List<FileBean>>> response = CloudApi2.service.getFullSync(phoneId, requestId, String.valueOf(System.currentTimeMillis())).execute();
        if (response.isSuccessful() && response.body() != null) {
            RspMsg<List<FileBean>> result = response.body();
            if (result != null) {
                emmit.onNext(result);
            }
        } else {
            // On failure, the emitted message has the HTTP code and reason phrase and no data.
            RspMsg msg = new RspMsg();
            msg.code = response.code();
            msg.desc = response.message();
            emmit.onNext(msg);
        }
        emmit.onComplete();
    }
}
