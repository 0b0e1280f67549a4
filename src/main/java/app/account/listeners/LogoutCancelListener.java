/*
 * Stateless click handler, shared as INSTANCE, that only reports the "dialog_logout_cancel" button
 * press to EventReporter; it neither dismisses a dialog nor closes an activity.
 */
package app.account.listeners;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity;

import app.report.EventReporter;

public final class LogoutCancelListener implements View.OnClickListener {

    public final static LogoutCancelListener INSTANCE = new LogoutCancelListener();

    @Override
    public final void onClick(View view) {
        EventReporter ins = EventReporter.instance;
        ins.reportBtnDefault("dialog_logout_cancel");
    }
}
