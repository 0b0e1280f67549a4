/*
 * Downloads a file by id through the downloadWithScale endpoint and writes the returned bytes to
 * destFilePath. subscribe emits one RspMsg and then completes. The message holds code 0 on
 * success, -100 when no uid is set, the server's own JSON when the reply is not binary, or the
 * HTTP status and message otherwise.
 */
package app.cloud.request;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;

import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class DownloadFile implements ObservableOnSubscribe {
    public final String fid;
    public final String destFilePath;

    public DownloadFile(String fid, String destFilePath) {
        this.fid = fid;
        this.destFilePath = destFilePath;
    }

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {
        String fid = this.fid;
        String destFilePath = this.destFilePath;
        Intrinsics.checkNotNullParameter(fid, "$fid");
        Intrinsics.checkNotNullParameter(destFilePath, "$destFilePath");
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        RspMsg msg;
        retrofit2.Response response;
        // Without a uid no request is made at all.
        if (TextUtils.isEmpty(DeviceIdManager.getUid())) {
            msg = new RspMsg();
            msg.code = -100;
            msg.desc = CloudApi2.uidEmptyMsg;
            emmit.onNext(msg);
            emmit.onComplete();
            return;
        } else {
            // Each call sends the phone id, a fresh UUID and the current time in milliseconds.
            response = CloudApi2.service.downloadWithScale(fid, DeviceIdManager.INSTANCE.getPhoneId(), AppUtils.generateUuid(), String.valueOf(System.currentTimeMillis())).execute();
            msg = new RspMsg();
            if (response.isSuccessful() && response.body() != null) {
                ResponseBody body = (ResponseBody) response.body();
                // The content type must equal "application/octet-stream" exactly. A type with
                // added parameters, such as a charset, falls through to the JSON error path.
                if (Intrinsics.areEqual(String.valueOf(body != null ? body.contentType() : null), "application/octet-stream")) {
                    ResponseBody fileBody = (ResponseBody) response.body();
                    Intrinsics.checkNotNull(fileBody);
                    // The whole body is read into memory before any write.
                    byte[] bytes = fileBody.bytes();
                    // FileOutputStream replaces any existing file, and this class creates no
                    // directories, so the parent folder must already exist or an IOException
                    // escapes.
                    FileOutputStream stream = new FileOutputStream(destFilePath);
                    try {
                        stream.write(bytes, 0, bytes.length);
                        stream.flush();
                    } finally {
                        stream.close();
                    }
                    msg.code = 0;
                    emmit.onNext(msg);
                    emmit.onComplete();
                    return;
                }

                // A non-binary body is taken to be the server's JSON reply and is passed on as a
                // RspMsg.
                ResponseBody errorBody = (ResponseBody) response.body();
                Intrinsics.checkNotNull(errorBody);
                emmit.onNext((RspMsg) JsonUtils.fromJson(errorBody.string(), RspMsg.class));
                emmit.onComplete();
                return;
            }

            msg.code = response.code();
            msg.desc = response.message();
            emmit.onNext(msg);
            emmit.onComplete();
        }
    }
}
