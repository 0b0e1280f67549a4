/*
 * Receives the result of an avatar change for AccountActivity. Success writes the new URL into the
 * cached User, stores that User back through the login API, reloads the avatar with Glide, sets
 * the change_user_info flag and shows a success toast; failure shows the modify_fail text with the
 * message. The activity's loadingDialog, cropView, avatarView and loginModuleApi fields are each
 * null-checked before use.
 */
package com.dorrador.bigbang.ocr.person.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.dorrador.bigbang.ocr.resource.R;

import settings.SettingsStore;

public final class AvatarModifyCallback implements ILoginModuleApi.IModifyCallback {
    /**
     * Applied to the user only in onSuccess, so a failed change leaves the cached User untouched.
     */
    public final String avatarUrl;
    public final AccountActivity activity;

    public AvatarModifyCallback(AccountActivity accountActivity, String avatarUrl) {
        this.activity = accountActivity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public final void onFailure(int code, String message) {
        // Both outcomes dismiss the loading dialog and hide the crop view.
        // Failure shows the server message inside modify_fail.
        AccountActivity accountActivity = this.activity;
        Dialog dialog = accountActivity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        View view = accountActivity.cropView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        int string = R.string.modify_fail;
        ToastUtils.showToast(0, accountActivity.getString(string, new Object[]{message}));
    }

    @Override
    public final void onSuccess() {
        ILoginModuleApi iLoginModuleApi = this.activity.loginModuleApi;
        // With no API or no cached user, setAvatar is skipped and null is passed on to setUserInfo
        // (if the API exists) and to Glide.
        User userInfo = iLoginModuleApi != null ? iLoginModuleApi.getUserInfo() : null;
        if (userInfo != null) {
            userInfo.setAvatar(this.avatarUrl);
        }
        iLoginModuleApi = this.activity.loginModuleApi;
        if (iLoginModuleApi != null) {
            iLoginModuleApi.setUserInfo(userInfo);
        }
        AccountActivity accountActivity = this.activity;
        Dialog dialog = accountActivity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        View view = accountActivity.cropView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        RoundedImageView roundedImageView = accountActivity.avatarView;
        if (roundedImageView != null) {
            // Loads the avatar now held by the cached user rather than avatarUrl directly, so the
            // image matches what was stored.
            Glide.with(roundedImageView).load(userInfo != null ? userInfo.getAvatar() : null).into(roundedImageView);
        }
        // Persistent flag recording a profile change; NickModifyCallback sets the same key.
        SettingsStore.INSTANCE.putBoolean("change_user_info", true);
        ToastUtils.showToastRes(R.string.modify_success, 0);
    }
}
