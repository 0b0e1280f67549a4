/*
 * WeChat login click on the one-key page. With the agreement accepted, it reports the click and
 * stores wx_type 0 plus a flag marking the one-key entry point. If the WeChat package is enabled,
 * it hides the badge and sends a SendAuth request through the WeChat Open SDK; otherwise it shows
 * a not-installed toast. Without agreement it shows a toast and shakes the checkbox.
 */
package app.login.views;

import android.view.View;
import android.widget.CheckBox;

import com.mob.MobSDK;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorrador.bigbang.ocr.R;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.util2.AppUtils;
import app.report.EventReporter;
import app.storage.KeyValueStore;

public final /* synthetic */ class WechatLoginClick implements View.OnClickListener {
    public final /* synthetic */ FastLoginAdapter loginPage;
    public final /* synthetic */ CheckBox agreementBox;

    public WechatLoginClick(FastLoginAdapter fastLoginAdapter, CheckBox checkBox) {
        this.loginPage = fastLoginAdapter;
        this.agreementBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        FastLoginAdapter fastLoginAdapter = this.loginPage;
        CheckBox checkBox = this.agreementBox;
        fastLoginAdapter.wechatIcon.getVisibility();
        if (fastLoginAdapter.agreed) {
            EventReporter.instance.reportBtnSimple("fast_login_wx_login");
            // Both values are written before the package check, so they stay stored even when the
            // not-installed toast is shown.
            KeyValueStore.instance.store.putInt("wx_type", 0);
            KeyValueStore.instance.store.putBoolean("is_from_one_key_wechat_login", true);
            if (AppUtils.isPackageEnabled("com.tencent.mm")) {
                fastLoginAdapter.wechatIcon.setVisibility(View.GONE);
                IWXAPI api = WXAPIFactory.createWXAPI(MobSDK.getContext(), "YOUR_WECHAT_APP_ID", false);
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo requests the user-profile scope. The fixed state none is sent
                // with the request and comes back in the authorization response.
                req.scope = "snsapi_userinfo";
                req.state = "none";
                api.sendReq(req);
                return;
            }
            ToastUtils.showToast(FileUtils.getString(R.string.login_wechat_not_install));
            return;
        }
        ToastUtils.showToast(fastLoginAdapter.activity.getString(R.string.login_agree_permission_mobile));
        fastLoginAdapter.shakeCheckBox(checkBox);
    }
}
