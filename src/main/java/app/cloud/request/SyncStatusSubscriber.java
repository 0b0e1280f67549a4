/*
 * Asks the server for the sync status since a given time. When no uid is stored, it emits code
 * -100 instead and makes no network call. A success emits the server's StatusBean message. A 401
 * whose error body mentions a clock becomes a localized clock-skew message, and other failures
 * carry the HTTP code and reason phrase. Each non-throwing path emits one message and completes
 * once.
 */
package app.cloud.request;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.cloud.ModuleApplication;
import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.bean.StatusBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 同步状态接口请求
 *
 */
public final class SyncStatusSubscriber implements ObservableOnSubscribe {
    public final long syncTime;
    public final int uploadTag;

    public SyncStatusSubscriber(long $syncTime, int $uploadTag) {
        super();
        this.syncTime = $syncTime;
        this.uploadTag = $uploadTag;
    }

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {
        if (TextUtils.isEmpty(DeviceIdManager.getUid())) {
            RspMsg msg = new RspMsg();
            msg.code = -100;
            msg.desc = CloudApi2.uidEmptyMsg;
            emmit.onNext(msg);
        } else {
            String phoneId = DeviceIdManager.INSTANCE.getPhoneId();
            long syncTime = this.syncTime;
            String requestId = AppUtils.getId();
            Response<RspMsg<StatusBean>> response = CloudApi2.service.getSync(phoneId, syncTime, requestId, String.valueOf(System.currentTimeMillis()), this.uploadTag).execute();
            if (response.isSuccessful() && response.body() != null) {
                RspMsg<StatusBean> result = response.body();
                if (result != null) {
                    emmit.onNext(result);
                }
            } else if (response.code() == 401) {
                ResponseBody errorBody = response.errorBody();
                // The error body is read as a string once, and the match ignores case, so a body
                // such as "Clock skew too large" qualifies. A null error body counts as no match.
                boolean isClockExceeded = errorBody != null && StringsKt.contains(errorBody.string(), "clock", true);
                if (isClockExceeded) {
                    // 客户端时间与服务端偏差过大
                    RspMsg msg = new RspMsg();
                    msg.code = 2147483645;
                    String string = ModuleApplication.getApplication().getString(R.string.sync_clock_skew_exceeded);
                    msg.desc = string;
                    emmit.onNext(msg);
                    emmit.onComplete();
                    // Returning here keeps onComplete from being called a second time at the end
                    // of the method.
                    return;
                }
                // A 401 without the clock hint is reported like any other HTTP failure.
                RspMsg msg = new RspMsg();
                msg.code = response.code();
                msg.desc = response.message();
                emmit.onNext(msg);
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
