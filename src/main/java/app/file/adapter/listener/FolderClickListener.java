/*
 * Click handler for a folder row in the file chooser that acts on the folder's type. A "normal"
 * folder becomes the activity's selected folder, is added to the opened-folder list, and the file
 * list is refreshed. "type_transform_office" routes to the office transform folder page, with the
 * result going to a FileChooseRouteCallback. Six scan types start a background folder filter task.
 * Any other type, a null folder or a missing adapter listener does nothing.
 */
package app.file.adapter.listener;

import android.text.TextUtils;
import android.view.View;

import app.file.ui.listener.FileChooseListener;
import app.file.ui.listener.FileChooseRouteCallback;
import app.scan.task.FolderFilterRunnable;
import app.scan.task.TaskPresenter;
import app.session.ActivityStack;
import app.report.VcodePrefs;
import app.thread.HeavyworkThreadHolder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.FileChooseAdapter;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

public class FolderClickListener implements View.OnClickListener {

    public final FileChooseAdapter adapter;
    public final ScanFolderFile scanFile;

    public FolderClickListener(FileChooseAdapter adapter, ScanFolderFile scanFile) {
        this.adapter = adapter;
        this.scanFile = scanFile;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        ScanFolderFile scanFile = this.scanFile;
        if (scanFile == null) {
            return;
        }
        FileChooseAdapter.FileChooseListener listener = adapter.listener;
        if (listener == null) {
            return;
        }
        // The adapter listener is assumed to be the FileChooseListener implementation. Its
        // activity must be non-null, or the check below throws NullPointerException.
        FileChooseActivity activity = ((FileChooseListener) listener).activity;
        int requestCode = FileChooseActivity.requestCode;
        Objects.requireNonNull(activity);
        String type = scanFile.getType();
        // Only "normal" is matched ignoring case, and only after an emptiness check. The other
        // types below are compared case-sensitively.
        if (TextUtils.isEmpty(type) ? false : StringsKt.equals("normal", type, true)) {
            activity.selectedFolder = scanFile;
            List<ScanFolderFile> openedFolders = activity.openedFolders;
            if (openedFolders != null) {
                openedFolders.add(scanFile);
            }
            activity.refreshFileList(false);
        } else if ("type_transform_office".equals(scanFile.getType())) {
            // The route opens from the top activity of ActivityStack, not from this activity, and
            // uses a random request code. The result goes to a FileChooseRouteCallback bound to
            // the chooser activity.
            Router.with(ActivityStack.getInstance().getTopActivity()).host("file").path("office_transform_folder")
                    .putBoolean("doc_reading_import", true).requestCodeRandom()
                    .forwardForResult(new FileChooseRouteCallback(activity));
        } else if ("photo_repair_scan".equals(scanFile.getType()) || "recognize".equals(scanFile.getType())
                || "table".equals(scanFile.getType()) || "doc_scan".equals(scanFile.getType())
                || "paper_erasure".equals(scanFile.getType()) || "certificate".equals(scanFile.getType())) {
            activity.targetFolder = scanFile;
            // The filter runs on a one-element list that holds only this folder.
            ArrayList list = new ArrayList<>();
            list.add(scanFile);
            VcodePrefs.setSource("1");
            TaskPresenter presenter = activity.presenter;
            // The task is stored on the presenter before posting, so the presenter keeps a
            // reference to it. It is then posted to the HeavyworkThreadHolder handler instead of
            // running inline.
            presenter.filterTask = new FolderFilterRunnable(presenter, list);
            HeavyworkThreadHolder.getHandler().post(presenter.filterTask);
        }
    }
}
