/*
 * Dispatches WeChat token messages: msg.what picks request type 1, 2 or 3, each built from an
 * AccessTokenSuccessBean in msg.obj and sent through the presenter with its own callback. Messages
 * whose obj is not such a bean, or whose what is any other value, are dropped.
 */
package app.login.wechat;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.login.bean.AccessTokenSuccessBean;
import com.dorrador.bigbang.ocr.login.protocol.WxLoginRequest;

public class WechatLoginHandler extends Handler {
    public LoginServiceImpl presenter;

    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so this must be
     * built on a thread that has one.
     */
    public WechatLoginHandler(LoginServiceImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.obj instanceof AccessTokenSuccessBean) {
                    AccessTokenSuccessBean bean = (AccessTokenSuccessBean) msg.obj;
                    // Type 1 sends access_token and openid, and its callback also receives the
                    // bean.
                    WxLoginRequest request = new WxLoginRequest();
                    request.setUrlType(1);
                    request.addParamStringValue("access_token", bean.getAccess_token());
                    request.addParamStringValue("openid", bean.getOpenid());
                    presenter.sendWxLoginRequest(request, new WxTokenResultCallback(presenter, bean));
                }
                break;

            // The refresh request carries the app's id under "appid", and its callback gets
            // no bean.
            case 2: // 刷新Token
                if (msg.obj instanceof AccessTokenSuccessBean) {
                    AccessTokenSuccessBean bean = (AccessTokenSuccessBean) msg.obj;
                    WxLoginRequest request = new WxLoginRequest();
                    request.setUrlType(2);
                    request.addParamStringValue("appid", "YOUR_WECHAT_APP_ID");
                    request.addParamStringValue("grant_type", "refresh_token");
                    // Only the bean's refresh token is read here.
                    request.addParamStringValue("refresh_token", bean.getRefresh_token());
                    presenter.sendWxLoginRequest(request, new WxTokenParseCallback(presenter));
                }
                break;

            // Type 3 sends the same two fields as type 1 but hands the reply to
            // WechatLoginCallback, which parses the login result.
            case 3:
                if (msg.obj instanceof AccessTokenSuccessBean) {
                    AccessTokenSuccessBean bean = (AccessTokenSuccessBean) msg.obj;
                    WxLoginRequest request = new WxLoginRequest();
                    request.setUrlType(3);
                    request.addParamStringValue("access_token", bean.getAccess_token());
                    request.addParamStringValue("openid", bean.getOpenid());
                    presenter.sendWxLoginRequest(request, new WechatLoginCallback(presenter));
                }
                break;
        }
    }
}
