/*
 * Handles the result of a one-key phone login, and both outcomes first close the progress dialog.
 * On success it marks the login service as logged in and saves the phone, uid and login-type flags
 * to the key-value store. It then reports a login event tagged as new or returning and closes the
 * verification page. On failure it logs the code and shows the server's message, if one was sent.
 */
package app.login2;

import com.mob.secverify.SecVerify;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.login.bean.OneKeyLoginBean;
import com.dorrador.bigbang.ocr.person.R;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.login.api.LoginApi;
import app.report.EventReporter;
import app.storage.KeyValueStore;
import app.util2.StringBuilderUtils;

public class OneKeyLoginResultCallback implements LoginApi.OneKeyLoginCallback {
    public final UserPresenter presenter;

    public OneKeyLoginResultCallback(UserPresenter userPresenter) {
        this.presenter = userPresenter;
    }

    @Override // app.login.api.LoginApi.OneKeyLoginCallback
    public void onFailure(int code, String content) {
        // The dialog is dismissed before the empty-content return, so a failure with no message
        // still removes the spinner.
        CommonProgressDialog.dismissProgressDialog();
        LogUtils.e(StringBuilderUtils.concatWithTwoStrings("onFailure: code = ", code, "   content = ", content));
        if (FileUtils.isEmpty(content)) {
            return;
        }
        ToastUtils.showToast(content);
    }

    @Override // app.login.api.LoginApi.OneKeyLoginCallback
    public void onSuccess(OneKeyLoginBean oneKeyLoginBean) {
        CommonProgressDialog.dismissProgressDialog();
        ToastUtils.showToastRes(R.string.login_success);
        this.presenter.loginService.setLoggedIn(true);
        KeyValueStore.instance.store.putString("phone", oneKeyLoginBean.getPhone());
        KeyValueStore.instance.store.putString("uid", oneKeyLoginBean.getUid());
        // Cleared because this login went through the one-key path, not WeChat.
        KeyValueStore.instance.store.putBoolean("last_is_wechat_login", false);
        // Only exactly 1 counts as a new user. Any other value, such as 0 or 2, is stored and
        // reported as returning.
        if (oneKeyLoginBean.getIsNewUser() == 1) {
            EventReporter.instance.reportLoginEvent("1", true);
            KeyValueStore.instance.store.putBoolean("new_user", true);
        } else {
            EventReporter.instance.reportLoginEvent("1", false);
            KeyValueStore.instance.store.putBoolean("new_user", false);
        }
        // Runs after every store and the event report.
        SecVerify.finishOAuthPage();
    }
}
