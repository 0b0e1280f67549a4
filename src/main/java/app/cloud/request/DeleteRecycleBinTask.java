/*
 * Sends the rid of each RecycleBinBean in the held list to the server's flushRecycleBin call. The
 * call runs synchronously on whatever thread subscribes to the Observable. One RspMsg is emitted
 * and then the stream completes, whether the server accepted the request or not.
 */
package app.cloud.request;

import com.dorrador.bigbang.ocr.cloud.bean.RecycleBinBean;
import com.dorrador.bigbang.ocr.cloud.bean.ResultBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public final class DeleteRecycleBinTask implements ObservableOnSubscribe {
  public final List fileBeans;

  public DeleteRecycleBinTask(List fileBeans) {
    this.fileBeans = fileBeans;
  }

  @Override
  public final void subscribe(ObservableEmitter emitter) throws IOException {
    List fileBeans = this.fileBeans;
    Intrinsics.checkNotNullParameter(fileBeans, "$fileBeans");
    Intrinsics.checkNotNullParameter(emitter, "emmit");
    List ids = (List) (new ArrayList());
    Iterator iterator = fileBeans.iterator();

    // Each element must be a RecycleBinBean or the cast fails, and a null rid makes the check
    // throw before any request is sent. An empty list still sends a request, with an empty id
    // array.
    while (iterator.hasNext()) {
      RecycleBinBean bean = (RecycleBinBean) iterator.next();
      String rid = bean.rid;
      Intrinsics.checkNotNullExpressionValue(rid, "bean.rid");
      ids.add(rid);
    }

    HashMap requestMap = new HashMap();
    // Two beans with rids a and b give a map whose only key, del_opflow_rids, holds the list [a,
    // b].
    requestMap.put("del_opflow_rids", ids);

    String json = AppUtils.toJsonString(requestMap);
    String logLine = Intrinsics.stringPlus("json = ", json);
    System.out.println(logLine);
    RequestBody.Companion companion = RequestBody.Companion;
    RequestBody body = AppUtils.createJsonRequestBody(MediaType.Companion, "application/json;charset=UTF8", json, "json", companion, json);
    String phoneId = DeviceIdManager.INSTANCE.getPhoneId();
    String id = AppUtils.getId();
    Intrinsics.checkNotNullExpressionValue(id, "getId()");
    // execute() blocks. If it throws IOException, subscribe throws and Observable.create delivers
    // the error to onError instead of emitting an RspMsg. The last argument is the current time in
    // milliseconds.
    Response<RspMsg<ResultBean>> result = CloudApi2.service.flushRecycleBin(body, phoneId, id, String.valueOf(System.currentTimeMillis())).execute();

    if (result.isSuccessful() && result.body() != null) {
      AppUtils.emitResponseBody(result, emitter);
    } else {
      // Failures are emitted as an ordinary item, not through onError. A 500 response yields an
      // RspMsg with code 500 and the HTTP status message, so subscribers must inspect code.
      RspMsg errorMsg = new RspMsg();
      errorMsg.code = result.code();
      errorMsg.desc = result.message();

      emitter.onNext(errorMsg);
    }


    emitter.onComplete();
  }
}
