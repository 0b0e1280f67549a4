/*
 * Back-row click for the login page. It reports the click and stores -1 under
 * login_with_open_cloud. It then closes the page by clicking the SDK's left close image, which
 * reuses the SDK's own exit path.
 */
package app.login.views;

import android.view.View;

import java.util.Objects;

import app.report.EventReporter;
import app.storage.KeyValueStore;

public final /* synthetic */ class LoginBackClick implements View.OnClickListener {
    public final /* synthetic */ FastLoginAdapter loginPage;

    public LoginBackClick(FastLoginAdapter fastLoginAdapter) {
        this.loginPage = fastLoginAdapter;
    }

    @Override
    public final void onClick(View view) {
        FastLoginAdapter fastLoginAdapter = this.loginPage;
        // Objects.requireNonNull throws NullPointerException if no page was captured.
        Objects.requireNonNull(fastLoginAdapter);
        EventReporter.instance.reportBtnSimple("fast_login_back");
        KeyValueStore.instance.store.putInt("login_with_open_cloud", -1);
        fastLoginAdapter.getLeftCloseImage().performClick();
    }
}
