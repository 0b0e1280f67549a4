/*
 * Confirm handler for the user agreement screen that follows the same steps as
 * AccountConfirmListener. If LoginApi is registered and the user is logged in, it reads the stored
 * phone and openid and shows the activity's loading dialog. It then calls loginByPhone with an
 * AgreementRequestCallback that holds the activity and the service.
 */
package app.account.listeners;

import android.view.View;

import app.storage.KeyValueStore;
import app.common.FileUtils;
import app.login.api.LoginApi;

import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.activity.AllUserAgreementActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import kotlin.jvm.internal.Intrinsics;

final public class AgreementConfirmListener implements View.OnClickListener {

    public final AllUserAgreementActivity activity;

    public AgreementConfirmListener(final AllUserAgreementActivity allUserAgreementActivity) {
        this.activity = allUserAgreementActivity;
    }

    @Override
    public final void onClick(View v) {
        AllUserAgreementActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LoginApi loginMgr = ServiceManager.get(LoginApi.class);
        // When the service is missing or the user is logged out, nothing happens, not even the
        // dialog.
        if (loginMgr != null && loginMgr.isLoggedIn()) {
            String phone = KeyValueStore.getString("phone", "");
            String openId = KeyValueStore.getString("openid", "");
            FileUtils.getString(R.string.loading);
            // The getter is called twice, so this relies on it returning the same dialog both
            // times; show is called without checking isShowing.
            if (activity.getLoadingDialog() != null) {
                activity.getLoadingDialog().show();
            }
            AgreementRequestCallback callback = new AgreementRequestCallback(activity, loginMgr);
            loginMgr.loginByPhone(phone, openId, callback);
        }
    }
}
