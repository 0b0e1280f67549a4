/*
 * Uploads a local file as one multipart part named by its fid, with a file type derived from the
 * fid. After the server answers code 0, it deletes the local file and runs successAction.
 * failAction gets true when the file is missing and false when the HTTP call fails. One RspMsg is
 * emitted on each normal path before onComplete.
 */
package app.cloud.request;

import app.common.FileUtils;

import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class UploadFile implements ObservableOnSubscribe {
    public final String filePath;
    public final Function1 failAction;
    public final String fid;
    public final Function0 successAction;

    public UploadFile(String filePath, Function1 failAction, String fid, Function0 successAction) {
        this.filePath = filePath;
        this.failAction = failAction;
        this.fid = fid;
        this.successAction = successAction;
    }

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {
        String filePath = this.filePath;
        Function1 failAction = this.failAction;
        String fid = this.fid;
        Function0 successAction = this.successAction;
        Intrinsics.checkNotNullParameter(filePath, "$filePath");
        Intrinsics.checkNotNullParameter(failAction, "$failAction");
        Intrinsics.checkNotNullParameter(fid, "$fid");
        Intrinsics.checkNotNullParameter(successAction, "$successAction");
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        File file = new File(filePath);
        // A missing file sends no request; it reports code -9999 with failAction(true).
        if (!file.exists()) {
            failAction.invoke(Boolean.TRUE);
            LogUtils.c(true, "NetworkManager", "file is not exists");
            RspMsg msg = new RspMsg();
            msg.code = -9999;
            msg.desc = "file is not exists";
            emmit.onNext(msg);
            emmit.onComplete();
        } else {
            // The part name is the fid and the filename is the local name. The file is attached
            // with a text/plain media type whatever its content.
            builder.addFormDataPart(fid, file.getName(), (RequestBody.Companion.create((MediaType.Companion.parse("text/plain; charset=utf-8")), file)));
            MultipartBody body = builder.build();
            String fileType = CloudApi2.getFileType(fid);
            final retrofit2.Response response = CloudApi2.service.uploadFile(body, fid, CloudApi2.getDeviceId(), CloudApi2.getUserId(), CloudApi2.getTimestamp(), fileType).execute();
            // With HTTP success, the server's own RspMsg is emitted. A non-zero server code there
            // triggers neither callback.
            if (response.isSuccessful() && response.body() != null) {
                RspMsg result = (RspMsg) response.body();
                if (result != null && result.code == 0) {
                    // The local copy is deleted before successAction runs, so the callback sees
                    // the file already gone.
                    FileUtils.deleteFile(filePath);
                    successAction.invoke();
                }

                Intrinsics.checkNotNull(result);
                emmit.onNext(result);
            } else if (response.code() == 429) {
                failAction.invoke(Boolean.FALSE);
                RspMsg msg = new RspMsg();
                msg.code = 2147483644;
                msg.desc = CloudApi2.syncServerErrorTip;
                emmit.onNext(msg);
            } else {
                // Other HTTP failures report the status and message and pass false to failAction.
                failAction.invoke(Boolean.FALSE);
                RspMsg msg = new RspMsg();
                msg.code = response.code();
                msg.desc = response.message();
                emmit.onNext(msg);
            }

            emmit.onComplete();
        }
    }
}
