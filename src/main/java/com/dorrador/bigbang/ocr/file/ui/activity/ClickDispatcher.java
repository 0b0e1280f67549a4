/*
 * Routes a click to a fixed action chosen by the integer passed at construction, so one listener
 * class serves many dialog buttons. The actions fall into a few kinds: reporting a popup-button
 * event through VCodeTracker, passing the clicked view to a static handler on a fragment,
 * dismissing the permission dialog, or storing a renewal flag in MMKV and posting a
 * PayStatusEvent. Several values do nothing. No state is kept beyond the action type.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import event.PayStatusEvent;
import app.settings.MultiTargetHandler;
import com.tencent.mmkv.MMKV;
import app.tasks.PermissionPurposeDialog;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyDialogFragment;
import com.dorrador.bigbang.ocr.login.ui.fragment.EmailCodeVerifyFragment;
import com.dorrador.bigbang.ocr.login.ui.fragment.EmailRegisterFragment;
import com.dorrador.bigbang.ocr.login.ui.fragment.LoginMainFragment;
import com.dorrador.bigbang.ocr.login.ui.fragment.LoginOtherFragment;
import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment;

/* Shared click listener for dialog buttons of several screens; the action type selects the handler. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Set once in the constructor and read on every click, so each instance always performs the
     * same action.
     */
    public final int actionType;

    public ClickDispatcher(int actionType) {
        this.actionType = actionType;
    }

    private final void onViewTapped(View view) {}

    @Override
    public final void onClick(View view) {
        // Values 0 to 28 have their own cases; any other value, including a negative one, reaches
        // the default branch.
        switch (this.actionType) {
            // Cases 0 and 5 report the same delete-cancel event, and cases 1 and 6 the same
            // rephoto-cancel event, so either value of a pair gives the same result.
            case 0:
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_del_cancel");
                return;
            case 1:
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_confirm_rephoto_cancel");
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_del_cancel");
                return;
            case 6:
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_confirm_rephoto_cancel");
                return;
            case 7:
                // Cases 7 to 16 hand the clicked view to a static handler of the named fragment
                // and do nothing else here.
                FolderClassifyFragment.onDialogNegativeClick(view);
                return;
            case 8:
                FolderClassifyFragment.onDialogDismissClick(view);
                return;
            // Cases 9 and 10 break instead of returning; nothing follows the switch, so the effect
            // is the same.
            case 9:
                break;
            case 10:
                // The move-folder dialog's empty area: nothing to do.
                break;
            case 11:
                EmailCodeVerifyDialogFragment.noOpSettingsClick(view);
                return;
            case 12:
                EmailCodeVerifyFragment.onSettingsDialogDismiss(view);
                return;
            case 13:
                EmailRegisterFragment.ignoreSettingsClick(view);
                return;
            case 14:
                LoginMainFragment.onCancelButtonClick(view);
                return;
            case 15:
                LoginOtherFragment.onSettingsDialogCancelled(view);
                return;
            case 16:
                HomeFragment.onSettingsCancel(view);
                return;
            case 17:
                // Cases 17, 18, 26 and the default branch all just dismiss the permission dialog.
                PermissionPurposeDialog.dismissPermissionDialog();
                return;
            case 18:
                PermissionPurposeDialog.dismissPermissionDialog();
                return;
            case 19:
                return;
            // Cases 20 to 22 are identical: set check_renewal_status to true, then announce a
            // pay-status change.
            case 20:
                ((MMKV) MultiTargetHandler.sInstance.target).encode("check_renewal_status", true);
                // The flag is written before the event is posted, so a subscriber that reads
                // check_renewal_status while handling the event already sees true.
                EventBus.getDefault().post(new PayStatusEvent());
                return;
            case 21:
                ((MMKV) MultiTargetHandler.sInstance.target).encode("check_renewal_status", true);
                EventBus.getDefault().post(new PayStatusEvent());
                return;
            case 22:
                ((MMKV) MultiTargetHandler.sInstance.target).encode("check_renewal_status", true);
                EventBus.getDefault().post(new PayStatusEvent());
                return;
            // Cases 23 and 24 both report the logout-cancel button.
            case 23:
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_logout_cancel");
                return;
            case 24:
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_logout_cancel");
                return;
            case 25:
                return;
            case 26:
                PermissionPurposeDialog.dismissPermissionDialog();
                return;
            case 27:
                return;
            case 28:
                return;
            default:
                PermissionPurposeDialog.dismissPermissionDialog();
                return;
        }
    }
}
