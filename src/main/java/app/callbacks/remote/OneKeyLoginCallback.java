/*
 * Handles the result of a one-tap phone login. On success it closes the progress dialog, marks the
 * account logged in, saves phone, uid and login flags in KeyValueStore, posts true to loginStatus,
 * reports the login with a new-user flag and closes the authorization page. On failure it closes
 * the dialog, logs the code and content, and toasts the content unless FileUtils.isBlank rejects
 * it.
 */
package app.callbacks.remote;

import com.mob.secverify.SecVerify;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.login.bean.OneKeyLoginBean;
import com.dorrador.bigbang.ocr.viewModel.MainViewModel;

import app.storage.KeyValueStore;
import app.report.EventReporter;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.callbacks.login.onekey.listener.OneKeyLoginListener;
import app.util2.StringBuilderUtils;

/**
 * Callback for OneKeyLogin SDK results
 */
public class OneKeyLoginCallback implements OneKeyLoginListener {
    public final MainViewModel viewModel;

    public OneKeyLoginCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(OneKeyLoginBean oneKeyLoginBean) {
        String phone;
        String uid;

        //取消登录遮罩
        CommonProgressDialog.dismissProgressDialog();
        ToastUtils.showMessageRes(2131886744);
        viewModel.accountService.setLoggedIn(true);
        phone = oneKeyLoginBean.getPhone();
        KeyValueStore.instance.store.putString("phone", phone);
        uid = oneKeyLoginBean.getUid();
        KeyValueStore.instance.store.putString("uid", uid);
        // Set to false so later reads of this key see that the latest login came through this
        // path.
        KeyValueStore.instance.store.putBoolean("last_is_wechat_login", false);
        // LiveData.setValue needs the main thread, so this callback must be invoked there.
        viewModel.loginStatus.setValue(true);

        // Only exactly 1 marks a new user; any other value counts as returning. Both branches
        // report type "1" and differ only in the flag, which is also persisted.
        if (oneKeyLoginBean.getIsNewUser() == 1) {
            EventReporter.instance.reportLoginEvent("1", true);
            KeyValueStore.instance.store.putBoolean("new_user", true);
        } else {
            EventReporter.instance.reportLoginEvent("1", false);
            KeyValueStore.instance.store.putBoolean("new_user", false);
        }

        SecVerify.finishOAuthPage();
    }

    @Override
    public void onFailure(int code, String content) {
        //取消登录遮罩
        CommonProgressDialog.dismissProgressDialog();
        // The code and content are always logged, even when the content is not toasted.
        LogUtils.e(StringBuilderUtils.concatWithTwoStrings("onFailure: code = ", code, "   content = ", content));
        if (!FileUtils.isBlank(content)) {
            ToastUtils.showMessage(content);
        }
    }
}
