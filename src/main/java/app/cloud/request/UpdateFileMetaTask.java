/*
 * Sends one file's fid, pid, title, mtime, version, sub_type and card_type to the server's
 * createFile call. The fields are gathered into a map, turned into JSON and posted synchronously
 * when the Observable is subscribed. The other arguments are the phone id, the bean's id and the
 * current millisecond time. One RspMsg is emitted, then completion.
 */
package app.cloud.request;

import com.dorrador.bigbang.ocr.cloud.bean.FileBean;
import com.dorrador.bigbang.ocr.cloud.bean.ResultBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;

import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public final class UpdateFileMetaTask implements ObservableOnSubscribe {
  public final FileBean fileBean;

  public UpdateFileMetaTask(FileBean fileBean) {
    this.fileBean = fileBean;
  }

  @Override
  public final void subscribe(ObservableEmitter emitter) throws IOException {
    FileBean fileBean = this.fileBean;

    // fid, pid and title must be non-null or the checks throw. mtime, version and sub_type are put
    // without a check.
    HashMap body = AppUtils.validateUploadArgs(fileBean, "$fileBean", emitter, "emmit");
    String value = fileBean.fid;
    Intrinsics.checkNotNullExpressionValue(value, "fileBean.fid");
    body.put("fid", value);
    value = fileBean.pid;
    Intrinsics.checkNotNullExpressionValue(value, "fileBean.pid");
    body.put("pid", value);
    value = fileBean.title;
    Intrinsics.checkNotNullExpressionValue(value, "fileBean.title");
    body.put("title", value);
    body.put("mtime", fileBean.mtime);
    body.put("version", fileBean.version);
    body.put("sub_type", fileBean.sub_type);
    // card_type is handed to putAndSerialize with its key, and the returned JSON string becomes
    // the request body.
    String json = AppUtils.putAndSerialize(fileBean.card_type, body, "card_type", body);
    RequestBody.Companion companion = RequestBody.Companion;
    RequestBody body2 = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", companion, json);

    Response<RspMsg<ResultBean>> result = CloudApi2.service.createFile(body2, DeviceIdManager.INSTANCE.getPhoneId(), fileBean.id, String.valueOf(System.currentTimeMillis())).execute();

    if (result.isSuccessful() && result.body() != null) {
      AppUtils.emitResponseBody(result, emitter);
    } else {
      // A rejected request, such as a 403, is reported as an RspMsg with that code rather than
      // through onError.
      RspMsg errorMsg = new RspMsg();
      errorMsg.code = result.code();
      errorMsg.desc = result.message();

      emitter.onNext(errorMsg);
    }

    emitter.onComplete();
  }
}
