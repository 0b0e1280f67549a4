/*
 * Lists the server's recycle-bin entries by running getRecycleList synchronously on subscription.
 * It passes the phone id, AppUtils.getId() and the current millisecond time. The response body, or
 * an RspMsg built from the HTTP status, is emitted once before completion.
 */
package app.cloud.request;

import com.dorrador.bigbang.ocr.cloud.bean.RecycleBinBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.List;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class FetchRecycleBinTask implements ObservableOnSubscribe {
  /**
   * Holds no state, so one shared instance can serve every subscription.
   */
  public static final FetchRecycleBinTask INSTANCE = new FetchRecycleBinTask();

  public FetchRecycleBinTask() {
  }

  @Override
  public final void subscribe(ObservableEmitter emmit) throws IOException {
    CloudApi2 obj = CloudApi2.INSTANCE;

    Intrinsics.checkNotNullParameter(emmit, "emmit");
    String phoneId = DeviceIdManager.INSTANCE.getPhoneId();
    String id = AppUtils.getId();
    Intrinsics.checkNotNullExpressionValue(id, "getId()");
    Response<RspMsg<List<RecycleBinBean>>> result = CloudApi2.service.getRecycleList(phoneId, id, String.valueOf(System.currentTimeMillis())).execute();

    // Only a successful status with a body is passed through. Otherwise code and desc copy the
    // HTTP status and message, for example 401 with its reason phrase.
    if (result.isSuccessful() && result.body() != null) {

      RspMsg<List<RecycleBinBean>> msg = result.body();

      if (msg != null)
        emmit.onNext(msg);
    }
    else {

      RspMsg errorMsg = new RspMsg();
      errorMsg.code = result.code();
      errorMsg.desc = result.message();

      emmit.onNext(errorMsg);

    }

    // Completion follows either branch, so a subscriber sees one item and then completion unless
    // execute() threw.
    emmit.onComplete();
  }
}
