/*
 * Writes the given text to a local file, uploads that file as one multipart form part and emits a
 * single RspMsg. The local file is then deleted. If the file is missing after writing, the result
 * is code -9999 and no network call is made.
 */
package app.cloud.request;

import com.dorrador.bigbang.ocr.cloud.bean.ResultBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.common.FileUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * 文件上传相关接口请求
 *
 */
public final class FileUploadSubscriber implements ObservableOnSubscribe {
    public final String content;
    public final String filePath;
    public final String fid;

    public FileUploadSubscriber(String $content, String $filePath, String $fid) {
        super();
        this.content = $content;
        this.filePath = $filePath;
        this.fid = $fid;
    }

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The content is written before the existence check, so the check catches the case where
        // writing did not produce the file.
        FileUtils.writeStringToFile(this.content, this.filePath, true);
        File file = new File(this.filePath);
        if (!file.exists()) {
            LogUtils.c(true, "NetworkManager", "file is not exists");
            RspMsg msg = new RspMsg();
            msg.code = -9999;
            msg.desc = "file is not exists";
            emmit.onNext(msg);
            emmit.onComplete();
        } else {
            // The form part is named by the fid, uses the file's own name as its filename and is
            // always declared as UTF-8 plain text, whatever the file holds.
            builder.addFormDataPart(this.fid, file.getName(), RequestBody.Companion.create(MediaType.Companion.parse("text/plain; charset=utf-8"), file));
            MultipartBody body = builder.build();
            String fileType = CloudApi2.getFileType(this.fid);
            Response<RspMsg<ResultBean>> response = CloudApi2.service.uploadFile(body, this.fid, CloudApi2.getDeviceId(), CloudApi2.getUserId(), CloudApi2.getTimestamp(), fileType).execute();
            if (response.isSuccessful() && response.body() != null) {
                RspMsg<ResultBean> result = response.body();
                Intrinsics.checkNotNull(result);
                emmit.onNext(result);
            } else if (response.code() == 429) {
                RspMsg msg = new RspMsg();
                msg.code = 0x7ffffffc;
                msg.desc = CloudApi2.syncServerErrorTip;
                emmit.onNext(msg);
            } else {
                RspMsg msg = new RspMsg();
                msg.code = response.code();
                msg.desc = response.message();
                emmit.onNext(msg);
            }

            // The local file is deleted after any answer, whether it succeeded or not. If
            // execute() throws, this line is never reached and the file stays on disk.
            FileUtils.deleteFile(this.filePath);
            emmit.onComplete();
        }
    }
}
