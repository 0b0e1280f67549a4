/*
 * LiveData observer that, on true, shows a common dialog built from three string resources, with
 * PermissionSettingsClick as its confirm action. On false it does nothing.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.MainActivity;

import app.util2.AppUtils;

public final class PermissionDialogObserver implements Observer {
    public final MainActivity activity;

    public PermissionDialogObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        boolean show = (Boolean) obj;
        if (show) {
            // No reference to the dialog is kept, so each true value shows a new dialog.
            AppUtils.showCommonDialog(activity, activity.getString(2131886124), activity.getString(2131886120),
                    activity.getString(2131886633), null, 0, new PermissionSettingsClick(activity), null, false);
        }
    }
}
