/*
 * Reads the user's donation record for a DonateType, then calls addStorage for each donation whose
 * status field is 0: the newcomer one first, then the daily one. After each grant that returns
 * code 0, it updates the current User through LoginApi and saves it. Whatever the grants return, a
 * successful record lookup ends with one RspMsg of code 0 carrying the DonateBean. That bean's
 * donateFirstTime and donateEveryDay flags report which grants succeeded.
 */
package app.cloud.request;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.bean.DonateBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud_api.bean.CloudConfigConstant;
import com.dorrador.bigbang.ocr.cloud_api.bean.DonateType;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.bean.event.CancelEvent;
import app.common.DateUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.login.api.LoginApi;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import app.storage.KeyValueStore;
import app.util2.AppUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public final class DonateObservable implements ObservableOnSubscribe<RspMsg<DonateBean>> {
    /**
     * Only its ordinal is read, and it is mapped to the rtype query value below.
     */
    public final DonateType donateType;

    public DonateObservable(DonateType donateType) {
       this.donateType = donateType;
   }


    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<RspMsg<DonateBean>> emit) throws IOException {
        DonateType donateType=this.donateType;

        //枚举序号映射为接口的 rtype
        int rtype=0;
        // The mapping is 0→0, 1→2, 2→1, so the second and third constants swap numbers. Any higher
        // ordinal throws NoWhenBranchMatchedException out of subscribe, and RxJava delivers it as
        // onError.
        switch (donateType.ordinal())
        {
            case 0:rtype=0;
            break;
            case 1:rtype=2;
            break;
            case 2:rtype=1;
            break;
            default:throw new NoWhenBranchMatchedException();
        }
        CloudApi api = CloudApi2.service;
        String deviceId = CloudApi2.getDeviceId();
        String token = CloudApi2.getUserId();
        String timestamp = CloudApi2.getTimestamp();
        // This call blocks. If it throws an IOException, nothing is emitted and the subscriber
        // receives onError.
        final Response<RspMsg<DonateBean>> response = api.getDonateRecord(rtype, deviceId, token, timestamp).execute();
        // All four checks must pass to continue: HTTP success, a body, body code 0 and non-null
        // data. Anything else goes to the else branch at the end.
        if (response.isSuccessful() && response.body() != null && response.body().code == 0 && response.body().data != null) {
            DonateBean donateBean = response.body().data;

            // A status of 0 triggers a grant request below. Both flags may be true, and then two
            // addStorage calls run one after the other.
            final boolean newer=donateBean.newer_status == 0;
            final boolean daily=donateBean.daily_status == 0;

            //新人和每日捐赠都已领取时，记录时间戳
            if (!daily&&!newer) {
                LoginApi loginService2 = (LoginApi) ServiceManager.get(LoginApi.class);
                User userInfo = loginService2 != null ? loginService2.getCurrentUser() : null;
                if (userInfo != null) {
                    userInfo.setDonateEverydayTime(System.currentTimeMillis());
                }
                LoginApi loginService = (LoginApi) ServiceManager.get(LoginApi.class);
                if (loginService != null) {
                    loginService.saveUser(userInfo);
                }
            }

            //新人捐赠

            if (newer) {
                Map<String, Object> params = new HashMap<>();
                // The payload rtype is fixed at 1 for this grant and is unrelated to the lookup
                // rtype chosen from the enum above.
                params.put("rtype", 1);
                params.put("phone_id", CloudApi2.getDeviceId());
                params.put("size", CloudConfigConstant.INSTANCE.getFirstLoginDonateSize());
                Gson gson = new Gson();
                String json = gson.toJson(params);
                // This user id, joined with DeviceIdManager.getUid(), forms the encryption key.
                // The daily grant builds its key the same way.
                String userId = CloudApi2.getUserId();
                //data=加密(userid, json)
                String encryptString = CloudApi2.aesEncrypt(userId + DeviceIdManager.getUid(), json);
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                // The ciphertext is sent as a single multipart form field named data, also given
                // the filename data, with a plain-text UTF-8 type.
                builder.addFormDataPart("data", "data", RequestBody.Companion.create(MediaType.Companion.parse("text/plain; charset=utf-8"), encryptString));
                MultipartBody fileBody = builder.build();
                final Response<RspMsg<DonateBean>> addResponse = api.addStorage(fileBody, CloudApi2.getDeviceId(), userId, CloudApi2.getTimestamp()).execute();
                // A failed or rejected newcomer grant changes nothing: the flag stays false and
                // the daily step still runs.
                if (addResponse.isSuccessful() && addResponse.body() != null) {
                    if (addResponse.body().code == 0) {
                        //捐赠成功
                        donateBean.donateFirstTime = true;
                        LoginApi loginService = (LoginApi) ServiceManager.get(LoginApi.class);
                        User userInfo = loginService != null ? loginService.getCurrentUser() : null;
                        if (userInfo != null) {
                            userInfo.setFirstDonate(1);
                        }
                        if (userInfo != null)
                        {
                            // The stored total space is set from the grant response's
                            // current_total_storage.
                            userInfo.setTotalCloudSpace(addResponse.body().data.current_total_storage);
                        }

                        LoginApi loginService2 = (LoginApi) ServiceManager.get(LoginApi.class);
                        if (loginService2 != null) {
                            loginService2.saveUser(userInfo);
                        }
                    }
                }
            }
            //每日捐赠
            if (daily) {
                Map<String, Object> params = new HashMap<>();
                params.put("rtype", 2);
                params.put("phone_id", CloudApi2.getDeviceId());
                int donateSize = CloudConfigConstant.INSTANCE.getEverydayLoginDonateSize();
                // A configured size of zero or less falls back to 5 * 2^20 = 5,242,880 bytes.
                if (donateSize <= 0) {
                    donateSize = 5* (int)(Math.pow(2,20));
                }
                params.put("size", donateSize);
                Gson gson = new Gson();
                String json = gson.toJson(params);
                String userId = CloudApi2.getUserId();
                //data=加密(userid, json)
                String encryptString = CloudApi2.aesEncrypt(userId + DeviceIdManager.getUid(), json);
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                builder.addFormDataPart("data", "data", RequestBody.Companion.create(MediaType.Companion.parse("text/plain; charset=utf-8"), encryptString));
                MultipartBody fileBody = builder.build();
                final Response<RspMsg<DonateBean>> addResponse = api.addStorage(fileBody, CloudApi2.getDeviceId(), userId, CloudApi2.getTimestamp()).execute();

                if (addResponse.isSuccessful() && addResponse.body() != null && addResponse.body().code == 0) {
                    // Only a successful daily grant posts a CancelEvent on the default EventBus,
                    // and it is posted before the user record is updated.
                    final CancelEvent cancelEvent = new CancelEvent();
                    EventBus.getDefault().post(cancelEvent);
                    //捐赠成功
                    donateBean.donateEveryDay = true;
                    LoginApi loginService = (LoginApi) ServiceManager.get(LoginApi.class);
                    User userInfo = loginService != null ? loginService.getCurrentUser() : null;

                    if (userInfo != null)
                    {
                        userInfo.setTotalCloudSpace(addResponse.body().data.current_total_storage);
                    }

                    LoginApi loginService2 = (LoginApi) ServiceManager.get(LoginApi.class);
                    if (loginService2 != null) {
                        loginService2.saveUser(userInfo);
                    }
                }else if (addResponse.isSuccessful() && addResponse.body() != null && addResponse.body().code == 100100) {
                    // Code 100100 leads to a toast instead of a grant. The size is shown in whole
                    // MiB: 5,242,880 / 1,048,576 = 5. A size under 1 MiB gives 0, and no toast
                    // appears.
                    int consumedSize = donateSize / (1024 * 1024);
                    // The time stored under show_user_steal_space_notice limits the toast to one
                    // per day, as judged by DateUtils2.isToday. The new timestamp is written
                    // before the toast is shown.
                    Long lastTime = KeyValueStore.instance.getLong("show_user_steal_space_notice", 0L);
                    if (!DateUtils2.isToday(lastTime)&&consumedSize>0) {
                        KeyValueStore.instance.store.putLong("show_user_steal_space_notice", System.currentTimeMillis());
                        ToastUtils.showToastByIdFormat(R.string.user_steal_space_notice, 1, String.valueOf(consumedSize));
                    }
                }
            }
            // This is reached after any grant outcome, so code 0 only means the lookup succeeded.
            // Subscribers read the two flags to learn which grants went through.
            RspMsg<DonateBean> donateRecordRspMsg = new RspMsg<DonateBean>();
            donateRecordRspMsg.code = 0;
            donateRecordRspMsg.data = donateBean;
            emit.onNext(donateRecordRspMsg);
        } else {
            // A transport failure or missing body becomes an item holding the HTTP status. A body
            // with a non-zero code or null data is passed to AppUtils.emitResponseBody.
            if (!response.isSuccessful() || response.body() == null) {
                RspMsg<DonateBean> rspMsg = new RspMsg<DonateBean>();
                rspMsg.code = response.code();
                rspMsg.desc = response.message();
                emit.onNext(rspMsg);
            } else {
                AppUtils.emitResponseBody(response, emit);
            }
        }
        emit.onComplete();
    }
}
