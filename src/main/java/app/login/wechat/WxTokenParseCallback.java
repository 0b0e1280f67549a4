/*
 * Parses a WeChat access-token reply: error bodies become a toast, and a successful token is
 * posted to the owner's login handler for the next step.
 */
package app.login.wechat;

import android.os.Message;

import com.dorrador.bigbang.ocr.login.bean.AccessTokenErrorBean;
import com.dorrador.bigbang.ocr.login.bean.AccessTokenSuccessBean;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import h.s.a.a.m1.net.callback.TypedResponseCallback;

/**
 * 解析 access token 的返回结果
 */
public class WxTokenParseCallback implements TypedResponseCallback {
    public final LoginServiceImpl owner;

    public WxTokenParseCallback(LoginServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        // Any body containing the text errcode is treated as an error, whatever its value.
        if (content.contains("errcode")) {
            ToastUtils.showToast(owner.gson.fromJson(content, AccessTokenErrorBean.class).getErrmsg());
        } else {
            AccessTokenSuccessBean fromJson = owner.gson.fromJson(content, AccessTokenSuccessBean.class);
            Message message = Message.obtain();
            // what 3 is the same code WxTokenResultCallback sends for errcode 0.
            message.what = 3;
            message.obj = fromJson;
            owner.loginHelper.sendMessage(message);
        }
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        // Transport failures only show a toast; the handler gets no message.
        ToastUtils.showToast(msg);
    }
}
