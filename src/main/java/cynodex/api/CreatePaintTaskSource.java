/*
 * Submits a paint task. The PaintTask's prompt, style, scale, similarity, optional image and
 * auto-post flag are sent as JSON to create_paint_task. The PaintTask the server returns, or a
 * localized error, is then emitted.
 */
package cynodex.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.dorrador.bigbang.ocr.common.utils.R;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import app.util2.AppUtils;
import app.common.FileUtils;

/**
 * 创建绘图任务
 */
public final class CreatePaintTaskSource implements ObservableOnSubscribe {
    public final PaintTask paintTask;

    public CreatePaintTaskSource(PaintTask paintTask) {
        this.paintTask = paintTask;
    }

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {
        Map params = new HashMap<>();
        params.put("prompt", paintTask.prompt);
        params.put("style_id", paintTask.style_id);
        params.put("scale", paintTask.scale);
        params.put("similarity", paintTask.similarity);
        // TextUtils.isEmpty is true for both null and "", so in either case the image key is left
        // out of the body entirely.
        if (!TextUtils.isEmpty(paintTask.image)) {
            params.put("image", paintTask.image);
        }
        //是否自动发帖
        params.put("auto_post",paintTask.auto_post);
        String postStr = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.Companion.create(MediaType.Companion.parse("application/json;charset=UTF8"), postStr);
        // Blocks the subscribing thread; an IOException leaves subscribe directly.
        Call<RspMsg<PaintTask>> call = CynoDexRepository.service.createPaintTask(requestBody, AppUtils.generateUuid(), String.valueOf(System.currentTimeMillis()));
        Response<RspMsg<PaintTask>> response = call.execute();
        // There is no isSuccessful() check, but Retrofit's body() is null for non-2xx replies. An
        // HTTP failure therefore still reaches the else branch, as does a 2xx reply with null
        // data.
        if (response.body() != null && response.body().data != null) {
            emmit.onNext(response.body().data);
        } else {
            LogUtils.logError("getNetworkErrMsg error:", true, response.code() + " " + response.message());
            String msg="";
            // Example: a 500 reply with the device online logs "500" plus the message and emits
            // the server error text; offline, it emits the no-network text.
            if (!FileUtils.isNetworkAvailable()) {
                msg = AppUtils.application.getString(R.string.sync_no_net_tip);
            } else {
                msg = AppUtils.application.getString(R.string.sync_server_error_tip);
            }

            emmit.onError(new Throwable(msg));

        }
        emmit.onComplete();
    }
}
