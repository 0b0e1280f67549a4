package app.module.base.core.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.FolderRenameCallback;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;

/** Shows the document's new name once the rename is saved. */
public final class RenameCallback implements FolderRenameCallback {
    public final DocPictureListActivity activity;

    public RenameCallback(DocPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRenamed(String newName) {
        if (activity.folder != null) {
            activity.folder.setName(newName);
        }
        activity.setDocName(newName);
    }
}
