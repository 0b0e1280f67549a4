/*
 * Opens a file module screen at the given route path for a list of files. The file list is handed
 * over outside the route extras, and a result is requested back.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.xiaojinzi.component.impl.Router;

import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;

import java.util.ArrayList;
import java.util.Objects;

public final class ScanFileListRouteRunnable implements Runnable {
    public final /* synthetic */ ScanFileListActivity activity;
    public final /* synthetic */ String path;
    public final /* synthetic */ ArrayList files;
    public final /* synthetic */ String type;

    @Override // java.lang.Runnable
    public final void run() {
        ScanFileListActivity scanFileListActivity = this.activity;
        String path = this.path;
        ArrayList allFiles = this.files;
        String type = this.type;
        Objects.requireNonNull(scanFileListActivity);
        ScanFileListTransManager scanFileTransfer = ScanFileListTransManager.INSTANCE;
        // The files go through ScanFileListTransManager under the path key, not in the route extras. They
        // are stored before navigating so the target can read them.
        ScanFileListTransManager.INSTANCE.putDataList(path, allFiles);
        // The route fixes retake position 0, the "recognize" document type and this list screen as
        // the source path, and passes the caller's type and the activity's folder. The result goes
        // to FolderResultCallback on this activity. The path serves both as the route and as the
        // key under which the files were stored.
        Router.with(scanFileListActivity).host("file").path(path).putInt("retake_pos", 0).putString("type", type).putString("document_type", "recognize").putBoolean("is_single_photo_from_scan", false).putBoolean("is_normal_rec", true).putString("from_activity_path", "scan_file_list_activity").putSerializable("folder", scanFileListActivity.mFolder).requestCodeRandom().forwardForResult(new FolderResultCallback(scanFileListActivity));
    }

    public /* synthetic */ ScanFileListRouteRunnable(ScanFileListActivity scanFileListActivity, String path, ArrayList files, String type) {
        this.activity = scanFileListActivity;
        this.path = path;
        this.files = files;
        this.type = type;
    }
}
