/*
 * Shared singleton click handler for the logout dialog's cancel button; it only reports the cancel
 * click and changes no login state.
 */
package app.callbacks;

import android.view.View;

import app.report.EventReporter;

import com.dorrador.bigbang.ocr.MainActivity;

// 取消退出登陆回调
public final class LogoutCancelClickListener implements View.OnClickListener {
    public static final LogoutCancelClickListener INSTANCE = new LogoutCancelClickListener();

    @Override
    public final void onClick(View it) {
        boolean cloudSettingShown = MainActivity.cloudSettingShown;
        EventReporter.instance.reportBtnDefault("dialog_logout_cancel");
    }
}
