/*
 * Handles the server reply to a WeChat login: it parses the JSON into a BaseData of
 * WechatLoginInfo and, on code 0, either fetches the user profile first or goes straight to the
 * binding flow, then posts the parsed info on the event bus. openid and phone are saved in
 * KeyValueStore, and each failure path posts a new WechatLoginInfo from the no-arg constructor
 * instead.
 */
package app.login.wechat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.BaseData;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.login.bean.WechatLoginInfo;
import com.dorrador.bigbang.ocr.person.model.AppData;

import h.s.a.a.m1.net.callback.TypedResponseCallback;
import app.session.DeviceIdManager;
import app.storage.KeyValueStore;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.person.api.PersonService;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class WechatLoginCallback implements TypedResponseCallback {
    public final LoginServiceImpl presenter;

    public WechatLoginCallback(LoginServiceImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int responseCode, String result) {
        // 处理登录成功逻辑
        BaseData<WechatLoginInfo> baseData = presenter.gson.fromJson(result,
                new TypeToken<BaseData<WechatLoginInfo>>(){}.getType());
        // Any code other than 0 skips the parsed result and posts a new WechatLoginInfo.
        if (baseData.getCode() == 0) {
            WechatLoginInfo info = baseData.getResult();
            // With needBindPhone 0, the profile is fetched by phone and openid first; any other
            // value takes the binding branch with no fetch.
            if (info.getNeedBindPhone() == 0) {
                presenter.userService.getUserInfo(info.getPhone(), info.getOpenid(), new PersonService.Callback2() {
                    @Override
                    public void onError(int httpCode,@NotNull String content) {
                        LogUtils.info("<getUserInfo> onFailure code :" + httpCode + ", content="+content);
                        // A profile error posts a new info, not the parsed one, so nothing is
                        // stored.
                        EventBus.getDefault().post(new WechatLoginInfo());
                    }

                    @Override
                    public void onUserInfo(@NotNull AppData data) {
                        // 更新本地用户信息
                        String userInfo = new Gson().toJson(data);
                        // The profile JSON goes under _login_data and the uid goes to
                        // DeviceIdManager before the info is posted.
                        KeyValueStore.instance.store.putString("_login_data", userInfo);
                        DeviceIdManager.INSTANCE.setUid(data.getUid());

                        // 处理登录完成逻辑
                        info.setCode(0);
                        info.setSendVcode(true);
                        KeyValueStore.instance.store.putString("openid", info.getOpenid());
                        if (!FileUtils.isEmpty(info.getPhone())) {
                            KeyValueStore.instance.store.putString("phone", info.getPhone());
                        }
                        // Posted only after storage, and with sendVcode set true, which the
                        // binding branch leaves untouched.
                        EventBus.getDefault().post(info);
                    }
                });
            } else {
                // 处理绑定流程
                info.setCode(0);
                KeyValueStore.instance.store.putString("openid", info.getOpenid());
                if (!FileUtils.isEmpty(info.getPhone())) {
                    KeyValueStore.instance.store.putString("phone", info.getPhone());
                }
                EventBus.getDefault().post(info);
            }
        } else {
            EventBus.getDefault().post(new WechatLoginInfo());
        }
    }

    @Override
    public void onFailure(int responseCode, String result) {
        // A transport failure posts a new info and shows the raw result text as a toast.
        EventBus.getDefault().post(new WechatLoginInfo());
        ToastUtils.showToast(result);
    }
}
