/*
 * Asks the server to grant cloud storage for a donation type and, on success, records the new
 * total on the logged-in user. subscribe builds a small JSON payload (request type, device id,
 * size), encrypts it with a key made from the user id and uid, and posts it as a multipart form
 * field through a blocking Retrofit call. It emits one RspMsg and then completes on every path
 * that returns normally. An IOException from the network call leaves subscribe uncaught, so RxJava
 * reports it as an error instead.
 */
package app.cloud.request;

import app.login.api.LoginApi;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.cloud.bean.DonateBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud_api.bean.CloudConfigConstant;
import com.dorrador.bigbang.ocr.cloud_api.bean.DonateType;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.impl.service.ServiceManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class DonateRequest implements ObservableOnSubscribe {
    public final DonateType donateType;

    public DonateRequest(DonateType donateType) {
        this.donateType = donateType;
    }

    @Override
    public final void subscribe(final ObservableEmitter emmit) throws IOException {
        RspMsg resultRsp;
        RspMsg rsp;
        DonateType donateType = this.donateType;
        Intrinsics.checkNotNullParameter(donateType, "$donateType");
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        HashMap hashMap;
        // Ordinal 1 is sent as request type 2, ordinal 2 as type 1, anything else as 0
        int storageType = donateType.ordinal() != 1 ? donateType.ordinal() != 2 ? 0 : 1 : 2;
        // Size follows the same ordinal split as the type. Ordinal 1 uses the everyday size,
        // falling back to 5 * 1024 * 1024 (5242880) when the configured value is 0 or less.
        // Ordinal 2 uses the first-login size with no fallback. Any other ordinal sends 0.
        int storageSize = donateType.ordinal() != 1 ? donateType.ordinal() != 2 ? 0 : CloudConfigConstant.INSTANCE.getFirstLoginDonateSize() : CloudConfigConstant.INSTANCE.getEverydayLoginDonateSize() > 0 ? CloudConfigConstant.INSTANCE.getEverydayLoginDonateSize() : 5 * 1024 * 1024;

        hashMap = new HashMap();
        hashMap.put("rtype", storageType);
        hashMap.put("phone_id", CloudApi2.getDeviceId());
        hashMap.put("size", storageSize);
        // Gson turns the HashMap into a flat JSON object; HashMap gives no fixed key order.
        final String jsonString = (new Gson()).toJson(hashMap);
        String id = CloudApi2.getUserId();
        // The encryption key is the user id followed by DeviceIdManager.getUid(), so both must match
        // what the server expects for this account and device.
        final String passwd = Intrinsics.stringPlus(id, DeviceIdManager.getUid());
        Intrinsics.checkNotNullExpressionValue(jsonString, "json");
        // Only the encrypted text is sent, so the server must decrypt with the same user id and
        // uid pair.
        final String rawBody = CloudApi2.aesEncrypt(passwd, jsonString);
        MultipartBody.Builder multBuilder = new MultipartBody.Builder();
        multBuilder.setType(MultipartBody.FORM);
        multBuilder.addFormDataPart("data", "data", (RequestBody.Companion.create((MediaType.Companion.parse("text/plain; charset=utf-8")), rawBody)));
        final MultipartBody multipartBody = multBuilder.build();
        // execute() blocks the subscribing thread; device id, user id and timestamp travel
        // alongside the body as call arguments.
        retrofit2.Response<RspMsg<DonateBean>> response = CloudApi2.service.addStorage(multipartBody, CloudApi2.getDeviceId(), id, CloudApi2.getTimestamp()).execute();
        // An HTTP error, an empty body and a non-zero server code are all reported alike, with the
        // HTTP status and message. A business error that arrives with HTTP 200 is therefore
        // emitted as code 200, not 0.
        if (!response.isSuccessful() || response.body() == null || response.body().code != 0) {
            resultRsp = new RspMsg<>();
            resultRsp.code = response.code();
            resultRsp.desc = response.message();
            emmit.onNext(resultRsp);
            emmit.onComplete();
            return;
        }

        // Past the check above, data is read without a null test; the flags set below tell the
        // caller which donation succeeded.
        DonateBean donateBean = response.body().data;
        // The first-time donation also marks the user as having donated. Both branches store
        // current_total_storage from the server and save the user through LoginApi.
        if (donateType == DonateType.FIRST_TIME) {
            donateBean.donateFirstTime = true;
            LoginApi mService = ServiceManager.get(LoginApi.class);
            User user = mService != null ? mService.getCurrentUser() : null;
            if (user != null) {
                user.setFirstDonate(1);
            }
            if (user != null) {
                user.setTotalCloudSpace(response.body().data.current_total_storage);
            }
            LoginApi mService1 = ServiceManager.get(LoginApi.class);
            if (mService1 != null) {
                mService1.saveUser(user);
            }
        } else if (donateType == DonateType.EVERYDAY) {
            donateBean.donateEveryDay = true;
            LoginApi mService2 = ServiceManager.get(LoginApi.class);
            User user1 = mService2 != null ? mService2.getCurrentUser() : null;
            if (user1 != null) {
                user1.setTotalCloudSpace(response.body().data.current_total_storage);
            }
            LoginApi mService3 = ServiceManager.get(LoginApi.class);
            if (mService3 != null) {
                mService3.saveUser(user1);
            }
        }

        // The success message is built fresh: it carries code 0 and the bean, and nothing else
        // from the server reply.
        rsp = new RspMsg();
        rsp.code = 0;
        rsp.data = donateBean;
        emmit.onNext(rsp);
        emmit.onComplete();
    }
}
