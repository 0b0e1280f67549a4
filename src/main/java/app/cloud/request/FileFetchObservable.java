/*
 * Posts a FileBean as JSON through the service's scanFile call, emits the server's reply as one
 * RspMsg, then completes. A caller-supplied callback runs right before the request. A reply with
 * the storage-shortage code gets a localized description.
 */
package app.cloud.request;

import java.util.HashMap;
import com.dorrador.bigbang.ocr.cloud.ModuleApplication;
import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.bean.FileBean;
import com.dorrador.bigbang.ocr.cloud.bean.ResultBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.Map;

import app.util2.AppUtils;

import kotlin.jvm.functions.Function0;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public final class FileFetchObservable implements ObservableOnSubscribe<RspMsg<ResultBean>> {
    public final FileBean fileBean;
    /**
     * Invoked once per subscription on the subscribing thread, after the body is built and before
     * the blocking request. It must not be null.
     */
    public final Function0 requestStartAction;

    public FileFetchObservable(FileBean fileBean, Function0 requestStartAction) {
        this.fileBean=fileBean;
        this.requestStartAction=requestStartAction;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<RspMsg<ResultBean>> emit) throws IOException {
        final FileBean fileBean = this.fileBean;
        Function0 requestStartAction = this.requestStartAction;
        HashMap<String, Object> parmas = CloudApi2.fileBeanToMap(fileBean);
        String json = AppUtils.toJsonString(parmas);
        RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", RequestBody.Companion, json);

        String fileId = fileBean.id;
        requestStartAction.invoke();

        Response<RspMsg<ResultBean>> response = CloudApi2.service.scanFile(body, CloudApi2.getDeviceId(), fileId, CloudApi2.getTimestamp()).execute();
        if (response.isSuccessful() && response.body() != null) {
            RspMsg<ResultBean> rspMsg = response.body();
            RspMsg<ResultBean> element = rspMsg;
            // Only code 100408 has its desc replaced with the has_not_enough_storage_space string.
            // Every other body, including other non-zero codes, is emitted unchanged.
            if (element.code == 100408) {
                element.desc = ModuleApplication.getApplication().getString(R.string.has_not_enough_storage_space);
            }
            emit.onNext(element);
        } else {
            // Failures at the HTTP level are emitted as items holding the status code and message,
            // not as errors.
            RspMsg<ResultBean> rspMsg2 = new RspMsg<ResultBean>();
            rspMsg2.code = response.code();
            rspMsg2.desc = response.message();
            emit.onNext(rspMsg2);
        }
        emit.onComplete();
    }
}
