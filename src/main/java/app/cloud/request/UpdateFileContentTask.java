/*
 * Uploads one file's content through updateFile. Fields of the held FileBean are copied into a
 * request map, serialized to JSON and sent synchronously when the Observable is subscribed. The
 * outcome reaches the subscriber as one RspMsg followed by completion.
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

public final class UpdateFileContentTask implements ObservableOnSubscribe {
  public final FileBean fileBean;

  public UpdateFileContentTask(FileBean fileBean) {
    this.fileBean = fileBean;
  }

  @Override
  public final void subscribe(ObservableEmitter emmit) throws IOException {
    FileBean fileBean = this.fileBean;

    // The returned map receives fid, content, optype and utime. A null among the three string
    // fields throws before the request is built.
    HashMap body = AppUtils.validateUploadArgs(fileBean, "$fileBean", emmit, "emmit");
    String value = fileBean.fid;
    Intrinsics.checkNotNullExpressionValue(value, "fileBean.fid");
    body.put("fid", value);
    value = fileBean.content;
    Intrinsics.checkNotNullExpressionValue(value, "fileBean.content");
    body.put("content", value);
    value = fileBean.optype;
    Intrinsics.checkNotNullExpressionValue(value, "fileBean.optype");
    body.put("optype", value);
    body.put("utime", fileBean.utime);
    // putAndSerialize is given the version value, its key and the map. Its returned string is the
    // JSON that is sent.
    String json = AppUtils.putAndSerialize(fileBean.version, body, "version", body);
    RequestBody.Companion companion = RequestBody.Companion;
    RequestBody body2 = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", companion, json);

    // Unlike the fetch tasks, the second argument here is the bean's own id, not AppUtils.getId().
    Response<RspMsg<ResultBean>> result = CloudApi2.service.updateFile(body2, DeviceIdManager.INSTANCE.getPhoneId(), fileBean.id, (String)String.valueOf(System.currentTimeMillis())).execute();


    if (result.isSuccessful() && result.body() != null) {
      AppUtils.emitResponseBody(result, emmit);
    } else {
      // An HTTP failure becomes an RspMsg whose code and desc mirror the status, emitted as a
      // normal item.
      RspMsg errorMsg = new RspMsg();
      errorMsg.code = result.code();
      errorMsg.desc = result.message();

      emmit.onNext(errorMsg);
    }

    emmit.onComplete();
  }
}
