/*
 * Sends a file's fid, utime, version and, when set, the private-folder flag as a JSON body to the
 * service's removeFile endpoint. The phone id, fileBean.id and a millisecond timestamp go as the
 * other call arguments. The parsed reply, or the HTTP status and message on failure, is emitted
 * once, followed by onComplete.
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class FileInfoUpdate implements ObservableOnSubscribe {
    public final FileBean fileBean;

    public FileInfoUpdate(FileBean fileBean) {
        this.fileBean = fileBean;
    }

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {
        FileBean fileBean = this.fileBean;
        // Fields are added to the map returned here, and it is serialised after all puts.
        HashMap map = AppUtils.validateUploadArgs(fileBean, "$fileBean", emmit, "emmit");
        map.put("fid", fileBean.fid);
        map.put("utime", fileBean.utime);
        map.put("version", fileBean.version);
        // The flag is sent as 1 only when true; false leaves the key out.
        if (fileBean.private_folder) {
            map.put("private_folder", 1);
        }
        String json = AppUtils.toJsonString(map);
        final RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", RequestBody.Companion, json);
        retrofit2.Response response = CloudApi2.service.removeFile(body, DeviceIdManager.INSTANCE.getPhoneId(), fileBean.id, String.valueOf(System.currentTimeMillis())).execute();
        // A successful, non-empty reply goes to AppUtils.emitResponseBody. onComplete below runs
        // after either branch.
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
