package app.scroll;

import android.view.View;

import app.card.DeviceUtils2;
import app.tasks.PermissionPurposeDialog;

import app.permission.PermissionUtils;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.dorrador.bigbang.ocr.common.net.NetCallback;

/**
 * Mode 0 runs the permission check. Any other mode opens the app's settings page.
 */
public final class PermissionClickListener implements View.OnClickListener {

    public final int mode;
    public final NetCallback callback;

    public PermissionClickListener(NetCallback netCallback, int mode) {
        this.mode = mode;
        this.callback = netCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // callback.target must be an EasyPhotosActivity, or the cast throws
                // ClassCastException.
                EasyPhotosActivity easyPhotosActivity = (EasyPhotosActivity) this.callback.target;
                // When the check returns true the activity goes on loading the album. Otherwise the
                // dialog explaining the permission purpose is shown.
                if (DeviceUtils2.requestPermissionsIfNeeded(easyPhotosActivity, easyPhotosActivity.getNeedPermissions())) {
                    easyPhotosActivity.hasPermissions();
                    return;
                } else {
                    PermissionPurposeDialog.showPermissionPurposeDialog(easyPhotosActivity);
                    return;
                }
            default:
                EasyPhotosActivity easyPhotosActivity2 = (EasyPhotosActivity) this.callback.target;
                PermissionUtils.toAppSetting(easyPhotosActivity2);
                return;
        }
    }
}
