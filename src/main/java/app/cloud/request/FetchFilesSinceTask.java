/*
 * Fetches the files the server reports through getIncrSync for the stored startTime. The call
 * receives the phone id, AppUtils.getId() and the current millisecond time, and runs synchronously
 * when the Observable is subscribed. One RspMsg, holding the file list or an error, is emitted
 * before completion.
 */
package app.cloud.request;

import com.dorrador.bigbang.ocr.cloud.bean.FileBean;
import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.List;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class FetchFilesSinceTask implements ObservableOnSubscribe {
  /**
   * Fixed at construction, so every resubscription repeats the same query.
   */
  public final long startTime;

  public FetchFilesSinceTask(long startTime) {
    this.startTime = startTime;
  }

  @Override
  public final void subscribe(ObservableEmitter emmit) throws IOException {
    long startTime = this.startTime;

    Intrinsics.checkNotNullParameter(emmit, "emmit");
    String phoneId = DeviceIdManager.INSTANCE.getPhoneId();
    String id = AppUtils.getId();
    Intrinsics.checkNotNullExpressionValue(id, "getId()");
    Response<RspMsg<List<FileBean>>> result = CloudApi2.service.getIncrSync(phoneId, id, String.valueOf(System.currentTimeMillis()), startTime).execute();


    // A 200 response with an empty body fails this test and is emitted as an error RspMsg carrying
    // code 200.
    if (result.isSuccessful() && result.body() != null) {
      RspMsg<List<FileBean>> msg = result.body();

      if (msg != null)
        emmit.onNext(msg);
    }
    else {
      RspMsg errorMsg = new RspMsg();
      errorMsg.code = result.code();
      errorMsg.desc = result.message();

      emmit.onNext(errorMsg);
    }

    emmit.onComplete();
  }
}
