/*
 * Runnable that hides the list screen's loading indicator, picks a delete-confirmation message
 * from the login state and the flags captured at construction, and shows a common dialog. Confirm
 * goes to ScanFileSaveClickListener, which gets the isShared flag; cancel goes to
 * ScanFileListTrackClickListener.
 */
package app.file.ui.listener;

import app.util2.AppUtils;
import app.login.api.LoginApi;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.List;

public final class DeleteConfirmTask implements Runnable {
    public final ScanFileListActivity activity;
    public final List files;

    public final boolean isSynced;
    public final boolean isShared;
    public final boolean isNotLoggedIn;

    @Override
    public void run() {
        ScanFileListActivity activity = this.activity;
        List files = this.files;
        boolean isSynced = this.isSynced;
        boolean isShared = this.isShared;
        boolean isNotLoggedIn = this.isNotLoggedIn;

        activity.setLoadingVisible(false);

        String message;
        // The live login check picks the branch. isNotLoggedIn is a separate captured flag and is
        // tested first in both branches.
        if (ServiceManager.get(LoginApi.class).isLoggedIn()) {
            if (isNotLoggedIn) {
                message = activity.getString(R.string.delete_file_no_login);

            } else if (!isSynced) {
                message = activity.getString(R.string.delete_is_sync_notice_5);

            } else if (files.size() <= 1) {
                message = activity.getString(R.string.delete_is_sync_notice_1);
            } else {
                message = activity.getString(R.string.delete_is_sync_notice_2);
            }

        } else {
            if (isNotLoggedIn) {
                message = activity.getString(R.string.delete_file_no_login);
            } else if (isShared) {
                message = activity.getString(R.string.delete_is_sync_notice_6);
            } else if (files.size() <= 1) {
                message = activity.getString(R.string.delete_is_sync_notice_1);
            } else {
                message = activity.getString(R.string.delete_is_sync_notice_2);
            }
        }

        // The empty first argument gives the dialog no title, and the trailing false is passed
        // through to showCommonDialog unchanged.
        AppUtils.showCommonDialog(activity, "",
                message,
                activity.getString(R.string.conform), activity.getString(R.string.cancel), 0,
                new ScanFileSaveClickListener(activity, isShared), new ScanFileListTrackClickListener(activity), false);
    }

    public DeleteConfirmTask(final ScanFileListActivity activity, List files, boolean isSynced, boolean isShared, boolean isNotLoggedIn) {
        this.activity = activity;
        this.files = files;
        this.isSynced = isSynced;
        this.isShared = isShared;
        this.isNotLoggedIn = isNotLoggedIn;
    }
}
