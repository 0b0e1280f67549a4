/*
 * Handles the toggle callback of the cloud dialog. Both modes clear the activity's
 * `cloudDialogShowing` flag and store -1 under "login_with_open_cloud". Mode 0 also persists
 * "no_show_open_cloud_dialog" when the box is checked, then opens the donate flow for
 * `DonateType.ALL` with the activity as its context.
 */
package com.dorrador.bigbang.ocr;

import android.view.View;

import app.settings.MultiTargetHandler;
import app.tasks.CheckedClickListener;
import com.dorrador.bigbang.ocr.cloud_api.bean.DonateType;

public final class CloudLoginFocusListener extends CheckedClickListener {
    public final int mode;
    public final MainActivity activity;

    public CloudLoginFocusListener(MainActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onToggle(View clickedView, boolean isChecked) {
        switch (mode) {
            case 0:
                this.activity.cloudDialogShowing = false;
                // The opt-out is only ever set to true here; an unchecked box leaves any earlier
                // stored value untouched.
                if (isChecked) {
                    MultiTargetHandler.sInstance.putBoolean("no_show_open_cloud_dialog", true);
                }
                MultiTargetHandler.sInstance.putInt("login_with_open_cloud", -1);
                this.activity.openDonate(DonateType.ALL, this.activity);
                return;
            default:
                this.activity.cloudDialogShowing = false;
                MultiTargetHandler.sInstance.putInt("login_with_open_cloud", -1);
                return;
        }
    }


}
