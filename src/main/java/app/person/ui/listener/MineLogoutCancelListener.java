/*
 * Cancel button of the logout dialog; it only reports the dialog_logout_cancel event, through one
 * shared static instance.
 */
package app.person.ui.listener;

import android.view.View;

import app.report.EventReporter;

public final class MineLogoutCancelListener implements View.OnClickListener {
    public static final MineLogoutCancelListener instance = new MineLogoutCancelListener();

    @Override
    public final void onClick(View view) {
        EventReporter.instance.reportMineEvent("dialog_logout_cancel");
    }
}
