/*
 * Delivers one finished HTTP response to a ResultCallback on the handler's thread. A successful
 * response with non-empty uuid and uucToken, which OkHttpCallback supplies only for the login
 * path, is rewritten so its JSON carries both values in a "data" field. Other successful bodies
 * are parsed for a BaseData code; codes 8906 and 8905 post a LoginEvent on EventBus before the
 * body is passed on. An unsuccessful response reports its status code with the processor's
 * unknown-error message.
 */
package network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.BaseData;
import com.dorrador.bigbang.ocr.common.base.bean.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import app.log2.Logger;
import app.result.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseDispatchTask implements Runnable {
    public final String uuid;
    public final String uucToken;
    public final HttpProcessor processor;
    public final boolean success;
    public final int statusCode;
    public final String body;
    public final ResultCallback callback;

    public ResponseDispatchTask(HttpProcessor httpProcessor, boolean success, ResultCallback resultCallback, String uuid, String uucToken, String body, int statusCode) {
        this.processor = httpProcessor;
        this.success = success;
        this.callback = resultCallback;
        this.uuid = uuid;
        this.uucToken = uucToken;
        this.body = body;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        boolean success = this.success;
        int statusCode = this.statusCode;
        ResultCallback resultCallback = this.callback;
        String body = this.body;
        if (success) {
            if (resultCallback == null) {
                Logger.logErrorArgs("Http-OkHttpProcessor", "callback is null ");
                return;
            }
            String uuid = this.uuid;
            // Both values must be non-empty. Otherwise the body is passed on unchanged further
            // down.
            if (!TextUtils.isEmpty(uuid)) {
                String uucToken = this.uucToken;
                if (!TextUtils.isEmpty(uucToken)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(body);
                        JSONObject data = new JSONObject();
                        data.put("uuid", uuid);
                        data.put("uucToken", uucToken);
                        // For example, the body {"code":0} with uuid u and token t becomes
                        // {"code":0,"data":"{\"uuid\":\"u\",\"uucToken\":\"t\"}"}. data is a
                        // string, not a nested object, and it replaces any data field already in
                        // the body.
                        jsonObject.put("data", data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // If the body is not a JSON object, the callback receives "{}" and the
                        // original body is not delivered.
                        jsonObject = new JSONObject();
                    }
                    resultCallback.onSuccess(statusCode, jsonObject.toString());
                    return;
                }
            }
            try {
                // A body Gson cannot parse, or one that parses to null such as an empty string,
                // throws here. The exception is caught, so the body is still delivered.
                int code = new Gson().fromJson(body, BaseData.class).getCode();
                if (code == 8906 || code == 8905) {
                    EventBus.getDefault().post(new LoginEvent(code));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            resultCallback.onSuccess(statusCode, body);
            return;
        }
        if (resultCallback == null) {
            Logger.logErrorArgs("Http-OkHttpProcessor", "callback is null ");
            return;
        }
        // The server body is dropped on failure. Only the status code and the generic message
        // reach the callback.
        resultCallback.onFailed(statusCode, this.processor.unknownErrorMessage);
    }
}
