/*
 * Receives the outcome of a one-key login check and routes it. A success result goes to the view
 * model as a token. A failure closes the loading and guide dialogs and usually opens the regular
 * login page. "Other login" opens the login page as well, with false instead of true. A cancel
 * before the new-user guide is complete acts as a press-twice-to-exit.
 */
package app.callbacks;

import android.app.Dialog;

import com.mob.secverify.VerifyCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.DrawerMvvmActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.viewModel.MainViewModel;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.util2.AppUtils;
import app.launch.dialog.PrivacyPolicyDialog;
import app.storage.KeyValueStore;

public class OneKeyLoginCallback extends VerifyCallback {
    public final MainActivity activity;

    public OneKeyLoginCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.mob.secverify.VerifyCallback
    public void onComplete(Object obj) {
        VerifyResult verifyResult = (VerifyResult) obj;
        LogUtils.b("打印 <mob oneKeyLogin> c");
        DrawerMvvmActivity drawerMvvmActivity = this.activity;
        ((MainViewModel) drawerMvvmActivity.viewModel).submitVerifyToken(verifyResult);
    }

    @Override // com.mob.secverify.VerifyCallback
    public void onFailure(VerifyException verifyException) {
        LogUtils.b("打印 <mob onFailure> code = " + verifyException.getCode() + "   msg = " + verifyException.getMessage());
        MainActivity mainActivity = this.activity;
        Dialog dialog = mainActivity.loadingDialog2;
        // The dismissal is posted with runOnUiThread because dialogs must be touched on the UI
        // thread. It is skipped when there is no dialog or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            mainActivity.runOnUiThread(new DismissDialogRunnable(mainActivity));
        }
        // Only error code 91500 skips the login page. In that case login_with_open_cloud is stored
        // as -1 instead.
        if (verifyException.getCode() != 91500) {
            DrawerMvvmActivity drawerMvvmActivity = this.activity;
            ((MainViewModel) drawerMvvmActivity.viewModel).openLoginPage(drawerMvvmActivity, true);
        } else {
            KeyValueStore.instance.putInt("login_with_open_cloud", -1);
        }
        // The guide dialog is dismissed on every failure, whichever branch ran above.
        PrivacyPolicyDialog.PrivacyPolicyBuilder privacyPolicyBuilder = this.activity.guideDialog;
        if (privacyPolicyBuilder != null) {
            privacyPolicyBuilder.dismiss();
        }
    }

    @Override // com.mob.secverify.VerifyCallback
    public void onOtherLogin() {
        LogUtils.b("打印 <mob > onOtherLogin = ");
        DrawerMvvmActivity drawerMvvmActivity = this.activity;
        ((MainViewModel) drawerMvvmActivity.viewModel).openLoginPage(drawerMvvmActivity, false);
    }

    @Override // com.mob.secverify.VerifyCallback
    public void onUserCanceled() {
        LogUtils.b("打印 <mob onUserCanceled>");
        // Once the new-user guide is complete, a cancel does nothing beyond the log line.
        if (!KeyValueStore.instance.getBoolean("new_user_guide_completed", false)) {
            long currentTimeMillis = System.currentTimeMillis();
            PrivacyPolicyDialog.PrivacyPolicyBuilder privacyPolicyBuilder = this.activity.guideDialog;
            if (privacyPolicyBuilder != null) {
                privacyPolicyBuilder.dismiss();
            }
            // Press-twice logic with a 2000 ms window. The first cancel shows the exit tip and
            // records the time in lastBackPressTime2. A second cancel within the window finishes
            // the activities. For example, with cancels at t=10000 and t=11500, the gap is 1500,
            // which is 2000 or less, so the app exits. A second cancel at t=12500 sees a gap of
            // 2500, so it only shows the tip again and resets the time.
            if (currentTimeMillis - this.activity.lastBackPressTime2 > 2000) {
                ToastUtils.showRes(R.string.exit_activities_tips_content);
                this.activity.lastBackPressTime2 = currentTimeMillis;
                return;
            }
            AppUtils.finishAllActivities();
        }
    }
}
