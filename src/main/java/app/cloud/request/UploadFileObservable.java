/*
 * Uploads one local file as multipart form data through the service's uploadFile call and reports
 * the outcome once. A missing file is answered locally with code -9999, and no request is made. A
 * server body with a non-zero code becomes onError with a MyThrowable. HTTP-level failures,
 * including 429, are emitted as ordinary items.
 */
package app.cloud.request;

import com.dorrador.bigbang.ocr.cloud.ModuleApplication;
import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.bean.ResultBean;
import com.dorrador.bigbang.ocr.cloud.error.MyThrowable;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public final class UploadFileObservable implements ObservableOnSubscribe<RspMsg<ResultBean>> {
    public final String filePath;
    public final String fid;

    public UploadFileObservable(String filePath, String fid) {
        this.filePath=filePath;
        this.fid=fid;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe( ObservableEmitter<RspMsg<ResultBean>> emit) throws IOException {
        final String fid = this.fid;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        File file = new File(filePath);
        // This check runs before any request. The early return skips the network entirely and has
        // already completed the stream.
        if (!file.exists()) {
            LogUtils.c(true, "NetworkManager", "file is not exists");
            RspMsg<ResultBean> rspMsg = new RspMsg<ResultBean>();
            rspMsg.code = -9999;
            rspMsg.desc = "file is not exists";
            emit.onNext(rspMsg);
            emit.onComplete();
            return;
        }
        // The form part is named by fid and always typed image/jpeg, whatever the file's
        // extension. The type value from CloudApi2.getFileType(fid) is sent separately as a call
        // argument.
        builder.addFormDataPart(fid, file.getName(), RequestBody.Companion.create(MediaType.Companion.parse("image/jpeg"), file));
        MultipartBody fileBody = builder.build();

        String fileType = CloudApi2.getFileType(fid);
        final Response<RspMsg<ResultBean>> response = CloudApi2.service.uploadFile(
            fileBody, fid, CloudApi2.getDeviceId(), CloudApi2.getUserId(), CloudApi2.getTimestamp(), fileType).execute();

        RspMsg<ResultBean> rspMsg = response.body();
        // True only when the response succeeded and carried a body.
        if (!(!response.isSuccessful() || rspMsg == null)) {
            if (rspMsg.code == 0) {
                emit.onNext(rspMsg);
            } else if (rspMsg.code == 100407) {
                // Code 100407 maps to the storage-shortage string. Any other non-zero code gets
                // the generic sync server error tip.
                emit.onError(new MyThrowable(rspMsg.code, ModuleApplication.getApplication().getString(R.string.has_not_enough_storage_space)));
            } else {
                emit.onError(new MyThrowable(rspMsg.code, CloudApi2.syncServerErrorTip));
            }
        } else if (response.code() == 429) {
            // A 429 status is not passed through. It is emitted as code 2147483644 with the
            // generic tip, so callers can tell it apart from other HTTP statuses.
            RspMsg<ResultBean> rspMsg2 = new RspMsg<ResultBean>();
            rspMsg2.code = 2147483644;
            rspMsg2.desc = CloudApi2.syncServerErrorTip;
            emit.onNext(rspMsg2);
        } else {
            RspMsg<ResultBean> rspMsg22 = new RspMsg<ResultBean>();
            rspMsg22.code = response.code();
            rspMsg22.desc = response.message();
            emit.onNext(rspMsg22);
        }
        emit.onComplete();
    }
}
