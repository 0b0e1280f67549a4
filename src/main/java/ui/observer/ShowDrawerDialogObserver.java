/*
 * Shows the drawer activity's loading dialog with the emitted string passed to showTip, but only
 * when the dialog exists and is hidden. A value that arrives while it is showing changes nothing.
 */
package ui.observer;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.DrawerMvvmActivity;

public final class ShowDrawerDialogObserver implements Observer<String> {
    public ShowDrawerDialogObserver(DrawerMvvmActivity drawerMvvmActivity) {
        this.activity = drawerMvvmActivity;
    }

    public final DrawerMvvmActivity activity;

    @Override
    public void onChanged(String s) {
        DrawerMvvmActivity drawerMvvmActivity = this.activity;
        Dialog dialog = drawerMvvmActivity.loadingDialog;
        if (dialog != null && !dialog.isShowing()) {
            drawerMvvmActivity.loadingDialog.showTip(s);
            drawerMvvmActivity.loadingDialog.show();
        }
    }
}
