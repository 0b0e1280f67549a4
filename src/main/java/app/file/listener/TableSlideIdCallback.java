/*
 * While the fragment has an export dialog, pushes a new name into it through setFileName2, stores
 * the name as the fragment's folderName, and passes it to the fragment's callback as changed text.
 */
package app.file.listener;

import app.file.share.task.FolderRenameHelper;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;

public final class TableSlideIdCallback implements FolderRenameHelper.RenameCallback {
    public final TableSlideRecognitionResultFragment fragment;

    public TableSlideIdCallback(TableSlideRecognitionResultFragment fm) {
        this.fragment = fm;
    }

    @Override
    public final void onRenamed(String newName) {
        String name = newName;
        ShareHandler h = this.fragment.exportDialog;
        // With no export dialog the whole rename is ignored, folderName included.
        if (h != null) {
            h.setFileName2(name);
            this.fragment.folderName = name;
            this.fragment.callback.onTextChanged(name);
        }
    }
}
