/*
 * Posts one file's fid, pid, utime and version to the moveDir call. The body is built the same way
 * as in the other upload tasks: map, then JSON, then a synchronous execute() on subscription. The
 * subscriber receives a single RspMsg, either the server's reply or one made from the HTTP status,
 * and then completion.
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

public final class UpdateFileTask implements ObservableOnSubscribe {
  public final FileBean fileBean;

  public UpdateFileTask(FileBean fileBean) {
    this.fileBean = fileBean;
  }

  @Override
  public final void subscribe(ObservableEmitter emitter) throws IOException {
    // Despite its name, resultBean is the FileBean given to the constructor.
    FileBean resultBean = this.fileBean;
    HashMap body = AppUtils.validateUploadArgs(resultBean, "$fileBean", emitter, "emmit");
    String value = resultBean.fid;
    Intrinsics.checkNotNullExpressionValue(value, "fileBean.fid");
    body.put("fid", value);
    value = resultBean.pid;
    Intrinsics.checkNotNullExpressionValue(value, "fileBean.pid");
    body.put("pid", value);
    body.put("utime", resultBean.utime);
    // version is passed to putAndSerialize with its key, and the JSON it returns is the body that
    // is sent.
    String json = AppUtils.putAndSerialize(resultBean.version, body, "version", body);
    RequestBody.Companion companion = RequestBody.Companion;
    RequestBody body2 = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", companion, json);

    // A thrown IOException skips both branches below and reaches onError through
    // Observable.create.
    Response<RspMsg<ResultBean>> result = CloudApi2.service.moveDir(body2, DeviceIdManager.INSTANCE.getPhoneId(), resultBean.id, String.valueOf(System.currentTimeMillis())).execute();

    if (result.isSuccessful() && result.body() != null) {
      AppUtils.emitResponseBody(result, emitter);
    } else {
      RspMsg errorMsg = new RspMsg();
      errorMsg.code = result.code();
      errorMsg.desc = result.message();

      emitter.onNext(errorMsg);
    }
    emitter.onComplete();
  }
}
