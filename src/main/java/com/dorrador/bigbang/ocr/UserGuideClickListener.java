/*
 * Handles clicks on the new-user guide overlay. Each click first reports the action together with
 * the stored "new_user_guide_type". Kind 0 is the photo button: without the required permissions
 * it reports the user type, shows the purpose dialog and requests them with request code 1004, and
 * with them it navigates to the guide scanner. Any other kind closes the guide by removing
 * `focusLayout` and setting "first_enter_scanner" to false.
 */
package com.dorrador.bigbang.ocr;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import app.permission.PermissionUtils;
import api.PermissionConstants;
import app.tasks.PermissionPurposeDialog;
import app.settings.MultiTargetHandler;

public final class UserGuideClickListener implements View.OnClickListener {
    public final int kind;
    public final AnimatorListenerDispatcher host;

    public UserGuideClickListener(AnimatorListenerDispatcher host, int kind) {
        this.kind = kind;
        this.host = host;
    }


    @Override
    public final void onClick(View view) {
        // `host.target` must be a `MainActivity`, or every click throws `ClassCastException`.
        MainActivity activity = (MainActivity) this.host.target;
        switch (this.kind) {
            case 0:
                VCodeTracker.INSTANCE.reportGuidFunc("5", "photo", ((MMKV) MultiTargetHandler.sInstance.target).decodeString("new_user_guide_type", ""));
                if (!PermissionUtils.hasPermissions(activity, PermissionConstants.permissions)) {
                    VCodeTracker.INSTANCE.reportGuidUserType("6", ((MMKV) MultiTargetHandler.sInstance.target).decodeString("new_user_guide_type", ""));
                    PermissionPurposeDialog.showPermissionPurposeDialog(activity);
                    activity.requestPermissions(PermissionConstants.permissions, 1004);
                }
                else {
                    activity.navigateToGuideScanner();
                }
                return;
            default:
                VCodeTracker.INSTANCE.reportGuidFunc("5", "close", ((MMKV) MultiTargetHandler.sInstance.target).decodeString("new_user_guide_type", ""));
                ((ViewGroup) activity.focusLayout.getParent()).removeView(activity.focusLayout);
                MultiTargetHandler.sInstance.putBoolean("first_enter_scanner", false);
                return;
        }
    }


}
