/*
 * Sends a move request for one FileBean. Its fid, pid, utime and version are serialized into a
 * JSON body and posted to movefile, and the outcome is emitted before completion.
 */
package app.cloud.request;

import com.dorrador.bigbang.ocr.cloud.bean.FileBean;
import com.dorrador.bigbang.ocr.cloud.bean.ResultBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import app.util2.AppUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * 文件移动相关接口请求
 *
 */
public final class MoveFileSubscriber implements ObservableOnSubscribe {
    public final FileBean fileBean;

    public MoveFileSubscriber(FileBean $fileBean) {
        super();
        this.fileBean = $fileBean;
    }

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {
        // The params map comes from AppUtils.validateUploadArgs. The puts below overwrite any
        // entry it already holds under the same key.
        HashMap params = AppUtils.validateUploadArgs(this.fileBean, "$fileBean", emmit, "emmit");
        String fid = this.fileBean.fid;
        params.put("fid", fid);
        String pid = this.fileBean.pid;
        params.put("pid", pid);
        params.put("utime", this.fileBean.utime);
        // The version and its key are handed to AppUtils.putAndSerialize together with the map,
        // and the string it returns is the JSON sent as the body.
        String json = AppUtils.putAndSerialize(this.fileBean.version, params, "version", params);
        RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", RequestBody.Companion, json);
        Response<RspMsg<ResultBean>> response = CloudApi2.service.moveFile(body, DeviceIdManager.INSTANCE.getPhoneId(), this.fileBean.id, String.valueOf(System.currentTimeMillis())).execute();
        // Only a successful reply with a body goes to AppUtils.emitResponseBody; otherwise the
        // HTTP code and reason phrase are emitted.
        if (response.isSuccessful() && response.body() != null) {
            AppUtils.emitResponseBody(response, emmit);
        } else {
            RspMsg msg = new RspMsg();
            msg.code = response.code();
            msg.desc = response.message();
            emmit.onNext(msg);
        }
        emmit.onComplete();
    }
}
