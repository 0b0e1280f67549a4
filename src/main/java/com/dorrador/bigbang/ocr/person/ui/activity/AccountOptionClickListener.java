/*
 * One click listener class serves three account actions, chosen by the option it was built with.
 * Option 0 routes to sync_activity and runs an AccountFinishAction afterwards. Option 1 opens a
 * logout confirmation bottom dialog whose button listener is a new instance with option 2. Any
 * other option logs out: it cancels the activity's last word task, posts the reset and logout
 * events, reports tracking and finishes the activity.
 */
package com.dorrador.bigbang.ocr.person.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.dorrador.bigbang.ocr.common.base.bean.LogoutEvent;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.FileModule;
import com.dorrador.bigbang.ocr.resource.R;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.tasks.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import event.TaskResetEvent;
import app.util2.AppUtils;
import action.DialogAction;

public final class AccountOptionClickListener implements View.OnClickListener {
    public final AccountActivity activity;

    /**
     * Selects the branch in onClick; 0 and 1 are matched explicitly and every other value, 2
     * included, falls to the logout branch.
     */
    public final int option;

    public AccountOptionClickListener(AccountActivity activity, int i) {
        this.option = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.option) {
            case 0: {
                final AccountActivity accountActivity = this.activity;
                Router.with(accountActivity).host("Router").path("sync_activity").afterAction(new AccountFinishAction(accountActivity)).forward();
                return;
            }
            case 1: {
                AccountActivity accountActivity = this.activity;
                int string = R.string.person_login_out_warn;
                String title = accountActivity.getString(string);
                String message = accountActivity.getString(R.string.person_login_out_tip2);
                String cancelText = accountActivity.getString(R.string.person_login_out_cancel);
                string = R.string.person_login_out_force;
                String forceText = accountActivity.getString(string);
                // The option-2 listener given here is what makes the dialog's button run the
                // logout branch below, so confirming the dialog is the step that actually logs
                // out.
                Dialog showBottomDialog = DialogUtils.showBottomDialog(accountActivity, title, message, forceText, cancelText, new AccountOptionClickListener(accountActivity, 2), new DialogAction(23), true);
                showBottomDialog.show();
                VCodeTracker.INSTANCE.reportRenamePopup("logout", false);
                return;
            }
            default: {
                AccountActivity accountActivity = this.activity;
                FileModule fileModule = ServiceManager.get(FileModule.class);
                // If the lookup returns null, cancelling the task is skipped but the reset and
                // logout events are still posted.
                if (fileModule != null) {
                    fileModule.cancelWordTask(accountActivity.lastTaskId, accountActivity.prompt);
                }
                // Task state is reset with empty strings before LogoutEvent is posted, and
                // finish() comes only after every event and the tracking report are sent.
                EventBus.getDefault().post(new TaskResetEvent("", ""));
                EventBus.getDefault().post(new LogoutEvent());
                AppUtils.postEvent("loginout_success", 1022, EventBus.getDefault());
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_logout_define");
                accountActivity.finish();
                return;
            }
        }
    }
}
