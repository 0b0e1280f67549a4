/*
 * Checks the errcode in a WeChat reply and forwards the token it was built with to the owner's
 * login handler, tagged by outcome.
 */
package app.login.wechat;

import android.os.Message;

import com.dorrador.bigbang.ocr.login.bean.AccessTokenSuccessBean;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import h.s.a.a.m1.net.callback.TypedResponseCallback;

/**
 * 按返回的 errcode 把 token 结果交给登录处理器
 */
public class WxTokenResultCallback implements TypedResponseCallback {
    public final LoginServiceImpl owner;
    /**
     * The token from the earlier step travels in both messages, so the handler tells them apart
     * only by what.
     */
    public final AccessTokenSuccessBean tokenBean;

    public WxTokenResultCallback(LoginServiceImpl owner, AccessTokenSuccessBean tokenBean) {
        this.owner = owner;
        this.tokenBean = tokenBean;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        // errcode is read through AppUtils2.getJsonValue with -1 passed as the fallback argument,
        // then cast to int.
        int errCode = (int) AppUtils2.getJsonValue(content, "errcode", -1, (byte) 1);
        Message message = Message.obtain();
        // errcode 0 gives what 3; any other value, say 7, gives what 2.
        if (errCode == 0) {
            message.what = 3;
            message.obj = tokenBean;
            this.owner.loginHelper.sendMessage(message);
        } else {
            message.what = 2;
            message.obj = tokenBean;
            this.owner.loginHelper.sendMessage(message);
        }
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        ToastUtils.showToast(msg);
    }
}
