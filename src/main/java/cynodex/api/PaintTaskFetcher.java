/*
 * Queries one paint task by its id with a blocking request on the subscribing thread. A successful
 * HTTP response with a body is handed to AppUtils.emitResponseBody, which decides what to emit.
 * Any other response is logged and reported as a no-network or server-error message, depending on
 * connectivity, and every path ends with onComplete.
 */
package cynodex.api;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.dorrador.bigbang.ocr.common.utils.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.util2.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class PaintTaskFetcher implements ObservableOnSubscribe<Object> {
	/**
	 * Sent unchanged as the first request argument, together with the app id and a millisecond
	 * timestamp.
	 */
	public final String taskId;
	public PaintTaskFetcher(String taskId) {
		this.taskId = taskId;
	}
	@Override
	public final void subscribe(ObservableEmitter<Object> emmit) throws IOException {
		Intrinsics.checkNotNullParameter(emmit, "emmit");
		Response<RspMsg<PaintTask>> execute;
		execute = CynoDexRepository.service.queryPaintTask(taskId, AppUtils.getId(), System.currentTimeMillis() + "")
				.execute();
		if (execute.isSuccessful() && execute.body() != null) {
			// The body's code and data are not checked here, so emitResponseBody alone decides
			// between value and error.
			AppUtils.emitResponseBody(execute, emmit);
		} else {
			Integer code = execute.code();
			String message = execute.message();
			LogUtils.log("getNetworkErrMsg error:", Boolean.TRUE, AppUtils.concatIntegerCharString(code, ' ', message));
			String errorMsg;
			// Connectivity is checked after the request has failed, so the message reflects the
			// network state at that moment.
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
