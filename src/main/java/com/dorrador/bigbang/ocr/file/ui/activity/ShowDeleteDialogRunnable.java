/*
 * Runnable that closes the scan list activity's loading dialog if it is showing, picks the delete
 * confirmation text, and then opens a confirm/cancel dialog with an empty title. The text depends
 * on the test channel, the login state and the flags given at construction, and the dialog's click
 * handler receives the activity and the select-mode flag.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.resource.R;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;

import app.tasks.DialogUtils;
import listener.DialogButtonListener;

public final class ShowDeleteDialogRunnable implements Runnable {
    public final ScanFileListActivity activity;
    public final ArrayList scanFiles;
    public final boolean synced;
    /**
     * Named selectMode here but filled from the constructor's isMultiChannel argument.
     */
    public final boolean selectMode;
    public final boolean noLogin;

    public ShowDeleteDialogRunnable(ScanFileListActivity activity, ArrayList scanFiles, boolean synced, boolean isMultiChannel, boolean noLogin) {
        this.activity = activity;
        this.scanFiles = scanFiles;
        this.synced = synced;
        this.selectMode = isMultiChannel;
        this.noLogin = noLogin;
    }

    @Override
    public final void run() {
        ScanFileListActivity activity = this.activity;
        String delMessage;
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // Login state only matters outside the test channel, and only after the no-login flag has
        // been checked.
        boolean isLogin = ServiceManager.get(ILoginModuleApi.class).hasLogin();
        if (AppUtils2.isTestChannel()) {
            if (noLogin) {
                delMessage = activity.getString(R.string.delete_file_no_login);
            } else {
                delMessage = activity.bigPicMode ? activity.getString(R.string.dialog_delete_this_image) : activity.getString(R.string.dialog_delete_image);
            }
        } else if (noLogin) {
            delMessage = activity.getString(R.string.delete_file_no_login);
        } else if (isLogin) {
            if (!synced) {
                // Unsynced files while logged in get the plural text with quantity 10 and the
                // number 10 as its format argument.
                delMessage = activity.getResources().getQuantityString(R.plurals.delete_is_sync_notice_5, 10, 10);
            } else if (scanFiles.size() <= 1) {
                delMessage = activity.getString(R.string.delete_is_sync_notice_1);
            } else {
                delMessage = activity.getString(R.string.delete_is_sync_notice_2);
            }
        } else if (selectMode) {
            delMessage = activity.getString(R.string.delete_is_sync_notice_6, new Object[]{10});
        } else if (scanFiles.size() <= 1) {
            delMessage = activity.getString(R.string.delete_is_sync_notice_1);
        } else {
            delMessage = activity.getString(R.string.delete_is_sync_notice_2);
        }
        DialogUtils.buildDialog(activity, "", delMessage, activity.getString(R.string.conform), activity.getString(R.string.cancel), null, 0, new ScanFileListClickListener(activity, selectMode), new DialogButtonListener(13), false);
    }
}
