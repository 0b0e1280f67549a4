/*
 * Turns WeChat token messages into WxLoginRequest objects and hands each one to the matching
 * LoginModuleManager method, on whatever looper the handler is bound to. Each handled case expects
 * an AccessTokenSuccessBean in msg.obj. It builds a request with a numeric URL type and string
 * parameters taken from that bean, then calls the manager given to the constructor. Messages whose
 * obj is not such a bean are ignored, as are codes with no case.
 */
package com.dorrador.bigbang.ocr.login.manager;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.login.bean.AccessTokenSuccessBean;
import com.dorrador.bigbang.ocr.login.protocol.WxLoginRequest;

public class WxLoginHandler extends Handler {

    /**
     * Manager that receives every request built here; it is set once in the constructor.
     */
    private LoginModuleManager loginModuleManager;

    /**
     * Message codes matched against msg.what; ACCESS_TOKEN has no case in handleMessage and falls
     * to default.
     */
    public static final int ACCESS_TOKEN = 0;
    public static final int CHECK_TOKEN = 1;
    public static final int REFRESH_TOKEN = 2;
    public static final int GET_INFO = 3;

    public WxLoginHandler(LoginModuleManager loginModuleManager) {
        this.loginModuleManager = loginModuleManager;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case CHECK_TOKEN:
                // instanceof is false for null, so a message without a bean is dropped rather than
                // throwing.
                if (msg.obj instanceof AccessTokenSuccessBean) {
                    AccessTokenSuccessBean bean = (AccessTokenSuccessBean) msg.obj;

                    WxLoginRequest request = new WxLoginRequest();
                    request.setUrlType(1);
                    request.addParamStringValue("access_token", bean.getAccess_token());
                    request.addParamStringValue("openid", bean.getOpenid());

                    // Only this case also passes the bean itself to the manager, alongside the
                    // request.
                    loginModuleManager.dealWithWxCheckToken(request, bean);
                }
                break;
            case REFRESH_TOKEN:
                if (msg.obj instanceof AccessTokenSuccessBean) {
                    AccessTokenSuccessBean bean = (AccessTokenSuccessBean) msg.obj;

                    WxLoginRequest request = new WxLoginRequest();
                    // Refresh builds its parameters from the bean's refresh token rather than its
                    // access token or openid.
                    request.setUrlType(2);
                    request.addParamStringValue("appid", "YOUR_WECHAT_APP_ID");
                    request.addParamStringValue("grant_type", "refresh_token");
                    request.addParamStringValue("refresh_token", bean.getRefresh_token());

                    loginModuleManager.dealWithWxRefreshToken(request);
                }
                break;
            case GET_INFO:
                if (msg.obj instanceof AccessTokenSuccessBean) {
                    AccessTokenSuccessBean bean = (AccessTokenSuccessBean) msg.obj;

                    WxLoginRequest request = new WxLoginRequest();
                    request.setUrlType(3);
                    request.addParamStringValue("access_token", bean.getAccess_token());
                    request.addParamStringValue("openid", bean.getOpenid());

                    loginModuleManager.dealWithWxUserInfo(request);
                }
                break;
            default:
                break;
        }
    }

}
