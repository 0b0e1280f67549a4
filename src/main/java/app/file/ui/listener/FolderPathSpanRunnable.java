/*
 * Writes the chosen folder path into the save-path text view of the host's activity. The path
 * starts with the home label, then adds an arrow icon and the name for each opened folder.
 */
package app.file.ui.listener;

import android.widget.TextView;

import com.dorrador.bigbang.ocr.common.utils.SpanUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog;

public final class FolderPathSpanRunnable implements Runnable {
    private final MoveFolderDialog.Builder builder;
    private final ScanCompleteCopyCallback host;

    public FolderPathSpanRunnable(ScanCompleteCopyCallback host, MoveFolderDialog.Builder builder) {
        this.host = host;
        this.builder = builder;
    }

    @Override
    public final void run() {
        // With no opened-folder list, nothing is built and the view keeps its current text.
        if (this.builder.getOpenedFolders() != null) {
            TextView pathView = this.host.activity.savePathView;
            SpanUtils utils = new SpanUtils(pathView);
            utils.verticalAlign = 2;
            utils.append(this.host.activity.getString(R.string.file_home));
            // Path segments: " " + arrow icon + " " + folder name
            for (Folder folder : this.builder.getOpenedFolders()) {
                // applyLast is called before type and text are reset, so the segment built so far
                // is applied before the next one starts. Each folder adds a space, the arrow
                // drawable, another space and then its name.
                utils.applyLast();
                utils.type = 0;
                utils.text = " ";
                utils.appendImage(R.drawable.ic_next_folder, 2);
                utils.applyLast();
                utils.type = 0;
                utils.text = " ";
                utils.append(folder.getName());
            }
            // For an empty folder list, only the home label is built.
            utils.create();
        }
    }
}
