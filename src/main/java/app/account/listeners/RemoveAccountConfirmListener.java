/*
 * Confirm handler for removing the account, which RemoveAccountDialogClickListener sets on
 * AccountRemoveDialog. When LoginApi is registered and the user is logged in, it reads the stored
 * phone and openid and shows the loading dialog if it is not already up. It then calls
 * loginByPhone with a RemoveAccountCallback that gets the activity and the same service.
 */
package app.account.listeners;

import android.app.Dialog;
import android.view.View;

import app.storage.KeyValueStore;
import app.common.FileUtils;
import app.login.api.LoginApi;

import app.ui2.TipDialog;
import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.activity.RemoveAccountActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveAccountConfirmListener implements View.OnClickListener {

    public final RemoveAccountActivity activity;

    public RemoveAccountConfirmListener(final RemoveAccountActivity removeAccountActivity) {
        this.activity = removeAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        RemoveAccountActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LoginApi loginMgr = ServiceManager.get(LoginApi.class);   // api接口的服务发现
        // A missing service or a logged-out user makes the click do nothing.
        if (loginMgr != null && loginMgr.isLoggedIn()) {
            // Absent keys become empty strings and are sent as they are.
            String phone = KeyValueStore.getString("phone", "");
            String openId = KeyValueStore.getString("openid", "");
            FileUtils.getString(R.string.loading);
            Dialog loadingDialog = activity.getLoadingDialog();
            if (loadingDialog != null) {
                Intrinsics.checkNotNull(loadingDialog);
                // The isShowing test keeps a second tap from calling show again on a dialog that
                // is already visible.
                if (!loadingDialog.isShowing()) {
                    TipDialog loadingDialog2 = activity.getLoadingDialog();
                    Intrinsics.checkNotNull(loadingDialog2);
                    loadingDialog2.show();
                }
            }
            RemoveAccountCallback callback = new RemoveAccountCallback(activity, loginMgr);
            loginMgr.loginByPhone(phone, openId, callback);
        }
    }
}
