/*
 * Handles the confirm click on the account screen by running a phone login again through the
 * LoginApi service. It reads the stored phone and openid values from KeyValueStore and shows the
 * activity's loading dialog first. It then hands the reply to AccountRequestCallback, which gets
 * the activity and the same service. Nothing happens unless the service is found and reports a
 * logged-in user.
 */
package app.account.listeners;

import android.app.Dialog;
import android.view.View;

import app.storage.KeyValueStore;
import app.common.FileUtils;
import app.login.api.LoginApi;

import app.ui2.TipDialog;
import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import kotlin.jvm.internal.Intrinsics;

public final class AccountConfirmListener implements View.OnClickListener {

    public final AccountActivity activity;

    public AccountConfirmListener(final AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        AccountActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        //发现服务
        LoginApi loginMgr = ServiceManager.get(LoginApi.class);
        // Both checks are needed: ServiceManager.get can return null when no LoginApi is
        // registered, and a logged-out user has no login to repeat.
        if (loginMgr  != null && loginMgr.isLoggedIn()) {
            // Missing keys fall back to empty strings, which are passed to loginByPhone as they
            // are.
            String phone = KeyValueStore.getString("phone", "");
            String openId = KeyValueStore.getString("openid", "");
            FileUtils.getString(R.string.loading);
            Dialog loadingDialog = activity.loadingDialog;
            if (loadingDialog != null) {
                Intrinsics.checkNotNull(loadingDialog);
                // Checking isShowing keeps a repeated click from calling show on a dialog that is
                // already on screen.
                if (!loadingDialog.isShowing()) {
                    TipDialog loadingDialog2 = activity.loadingDialog;
                    Intrinsics.checkNotNull(loadingDialog2);
                    loadingDialog2.show();
                }
            }
            AccountRequestCallback callback = new AccountRequestCallback(activity, loginMgr);
            loginMgr.loginByPhone(phone, openId, callback);
        }
    }
}
