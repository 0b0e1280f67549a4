/*
 * Sends a FileBean's fid, pid, title, mtime and version as JSON through the service's makeDir
 * call, then emits one RspMsg and completes. The caller is identified by DeviceIdManager's phone
 * id and the bean's id. The timestamp is the current millis as a string.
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

public final class UpdateFileObservable implements ObservableOnSubscribe<RspMsg<ResultBean>> {
    public final FileBean fileBean;

    public UpdateFileObservable(FileBean fileBean) {
        this.fileBean=fileBean;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe( ObservableEmitter<RspMsg<ResultBean>> emit) throws IOException {
        final FileBean fileBean = this.fileBean;
        final HashMap<String, Object> parmas = new HashMap<>();

        parmas.put("fid", fileBean.fid);
        parmas.put("pid", fileBean.pid);
        parmas.put("title", fileBean.title);
        parmas.put("mtime", fileBean.mtime);
        // version is passed together with its key and the same map, and the returned JSON string
        // becomes the request body.
        String json = AppUtils.putAndSerialize(fileBean.version, parmas, "version", parmas);

        RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", RequestBody.Companion, json);

        Response<RspMsg<ResultBean>> response = CloudApi2.service.makeDir(body, DeviceIdManager.INSTANCE.getPhoneId(), fileBean.id, String.valueOf(System.currentTimeMillis())).execute();

        if (response.isSuccessful() && response.body() != null) {
            AppUtils.emitResponseBody(response, emit);
        } else {
            // A non-success response or an empty body is emitted as an item with the HTTP status
            // and message. Callers therefore check code instead of handling onError.
            RspMsg<ResultBean> rspMsg = new RspMsg<ResultBean>();
            rspMsg.code = response.code();
            rspMsg.desc = response.message();
            emit.onNext(rspMsg);
        }
        emit.onComplete();
    }
}
