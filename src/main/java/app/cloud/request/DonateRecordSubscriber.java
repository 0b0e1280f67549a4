/*
 * Fetches the donate record for one donate type and emits a single result before completing. When
 * both status fields of the reply are non-zero, it also stamps the current user's daily donate
 * time. The enum is mapped to the rtype query value, and the call blocks the subscribing thread.
 * When the subscriber is used with Observable.create, an IOException from execute() reaches
 * subscribers as onError, not as onNext.
 */
package app.cloud.request;

import com.dorrador.bigbang.ocr.cloud.bean.DonateBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud_api.bean.DonateType;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.login.api.LoginApi;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import app.util2.AppUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

/**
 * 捐赠记录接口请求
 *
 */
public final class DonateRecordSubscriber implements ObservableOnSubscribe {
    public final DonateType donateType;

    public DonateRecordSubscriber(DonateType $donateType) {
        super();
        this.donateType = $donateType;
    }

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {

        // 按捐赠类型的声明顺序映射接口的 rtype
        int rtype;
        // The mapping goes by ordinal, so reordering DonateType constants changes what is sent.
        // Ordinal 0 sends rtype 0, ordinal 1 sends rtype 2 and ordinal 2 sends rtype 1. A fourth
        // constant would hit the default branch and throw.
        switch (this.donateType.ordinal()) {
            case 0:
                rtype = 0;
                break;
            case 1:
                rtype = 2;
                break;
            case 2:
                rtype = 1;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String phoneId = DeviceIdManager.INSTANCE.getPhoneId();
        String requestTime = String.valueOf(System.currentTimeMillis());
        String requestId = app.util2.AppUtils.getId();
        // A network failure here throws, which skips every onNext and onComplete below.
        Response<RspMsg<DonateBean>> response = CloudApi2.service.getDonateRecord(rtype, phoneId, requestId, requestTime).execute();

        if (response.isSuccessful() && response.body() != null) {
            RspMsg<DonateBean> result = response.body();
            Intrinsics.checkNotNull(result);
            // Only a code 0 reply that has a data object is rebuilt here. A non-zero code or null
            // data goes to AppUtils.emitResponseBody with the raw response.
            if (result.code == 0) {
                RspMsg<DonateBean> currentResult = response.body();
                DonateBean currentData = currentResult == null ? null : (DonateBean) currentResult.data;
                if (currentData != null) {
                    RspMsg<DonateBean> dataResult = response.body();
                    Intrinsics.checkNotNull(dataResult);

                    DonateBean data = (DonateBean) dataResult.data;
                    boolean newerStatusIsZero = data.newer_status == 0;
                    boolean dailyStatusIsZero;
                    if (data.daily_status == 0) {
                        dailyStatusIsZero = true;
                    } else {
                        dailyStatusIsZero = false;
                    }

                    // The user's donate-everyday time is updated only when newer_status and
                    // daily_status are both non-zero. If either one is 0, the user record is left
                    // untouched.
                    if (!newerStatusIsZero && !dailyStatusIsZero) {
                        LoginApi loginApi = (LoginApi) ServiceManager.get(LoginApi.class);
                        User user = null;
                        if (loginApi != null) {
                            user = loginApi.getCurrentUser();
                        }

                        if (user != null) {
                            user.setDonateEverydayTime(System.currentTimeMillis());
                        }
                        LoginApi saveApi = (LoginApi) ServiceManager.get(LoginApi.class);
                        if (saveApi != null) {
                            saveApi.saveUser(user);
                        }
                    }

                    // A fresh message with code 0 and the parsed data is emitted in place of the
                    // server's, so any desc text from the server is dropped.
                    RspMsg msg = new RspMsg();
                    msg.code = 0;
                    msg.data = data;
                    emmit.onNext(msg);
                } else {
                    AppUtils.emitResponseBody(response, emmit);
                }
            } else {
                AppUtils.emitResponseBody(response, emmit);
            }
        } else {

            // HTTP failures carry the status code and reason phrase; for example, a 500 reply
            // emits code 500 with its message.
            RspMsg msg = new RspMsg();
            msg.code = response.code();
            msg.desc = response.message();
            emmit.onNext(msg);
        }

        emmit.onComplete();
    }
}
