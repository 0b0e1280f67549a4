/*
 * Asks the server, through recoverFile, to restore one recycle-bin entry identified by its fid.
 * The request is stamped with the current time. Unlike the other requests here that emit failures
 * as items, this one emits an item only on code 0. Every other outcome goes to onError as a
 * MyThrowable whose message is a localized tip.
 */
package app.cloud.request;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.cloud.ModuleApplication;
import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.bean.RecycleBinBean;
import com.dorrador.bigbang.ocr.cloud.bean.ResultBean;
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import app.util2.AppUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public final class RecycleBinRestoreObservable implements ObservableOnSubscribe<RspMsg<ResultBean>> {
    public final RecycleBinBean recycleBeanData;

    public RecycleBinRestoreObservable(RecycleBinBean recycleBeanData) {
        this.recycleBeanData=recycleBeanData;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<RspMsg<ResultBean>> emit) throws IOException {
        RecycleBinBean fileBean = recycleBeanData;
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("fid", fileBean.fid);
        // utime is the moment of the request, not a value taken from the bean.
        parmas.put("utime", System.currentTimeMillis());
        Gson gson = new Gson();
        String json = gson.toJson(parmas);
        RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", RequestBody.Companion, json);

        // The caller is identified by DeviceIdManager's phone id and AppUtils.getId(). The
        // timestamp is the current millis as a decimal string.
        final Response<RspMsg<ResultBean>> response = CloudApi2.service.recoverFile(
            body, DeviceIdManager.INSTANCE.getPhoneId(), app.util2.AppUtils.getId(),
             String.valueOf(System.currentTimeMillis())).execute();

        if (response.isSuccessful() && response.body() != null) {
            ResultBean resultBean = response.body().data;
            if (response.body().code == 0) {
                emit.onNext(response.body());
            } else if (response.body().code == 100409) {
                // For code 100409 the tip names the file size and the remaining space, both
                // formatted by formatFileSize, as tip + synSize + "（" + tip1 + availSize + "），" +
                // tip2. The reply's data must be present for this branch.
                String availSize = com.dorrador.bigbang.ocr.common.utils.ToastUtils.formatFileSize(resultBean.remain_size);
                String synSize = com.dorrador.bigbang.ocr.common.utils.ToastUtils.formatFileSize(resultBean.scanfile_size);

                String tip = ModuleApplication.getApplication().getString(R.string.cloud_space_not_enough_tip) + synSize +
                    "（" + ModuleApplication.getApplication().getString(R.string.cloud_space_not_enough_tip1) + availSize +
                    "），" + ModuleApplication.getApplication().getString(R.string.cloud_space_not_enough_tip2);
                emit.onError(new MyThrowable(response.body().code, tip));
            } else {
                emit.onError(new MyThrowable(response.body().code, CloudApi2.syncServerErrorTip));
            }
        } else {
            int errorCode = response.code();
            LogUtils.b("getNetworkErrMsg error:", true, AppUtils.concatIntegerCharString(response.code(), ' ', response.message()));

            // The no-network tip is chosen when the device reports no connection at the moment of
            // failure; otherwise the server-error tip is used.
            String errTip = !FileUtils.isNetworkConnected() ? app.util2.AppUtils.application.getString(com.dorrador.bigbang.ocr.common.utils.R.string.sync_no_net_tip) :
                app.util2.AppUtils.application.getString(com.dorrador.bigbang.ocr.common.utils.R.string.sync_server_error_tip);
            emit.onError(new MyThrowable(errorCode, errTip));
        }
        // After onError the RxJava create emitter is already disposed, so this call only ends the
        // stream on the code 0 path.
        emit.onComplete();
    }
}
