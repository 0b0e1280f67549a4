/*
 * Uploads one local image file as a multipart form through a blocking call and emits the URL
 * string the server returns. Before any network work it checks that the file exists. The body code
 * decides the outcome: code 0 with a URL emits the URL, code 1004 emits an anti-spam message, and
 * any other code emits the server's description. An HTTP-level failure is logged and turned into a
 * connectivity-dependent error message. Every path that reaches the end calls onComplete after its
 * onNext or onError.
 */
package cynodex.api;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.AntispamInfo;
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean;
import com.dorrador.bigbang.ocr.common.utils.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.util2.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class ImageUploader implements ObservableOnSubscribe<Object> {
    /**
     * A filesystem path that is read only when subscribe runs, so the file may change between
     * construction and upload.
     */
    public final String filePath;

    public ImageUploader(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emmit) throws IOException {
        Intrinsics.checkNotNullParameter(filePath, "$filePath");
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        File file = new File(filePath);
        // Returns early with a fixed error text, so no request is sent for a missing path.
        if (!file.exists()) {
            LogUtils.logWithTag(true, "CynoDex NetworkManager", "file is not exists");
            RspMsg<Object> rspMsg = new RspMsg<>();
            rspMsg.code = -1;
            rspMsg.desc = "file is not exists";
            emmit.onError(new Throwable("文件不存在"));
            emmit.onComplete();
            return;
        }
        // FORM sets the multipart/form-data content type that the upload endpoint receives.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        String id = AppUtils.getId();
        Intrinsics.checkNotNullExpressionValue(id, "getId()");
        // The part name is the app id and the filename is the file's own name. The media type is
        // always image/jpeg, whatever the real format of the file.
        builder.addFormDataPart(id, file.getName(), RequestBody.Companion.create(MediaType.Companion.parse("image/jpeg"), file));
        MultipartBody body = builder.build();
        Response<RspMsg<ResultBean>> execute =
                CynoDexRepository.service.uploadAvatar(body, AppUtils.getId(), System.currentTimeMillis() + "")
                        .execute();
        if (execute.isSuccessful() && execute.body() != null) {
            // A code of 0 is not enough on its own: data and its url must also be present, or the
            // response falls through to the later branches.
            if ((execute.body().code == 0) && ((execute.body().data != null) && execute.body().data.url != null)) {
                emmit.onNext(execute.body().data.url);
            } else if (execute.body() != null && execute.body().code == 1004) {
                // 1004: the image was rejected by the anti-spam check
                if (execute.body() != null && execute.body().antispam_info != null) {
                    AntispamInfo antispamInfo = execute.body().antispam_info;
                    // Adds the reported suspect type to the fixed rejection text, so the user
                    // learns which rule the image broke.
                    String message = Intrinsics.stringPlus("导入图片违规，请修改:", antispamInfo.suspectType);
                    emmit.onError(new Throwable(message));
                } else {
                    // Without antispam_info, only the fixed rejection text is passed to
                    // AppUtils.emitError.
                    AppUtils.emitError("导入图片违规，请修改", emmit);
                }
            } else {
                // Any other body code passes the server's desc to AppUtils.emitError, or an empty
                // string when desc is null.
                AppUtils.emitError(execute.body() != null && execute.body().desc != null ? execute.body().desc : "", emmit);
            }
        } else {
            // Reached when the HTTP call failed or the body is null. The HTTP status and reason
            // are logged before the user-facing message is chosen.
            Integer code = execute.code();
            String message = execute.message();
            LogUtils.log("getNetworkErrMsg error:", Boolean.TRUE, AppUtils.concatIntegerCharString(code, ' ', message));
            String errorMsg;
            if (!NetworkUtils.isConnected()) {
                errorMsg = AppUtils.application.getString(R.string.sync_no_net_tip);
                Intrinsics.checkNotNullExpressionValue(errorMsg, "getApp().getString(R.string.sync_no_net_tip)");
            } else {
                errorMsg = AppUtils.application.getString(R.string.sync_server_error_tip);
                Intrinsics.checkNotNullExpressionValue(errorMsg, "getApp().getString(R.string.sync_server_error_tip)");
            }
            emmit.onError(new Throwable(errorMsg));
        }
        emmit.onComplete();
    }
}
