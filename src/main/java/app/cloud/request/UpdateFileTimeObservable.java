/*
 * Sends a FileBean's fid, utime and version as JSON through the service's removeScanFile call,
 * then emits one RspMsg and completes. The body is built and the reply handled the same way as in
 * the fid/pid/title update, only with a smaller payload.
 */
package app.cloud.request;

import com.dorrador.bigbang.ocr.cloud.bean.FileBean;
import com.dorrador.bigbang.ocr.cloud.bean.ResultBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import app.util2.AppUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public final class UpdateFileTimeObservable implements ObservableOnSubscribe<RspMsg<ResultBean>> {
    public final FileBean fileBean;

    public UpdateFileTimeObservable(FileBean fileBean) {
        this.fileBean=fileBean;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe( ObservableEmitter<RspMsg<ResultBean>> emit) throws IOException {
        final FileBean fileBean = this.fileBean;
        final HashMap<String, Object> parmas = new HashMap<>();

        parmas.put("fid", fileBean.fid);
        // utime comes from the bean, so the caller must set it before subscribing; it is not the
        // current time.
        parmas.put("utime", fileBean.utime);

        String json = AppUtils.putAndSerialize(fileBean.version, parmas, "version", parmas);

        RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", RequestBody.Companion, json);

        // The header timestamp, unlike utime, is the current time in millis, sent as a string.
        Response<RspMsg<ResultBean>> response = CloudApi2.service.removeScanFile(body, DeviceIdManager.INSTANCE.getPhoneId(), fileBean.id, String.valueOf(System.currentTimeMillis())).execute();
        if (response.isSuccessful() && response.body() != null) {
            AppUtils.emitResponseBody(response, emit);
        } else {
            // An HTTP failure becomes an ordinary item holding the status code and message.
            RspMsg<ResultBean> rspMsg = new RspMsg<ResultBean>();
            rspMsg.code = response.code();
            rspMsg.desc = response.message();
            emit.onNext(rspMsg);
        }
        emit.onComplete();
    }
}
