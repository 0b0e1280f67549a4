/*
 * Reacts to the private-folder switch on the sync screen. Turning the switch on queries folders
 * through ScanFileService. When that query finds nothing, it builds a default folder record,
 * passes it to countFolderFiles, and then refreshes the space info. Turning the switch off removes
 * the activity's private folder only when getFoldersByName finds nothing. Otherwise the switch is
 * flipped back on after a delay and a notice dialog explains why. Each ServiceManager lookup may
 * return null, and the step that needs the service is then skipped.
 */
package app.cloud.sync.listener;

import android.widget.CompoundButton;

import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.List;

import app.util2.AppUtils;
import app.report.EventReporter;
import app.file.store.ScanFileService;

public final class PrivateFolderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SyncCloudActivity activity;

    public PrivateFolderCheckedListener(SyncCloudActivity syncCloudActivity) {
        this.activity = syncCloudActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean z) {
        List<Folder> list;
        SyncCloudActivity activity = this.activity;
        final int i = SyncCloudActivity.DEFAULT_CODE;
        if (z) {
            EventReporter.instance.reportCloudSyncBtn("open_private_folder");
            ScanFileService scanFileService = ServiceManager.get(ScanFileService.class);
            if (scanFileService != null) {
                // A missing service is handled like an empty result, so the default folder is
                // still built.
                list = scanFileService.queryFolders("", 1);
            } else {
                list = null;
            }
            // A null list and an empty list both lead to building the default folder; any
            // non-empty result goes straight to the refresh.
            if (list == null || list.size() <= 0) {
                // A single timestamp is read so the creation time and the update time are
                // identical.
                long currentTimeMillis = System.currentTimeMillis();
                Folder folder = new Folder();
                folder.setId("-10086");
                folder.setName(activity.getString(R.string.private_folder));
                folder.setCoverURL("");
                folder.setCreateTime(currentTimeMillis);
                folder.setUpdateTime(currentTimeMillis);
                folder.setCount(0);
                folder.setType("normal");
                folder.setParentFileId("");
                folder.setLocalStatus(1);
                ScanFileService folderService = ServiceManager.get(ScanFileService.class);
                if (folderService != null) {
                    // The built folder is passed on only when the service exists; the refresh
                    // below runs either way.
                    folderService.countFolderFiles(folder);
                }
                activity.refreshSpaceInfo();
                return;
            }
            activity.refreshSpaceInfo();
            return;
        }
        // When the activity has no private folder, unchecking does nothing more and the switch
        // stays off.
        Folder privateFolder = activity.getPrivateFolder();
        if (privateFolder != null) {
            List<Folder> foldersByName = null;
            ScanFileService scanFileService = ServiceManager.get(ScanFileService.class);
            if (scanFileService != null) {
                foldersByName = scanFileService.getFoldersByName(privateFolder.getId());
            }
            // A null or empty lookup allows removal: the close click is reported, the folder is
            // removed by id, a second event is tracked and the space info is refreshed.
            if (foldersByName == null || foldersByName.size() <= 0) {
                EventReporter.instance.reportCloudSyncBtn("close_private_folder");
                ScanFileService folderService = ServiceManager.get(ScanFileService.class);
                if (folderService != null) {
                    folderService.removeFolder(privateFolder.getId());
                }
                EventReporter.instance.trackEventAsync("A553|16|1|106", null);
                activity.refreshSpaceInfo();
                return;
            }
            // The folder still holds files: turn the switch back on and explain why
            CheckSwitchRunnable checkSwitchRunnable = new CheckSwitchRunnable(activity);
            // Posting runs the re-check after this callback returns instead of changing the switch
            // from inside its own listener. The re-check fires this listener again with true,
            // which runs the checked branch.
            ThreadUtils.mainHandler.postDelayed(checkSwitchRunnable, 200L);
            // NoOpClickListener.INSTANCE is the only button action, so the dialog only informs the
            // user and starts no further work.
            AppUtils.showCommonDialog(activity, activity.getString(R.string.notice), activity.getString(R.string.private_folder_delete_msg), activity.getString(R.string.know), "", 0, NoOpClickListener.INSTANCE, null, false);
        }
    }
}
