/*
 * Handles the buttons of the cloud-settings popup on CloudSettingActivity. Kind 0 only marks the
 * close popup as shown and dismisses. Any other kind also reports a sync event and calls
 * updateSyncType(-1, false) before dismissing.
 */
package app.dialog3;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.settings.MultiTargetHandler;
import com.dorrador.bigbang.ocr.activity.CloudSettingActivity;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

/**
 * Click listener for the buttons of the cloud settings dialog.
 */
public final class CloudSettingConfirmListener implements View.OnClickListener {
    public final int kind;
    public final MultiTargetHandler owner;
    public final AlertDialog dialog;

    public CloudSettingConfirmListener(MultiTargetHandler owner, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 accepts a null owner. The default branch casts owner.target unchecked, so it
        // needs a non-null owner whose target is a CloudSettingActivity.
        switch (kind) {
            case 0:
                if (owner != null) {
                    ((CloudSettingActivity) owner.target).closePopupShown = true;
                }
                dialog.dismiss();
                break;
            default:
                CloudSettingActivity activity = (CloudSettingActivity) owner.target;
                activity.closePopupShown = true;
                VCodeTracker.INSTANCE.reportSync(0, 3);
                activity.updateSyncType(-1, false);
                dialog.dismiss();
                break;
        }
    }
}
