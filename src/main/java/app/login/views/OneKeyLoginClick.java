/*
 * Click handler for the app's one-key login button. With the agreement accepted, it reports the
 * click, shows the SDK progress dialog and records policy consent with MobSDK. It then ticks the
 * SDK's agreement checkbox and clicks the SDK login button, so the login itself runs through the
 * SDK. Without agreement it shows a toast and shakes the app's checkbox.
 */
package app.login.views;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.mob.MobSDK;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.dorrador.bigbang.ocr.R;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.report.EventReporter;

public final /* synthetic */ class OneKeyLoginClick implements View.OnClickListener {
    public final /* synthetic */ FastLoginAdapter loginPage;
    public final /* synthetic */ CheckBox agreementBox;

    public OneKeyLoginClick(FastLoginAdapter loginPage, CheckBox checkBox) {
        this.loginPage = loginPage;
        this.agreementBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        FastLoginAdapter page = this.loginPage;
        CheckBox box = this.agreementBox;
        if (page.agreed) {
            EventReporter.instance.reportBtnSimple("fast_login_one_key_login");
            Activity activity = page.activity;
            // The progress dialog is skipped when onCreate has not yet cached the activity.
            if (activity != null) {
                CommonProgressDialog.showProgressDialog(activity);
            }
            MobSDK.submitPolicyGrantResult(true, null);
            // The SDK checkbox is ticked before the click, so its state matches the app's box when
            // the SDK button handles it.
            page.agreementCheckbox.setChecked(true);
            page.getLoginBtn().performClick();
        } else {
            ToastUtils.showToast(page.activity.getString(R.string.login_agree_permission_mobile));
            page.shakeCheckBox(box);
        }
    }
}
