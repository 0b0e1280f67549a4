/*
 * Builds a JSON body from a FileBean and posts it through the service's updateScanFile call, then
 * emits one RspMsg and completes. The request blocks inside subscribe, so the subscribing
 * scheduler decides which thread waits. An IOException from execute leaves subscribe, and RxJava's
 * create delivers it as onError.
 */
package app.cloud.request;

import java.util.HashMap;
import com.dorrador.bigbang.ocr.cloud.bean.FileBean;
import com.dorrador.bigbang.ocr.cloud.bean.ResultBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.Map;

import app.util2.AppUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public final class DeleteFileObservable implements ObservableOnSubscribe<RspMsg<ResultBean>> {
    public final FileBean fileBean;

    public DeleteFileObservable(FileBean fileBean) {
        this.fileBean=fileBean;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe( ObservableEmitter<RspMsg<ResultBean>> emit) throws IOException {
        final FileBean fileBean = this.fileBean;
        // Request fields come from CloudApi2.fileBeanToMap, and the bean's id is sent separately
        // as a call argument.
        HashMap<String, Object> parmas = CloudApi2.fileBeanToMap(fileBean);
        String json = AppUtils.toJsonString(parmas);
        RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", RequestBody.Companion, json);

        String fileId = fileBean.id;
        Response<RspMsg<ResultBean>> response = CloudApi2.service.updateScanFile(body, CloudApi2.getDeviceId(), fileId, CloudApi2.getTimestamp()).execute();
        if (response.isSuccessful() && response.body() != null) {
            AppUtils.emitResponseBody(response, emit);
        } else {
            // An HTTP failure or an empty body is emitted as an ordinary item carrying the HTTP
            // status and message, not through onError, so subscribers must check code.
            RspMsg<ResultBean> rspMsg = new RspMsg<ResultBean>();
            rspMsg.code = response.code();
            rspMsg.desc = response.message();
            emit.onNext(rspMsg);
        }
        emit.onComplete();
    }
}
