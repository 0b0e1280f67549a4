/*
 * Receives the result of a nickname change from EditUserActivity. Failure re-enables the save
 * button and shows modify_fail with the message; success writes the nickname into the cached User,
 * stores it back, shows a success toast, sets change_user_info and closes the activity.
 */
package com.dorrador.bigbang.ocr.person.ui.activity;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.dorrador.bigbang.ocr.resource.R;
import com.xiaojinzi.component.impl.service.ServiceManager;

import settings.SettingsStore;

public final class NickModifyCallback implements ILoginModuleApi.IModifyCallback {
    public final EditUserActivity activity;
    public final String nickName;

    public NickModifyCallback(String nickName, EditUserActivity editUserActivity) {
        this.nickName = nickName;
        this.activity = editUserActivity;
    }

    @Override
    public final void onFailure(int code, String message) {
        // Re-enabled so the user can submit again after a failed request.
        this.activity.setSaveButtonEnabled(true);
        int string = R.string.modify_fail;
        ToastUtils.showToast(1, this.activity.getString(string, new Object[]{message}));
    }

    @Override
    public final void onSuccess() {
        // Unlike the avatar callback, the login API is looked up through ServiceManager each time;
        // a null API or user skips setNick.
        ILoginModuleApi iLoginModuleApi = ServiceManager.get(ILoginModuleApi.class);
        User userInfo = iLoginModuleApi != null ? iLoginModuleApi.getUserInfo() : null;
        if (userInfo != null) {
            userInfo.setNick(this.nickName);
        }
        iLoginModuleApi = ServiceManager.get(ILoginModuleApi.class);
        if (iLoginModuleApi != null) {
            iLoginModuleApi.setUserInfo(userInfo);
        }
        ToastUtils.showToastRes(R.string.modify_success, 0);
        SettingsStore.INSTANCE.putBoolean("change_user_info", true);
        this.activity.finish();
    }
}
