/*
 * Click listener whose integer kind picks the action. It can dismiss the permission dialog, pass
 * the click to a fragment's cancel handler, or record when the cloud-space dialog was shown.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;

import app.tasks.PermissionPurposeDialog;
import app.settings.MultiTargetHandler;
import com.dorrador.bigbang.ocr.person.ui.fragment.MineFragment;
import com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int kind;

    public MultiActionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 2 do nothing. Kind 5 and any unlisted kind take the same path.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                PermissionPurposeDialog.dismissPermissionDialog();
                return;
            case 2:
                return;
            case 3:
                // Kinds 3 and 4 pass the clicked view on to static handlers in the person
                // fragments.
                MineFragment.onLogoutCancelClick(view);
                return;
            case 4:
                PersonMainFragment.onSettingsDialogCancel(view);
                return;
            case 5:
                // Stores the current time under show_dialog_cloud_space_no_enough, then sets
                // toast_sync_by_Class to an empty string.
                MultiTargetHandler.sInstance.putLong(System.currentTimeMillis(), "show_dialog_cloud_space_no_enough");
                MultiTargetHandler.sInstance.putString("toast_sync_by_Class", "");
                return;
            default:
                MultiTargetHandler.sInstance.putLong(System.currentTimeMillis(), "show_dialog_cloud_space_no_enough");
                MultiTargetHandler.sInstance.putString("toast_sync_by_Class", "");
                return;
        }
    }
}
