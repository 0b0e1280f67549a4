/*
 * Link click for the privacy span in the consent line. It notifies PluginAgent, then opens the
 * privacy web page through FastLoginAdapter.openH5 with its localized title.
 */
package app.login.views;

import android.view.View;

import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class ScannerPrivacyClick implements View.OnClickListener {
    public final FastLoginAdapter loginPage;

    public ScannerPrivacyClick(FastLoginAdapter loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        FastLoginAdapter.openH5(this.loginPage.activity, "https://pages.example/scanner/wk2204110b823971", this.loginPage.activity.getString(R.string.personal_setting_scanner_privacy));
    }
}
