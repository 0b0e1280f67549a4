package app.ocr.core.impl.file.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;

/**
 * Confirm of the rename dialog: an empty or unchanged name only closes it, any other name renames
 * the document in the background.
 */
public final class A4DetailRenameConfirmListener implements View.OnClickListener {
    public final A4DetailActivity activity;
    public final FolderEditDialog.Builder builder;

    public A4DetailRenameConfirmListener(A4DetailActivity activity, FolderEditDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        String name = FolderEditDialog.Builder.getEditText(builder).getText().toString().trim();
        Folder folder = activity.folder;
        if (TextUtils.isEmpty(name) || name.equals(folder.getName())) {
            activity.dismissRenameDialog();
            return;
        }
        folder.setName(name);
        activity.viewModel.runAsync(new RenameRunnable(folder));
        activity.onRenamed(name);
    }

    /** Writes the new name through the folder manager. */
    public static final class RenameRunnable implements Runnable {
        public final Folder folder;

        public RenameRunnable(Folder folder) {
            this.folder = folder;
        }

        @Override
        public void run() {
            BusinessFileManager.folderManager().rename(folder);
        }
    }
}
