/*
 * Adds a share view, built by initShareView right after the base onCreate, to BaseActivity. It
 * also dismisses the static share dialog in AppIconCache while instance state is saved.
 */
package com.vivo.webviewsdk.ui.activity;

import app.share.AppIconCache;

import android.app.Dialog;
import android.os.Bundle;

public abstract class BaseShareActivity extends BaseActivity {
    public abstract void initShareView();

    @Override // com.vivo.webviewsdk.ui.activity.BaseActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initShareView();
    }

    @Override // android.app.Activity
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The cache is attached to the application context before its static dialog is read.
        AppIconCache.getInstance().attach(getApplicationContext());
        Dialog dialog = AppIconCache.shareDialog;
        if (dialog != null) {
            // Errors while dismissing are swallowed, so state saving always finishes.
            try {
                if (dialog.isShowing()) {
                    AppIconCache.shareDialog.dismiss();
                }
            } catch (Exception unused) {
            }
        }
    }
}
