/*
 * Emits the remaining paint count as one Integer, using a blocking request on the subscribing
 * thread. When the response is unusable, it logs the HTTP status and reason and emits an error
 * whose text depends on whether the device has a network connection.
 */
package cynodex.api;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean;
import com.dorrador.bigbang.ocr.common.utils.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.util2.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

// get remain paintCount
public final class CountFetcher implements ObservableOnSubscribe<Object> {
    /**
     * The class holds no state, so this one instance can serve every subscription.
     */
    public static final CountFetcher instance = new CountFetcher();
    @Override
    public final void subscribe(ObservableEmitter<Object> emmit) throws IOException {
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        Response<RspMsg<ResultBean>> execute =
                CynoDexRepository.service.getRemainPaintCount(AppUtils.getId(),System.currentTimeMillis()+"")
                        .execute();
        // A result counts as a success only when the HTTP call succeeded, the body is non-null and
        // the body code is 0. The repeated null checks do not change the outcome.
        boolean suc = execute.isSuccessful() && execute.body() != null && execute.body()!=null && execute.body()!=null && (execute.body() !=null && execute.body().code==0);
        if (suc) {
            // Defaults to 0 when a successful body has no data, so callers get a count instead of
            // an error in that case.
            int i = 0;
            Response<RspMsg<ResultBean>> response = execute;
            if (response.body()!=null && response.body().data != null) {
                i = response.body().data.count;
            }
            emmit.onNext(Integer.valueOf(i));
            emmit.onComplete();
        } else {
            Integer code = execute.code();
            String message = execute.message();
            // Logs the HTTP code and reason joined by a space, for example 500 and "Server Error"
            // give "500 Server Error".
            LogUtils.log("getNetworkErrMsg error:", Boolean.TRUE, AppUtils.concatIntegerCharString(code, ' ', message));
            String errorMsg;
            // A missing connection and a server-side failure map to two different string
            // resources, so the user sees the likely cause.
            if (!NetworkUtils.isConnected()) {
                errorMsg = AppUtils.application.getString(R.string.sync_no_net_tip);
                Intrinsics.checkNotNullExpressionValue(errorMsg, "getApp().getString(R.string.sync_no_net_tip)");
            } else {
                errorMsg = AppUtils.application.getString(R.string.sync_server_error_tip);
                Intrinsics.checkNotNullExpressionValue(errorMsg, "getApp().getString(R.string.sync_server_error_tip)");
            }
            // onError is followed by onComplete here.
            emmit.onError(new Throwable(errorMsg));
            emmit.onComplete();
        }
    }
}
