/*
 * Renames a cloud file by posting fid, title, utime and version as JSON to the service's rename
 * endpoint. The phone id, fileBean.id and a millisecond timestamp go as the other call arguments.
 * It emits the parsed reply, or the HTTP status and message on failure, and then completes.
 */
package app.cloud.request;

import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.cloud.bean.FileBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class UpdateFileTitle implements ObservableOnSubscribe {
    public final FileBean fileBean;

    public UpdateFileTitle(FileBean fileBean) {
        this.fileBean = fileBean;
    }

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {
        FileBean fileBean = this.fileBean;
        HashMap map = AppUtils.validateUploadArgs(fileBean, "$fileBean", emmit, "emmit");
        map.put("fid", fileBean.fid);
        String title = fileBean.title;
        // A null title throws here, before any request is sent.
        Intrinsics.checkNotNullExpressionValue(title, "fileBean.title");
        map.put("title", title);
        map.put("utime", fileBean.utime);
        // Adds the version and yields the JSON text used as the request body.
        String json = AppUtils.putAndSerialize(fileBean.version, map, "version", map);
        final RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", RequestBody.Companion, json);
        retrofit2.Response response = CloudApi2.service.rename(body, DeviceIdManager.INSTANCE.getPhoneId(), fileBean.id, String.valueOf(System.currentTimeMillis())).execute();
        // Only a successful, non-empty reply is handed to emitResponseBody; onComplete follows
        // either branch.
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
