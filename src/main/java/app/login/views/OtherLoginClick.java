/*
 * Click handler for the other-login option. It passes the view to PluginAgent and reports the
 * click. It then routes to login_activity with flags marking the one-key page as the origin rather
 * than main, third-party login not visible, and finish_oauth_page false.
 */
package app.login.views;

import android.annotation.SuppressLint;
import android.view.View;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.impl.Router;

import app.report.EventReporter;

public class OtherLoginClick implements View.OnClickListener {
    public final FastLoginAdapter loginPage;

    public OtherLoginClick(FastLoginAdapter loginPage) {
        this.loginPage = loginPage;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        EventReporter.instance.reportBtnSimple("fast_login_other_login");
        Router.with(this.loginPage.activity).host("Router").path("login_activity").putBoolean("is_from_main_to_login", false).putBoolean("is_from_one_login", true).putBoolean("visibility_third_login", false).putBoolean("finish_oauth_page", false).navigate();
    }
}
